/*
 * After the local player's startRiding returns, passes a new NautilusRidingSound, bound to this
 * player and the vehicle, to the client's method_1483().method_4873. It does so only when riding
 * actually started, the vehicle is an AbstractNautilus, and that nautilus reports its feature as
 * enabled.
 */
package net.galvalor.brecher_backport.mixin.client.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus.NautilusRidingSound;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_746.class)
abstract class NautilusLocalPlayerMixin {

    @Shadow
    @Final
    private class_310 field_3937;

    @Inject(method = "startRiding(Lnet/minecraft/world/entity/Entity;Z)Z", at = @At("RETURN"), require = 1)
    private void brecherBackport$startNautilusRideSound(class_1297 vehicle, boolean force, CallbackInfoReturnable<Boolean> callback) {
        // A false return value means riding did not begin, so no sound is started. require = 1
        // makes applying the mixin fail if no startRiding injection point is matched.
        if (callback.getReturnValue()
                && vehicle instanceof AbstractNautilus nautilus
                && nautilus.featureEnabled()) {
            this.field_3937.method_1483().method_4873(new NautilusRidingSound((class_746) (Object) this, nautilus));
        }
    }
}
