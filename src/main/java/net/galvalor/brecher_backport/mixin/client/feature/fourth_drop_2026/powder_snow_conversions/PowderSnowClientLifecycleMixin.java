/*
 * At the head of updateLevelInEngines on class_310, the incoming class_638 goes to
 * PowderSnowShakeClientHandler.STATE.levelChanged, so the shake state hears of every level switch
 * before the rest of the method runs.
 */
package net.galvalor.brecher_backport.mixin.client.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowShakeClientHandler;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes class_310 implement the marker interface, so an instanceof check can confirm this mixin
 * applied.
 */
@Mixin(class_310.class)
abstract class PowderSnowClientLifecycleMixin implements AppliedMixinMarkers.PowderSnowClientLifecycle {
    @Inject(method = "updateLevelInEngines", at = @At("HEAD"), require = 1)
    private void brecherBackport$forgetPowderSnowLevel(class_638 level, CallbackInfo callback) {
        PowderSnowShakeClientHandler.STATE.levelChanged(level);
    }
}
