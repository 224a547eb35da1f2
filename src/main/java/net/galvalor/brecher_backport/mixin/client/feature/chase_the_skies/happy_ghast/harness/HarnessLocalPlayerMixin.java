/*
 * Hooks the local player's startRiding and acts only after it returns, once the result is known. A
 * ride on a harnessed happy ghast that succeeded gets a new HappyGhastRidingSound tied to this
 * player and that ghast. Any other vehicle, a refused mount or an unharnessed ghast plays nothing.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness.HappyGhastRidingSound;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Starts the riding sound for the local player once they successfully mount
 * a harnessed happy ghast.
 */
@Mixin(class_746.class)
abstract class HarnessLocalPlayerMixin {
    @Shadow @Final private class_310 field_3937;

    /**
     * At RETURN the mount result is already decided, so getReturnValue reflects whether riding
     * actually began.
     */
    @Inject(
            method = "startRiding(Lnet/minecraft/world/entity/Entity;Z)Z",
            at = @At("RETURN"),
            require = 1
    )
    private void brecherBackport$startHappyGhastRideSound(class_1297 vehicle, boolean force, CallbackInfoReturnable<Boolean> callback) {
        // Order matters: the success check comes first, and the pattern binding of ghast must come
        // before the harness check.
        if (callback.getReturnValue() && vehicle instanceof HappyGhast ghast && HarnessEquipment.harnessed(ghast)) {
            // The cast through Object is needed because the mixin class cannot be cast to its
            // target type directly. At runtime this instance is the local player.
            this.field_3937.method_1483().method_4873(new HappyGhastRidingSound((class_746) (Object) this, ghast));
        }
    }
}
