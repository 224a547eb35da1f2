package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command.RotateLookControl;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The move control does not turn a mob toward its move target in the tick a rotate command set its
 * yaw, as the look control does not (RotateMobLookControlMixin).
 */
@Mixin(class_1335.class)
abstract class RotateMovementYawMixin implements AppliedMixinMarkers.RotateMovementYaw {
    @WrapOperation(method = "tick", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Mob;setYRot(F)V"))
    private void brecherBackport$keepCommandYaw(class_1308 mob, float yaw, Operation<Void> original) {
        if (!((RotateLookControl) mob).brecherBackport$lookControlSuspended()) {
            original.call(mob, yaw);
        }
    }
}
