/*
 * Hooks performTeleport right after the LookAt perform call. When the teleported entity implements
 * RotateLookControl and the "rotate_command" feature is enabled, its suspend method is called.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1297;
import net.minecraft.class_3143;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command.RotateLookControl;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 After the teleport's look-at target has been applied, suspends the target's look control
 so the new facing is kept.
 */
@Mixin(class_3143.class)
abstract class TeleportFacingRotationMixin implements AppliedMixinMarkers.TeleportFacingRotation {
    @Inject(
            method = "performTeleport",
            require = 1,
            at = @At(
                    value = "INVOKE",
                    shift = At.Shift.AFTER,
                    target = "Lnet/minecraft/server/commands/TeleportCommand$LookAt;perform(Lnet/minecraft/commands/CommandSourceStack;Lnet/minecraft/world/entity/Entity;)V"
            )
    )
    private static void brecherBackport$preserveFacing(
            CallbackInfo callback,
            @Local(argsOnly = true) class_1297 target
    ) {
        // target is the method's own class_1297 parameter. Entities without RotateLookControl are
        // left alone, and a teleport that never reaches the LookAt call never reaches this code,
        // so its look control keeps running.
        if (target instanceof RotateLookControl controls
                && CommonInit.features().isEnabled("rotate_command")) {
            controls.brecherBackport$suspendLookControl();
        }
    }
}
