/*
 * At the head of levelEvent on class_761, it passes the event id and position to
 * PowderSnowConversionSounds.play while powder snow conversions are enabled, and it cancels the
 * vanilla handling when play returns true.
 */
package net.galvalor.brecher_backport.mixin.client.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_2338;
import net.minecraft.class_761;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversionSounds;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversions;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
abstract class PowderSnowLevelEventMixin implements AppliedMixinMarkers.PowderSnowLevelEvent {
    @Inject(method = "levelEvent", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$powderSnowConversionSound(int event, class_2338 pos, int data,
            CallbackInfo callback) {
        // Because of the &&, play never runs while the feature is disabled, and vanilla then
        // handles every event.
        if (PowderSnowConversions.enabled(ClientFeatureState.current())
                && PowderSnowConversionSounds.play(event, pos)) {
            // Cancelling at HEAD skips the whole vanilla body for this one event.
            callback.cancel();
        }
    }
}
