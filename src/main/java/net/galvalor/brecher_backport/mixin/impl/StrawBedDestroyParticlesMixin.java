/*
 * Wraps the level event that destroyBlock fires. When a straw bed half is destroyed with the
 * "straw_bed" feature enabled and its partner position no longer holds the same block, event id
 * 2014 is sent in place of the original id. Position and data are always forwarded unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1937.class)
abstract class StrawBedDestroyParticlesMixin {
    @WrapOperation(
            method = "destroyBlock",
            require = 1,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;levelEvent(ILnet/minecraft/core/BlockPos;I)V"
            )
    )
    private void brecherBackport$avoidSecondBedSound(
            class_1937 level,
            int id,
            class_2338 pos,
            int data,
            Operation<Void> original,
            @Local class_2680 state
    ) {
        // state is the captured local from destroyBlock, the state being destroyed; any other
        // block keeps its id untouched.
        if (state.method_26204() instanceof StrawBedBlock && FeatureStateAccess.effective().isEnabled("straw_bed")) {
            // Once the partner half is gone, switch to a different level event so the bed does not sound twice.
            class_2350 facing = state.method_11654(class_2244.field_11177);
            // The partner sits one step along the field_11177 facing, or one step against it when
            // the field_9967 part equals field_12560.
            class_2338 partnerPos = pos.method_10093(state.method_11654(class_2244.field_9967) == class_2742.field_12560 ? facing.method_10153() : facing);
            // Destroying the first half finds the partner still in place and keeps the id; only
            // the second half, whose partner is already gone, switches.
            if (!level.method_8320(partnerPos).method_27852(state.method_26204())) {
                id = 2014;
            }
        }

        original.call(level, id, pos, data);
    }
}
