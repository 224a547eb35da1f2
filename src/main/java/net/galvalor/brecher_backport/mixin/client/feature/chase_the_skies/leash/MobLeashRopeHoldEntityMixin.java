/*
 * Every entity's getRopeHoldPosition result passes through QuadLeashRopeHold.lentEndpoint. A
 * non-null endpoint replaces it, and null keeps the computed point.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.leash;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.leash.QuadLeashRopeHold;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Replaces the entity's rope-hold point with the lent quad-leash endpoint
 * whenever {@link QuadLeashRopeHold#lentEndpoint} provides one.
 */
@Mixin(class_1297.class)
abstract class MobLeashRopeHoldEntityMixin {
    /**
     * Modifying at RETURN catches every exit path of the method.
     */
    @ModifyReturnValue(
            method = "getRopeHoldPosition(F)Lnet/minecraft/world/phys/Vec3;",
            at = @At("RETURN")
    )
    private class_243 brecherBackport$lentQuadRopeHold(class_243 ropeHold) {
        // Casting through Object lets the mixin refer to itself as the target entity.
        class_243 endpoint = QuadLeashRopeHold.lentEndpoint((class_1297) (Object) this);
        return endpoint != null ? endpoint : ropeHold;
    }
}
