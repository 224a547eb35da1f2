/*
 * At the start of onPlaySound in class_359, cancels the call for a sound when
 * ElytraBehavior.shouldSuppressSubtitle agrees. The decision uses three facts: whether the client
 * feature elytra_start_ends_sprint is enabled, whether the sound's location equals that of
 * class_3417.field_14572, and whether the resolved subtitle equals the translatable text
 * subtitles.item.elytra.flying.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.movement.elytra;

import net.minecraft.class_1113;
import net.minecraft.class_1146;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_359;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.movement.elytra.ElytraBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_359.class)
abstract class ElytraSubtitleOverlayMixin {
  /**
   * require = 1 makes applying the mixin fail if this injection point is not found, instead of
   * silently skipping the hook.
   */
  @Inject(method = "onPlaySound(Lnet/minecraft/client/resources/sounds/SoundInstance;Lnet/minecraft/client/sounds/WeighedSoundEvents;F)V", at = @At("HEAD"), cancellable = true, require = 1)
  private void brecherBackport$gateElytraSubtitle(final class_1113 sound, final class_1146 resolved,
      final float range, final CallbackInfo callback) {
    // Both checks compare with equals, so a new translatable component is built on each call just
    // for the comparison; the rule that combines the three flags lives in ElytraBehavior.
    if (ElytraBehavior.shouldSuppressSubtitle(
        ClientFeatureState.current().isEnabled("elytra_start_ends_sprint"),
        sound.method_4775().equals(class_3417.field_14572.method_14833()),
        class_2561.method_43471("subtitles.item.elytra.flying").equals(resolved.method_4886())))
      callback.cancel();
  }
}
