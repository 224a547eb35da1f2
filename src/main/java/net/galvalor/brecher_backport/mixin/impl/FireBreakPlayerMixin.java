/*
 * Wraps the one levelEvent call inside playerWillDestroy on fire blocks. The block state argument
 * of playerWillDestroy is captured and checked with replacesFireBreak, which decides whether the
 * event and its data are swapped or passed on unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A player putting out fire plays the block-break level event (2001, with the fire's state id)
 * instead of the extinguish event (1009) while deep-freeze mechanics replace the fire break.
 */
@Mixin(targets = "net.minecraft.world.level.block.BaseFireBlock")
abstract class FireBreakPlayerMixin implements AppliedMixinMarkers.FireBreakPlayer {
    @WrapOperation(method = "playerWillDestroy", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;levelEvent(Lnet/minecraft/world/entity/player/Player;ILnet/minecraft/core/BlockPos;I)V"))
    private void brecherBackport$fireBreakEvent(class_1937 level, class_1657 player, int event, class_2338 pos, int data,
            Operation<Void> original, @Local(argsOnly = true) class_2680 state) {
        // The check uses the state of the fire block being destroyed, so each fire kind can be
        // decided separately.
        if (DeepFreezeMechanicsRegistrar.replacesFireBreak(state)) {
            // Only the event and its data change; level, player and position are kept, so the
            // event still comes from the same spot and player.
            original.call(level, player, 2001, pos, class_2248.method_9507(state));
        } else {
            // Otherwise the original arguments pass through untouched, so exactly one event is
            // played in either branch.
            original.call(level, player, event, pos, data);
        }
    }
}
