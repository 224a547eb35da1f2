package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fire that loses its support plays the block-break level event (2001) too, where vanilla skips it
 * for every fire block, while deep-freeze mechanics replace the fire break.
 */
@Mixin(class_1937.class)
abstract class FireBreakSupportMixin implements AppliedMixinMarkers.FireBreakSupport {
    /** Wraps the {@code instanceof BaseFireBlock} test that skips the event. */
    @WrapOperation(method = "destroyBlock(Lnet/minecraft/core/BlockPos;ZLnet/minecraft/world/entity/Entity;I)Z",
            at = @At(value = "CONSTANT", args = "classValue=net/minecraft/world/level/block/BaseFireBlock"))
    private boolean brecherBackport$keepFireBreakEvent(Object block, Operation<Boolean> original,
            @Local class_2680 state) {
        return original.call(block) && !DeepFreezeMechanicsRegistrar.replacesFireBreak(state);
    }
}
