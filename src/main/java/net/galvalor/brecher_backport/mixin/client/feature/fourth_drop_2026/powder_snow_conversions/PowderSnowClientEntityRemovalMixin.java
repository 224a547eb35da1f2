/*
 * Drops an entity's entry from PowderSnowShakeClientHandler.STATE when the client level removes it
 * by id, whatever the removal reason. The level class also gains the
 * AppliedMixinMarkers.PowderSnowClientEntityRemoval interface.
 */
package net.galvalor.brecher_backport.mixin.client.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_1297;
import net.minecraft.class_638;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowShakeClientHandler;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * An entity the client level removes stops shaking, so a reused entity id does not start out
 * shaking.
 */
@Mixin(class_638.class)
abstract class PowderSnowClientEntityRemovalMixin implements AppliedMixinMarkers.PowderSnowClientEntityRemoval {
    /**
     * Running at the head means the entry is dropped before the level's own removal code runs.
     */
    @Inject(method = "removeEntity", at = @At("HEAD"))
    private void brecherBackport$forgetShaking(int id, class_1297.class_5529 reason, CallbackInfo callback) {
        // Both the level and the id are passed, so the handler knows which level's entry to drop.
        PowderSnowShakeClientHandler.STATE.remove(this, id);
    }
}
