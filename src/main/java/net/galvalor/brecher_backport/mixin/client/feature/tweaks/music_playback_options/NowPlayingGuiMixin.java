/*
 * Adds a hook at the end of the HUD render that hands the client instance and graphics to
 * NowPlayingToastController, which decides whether the toast appears.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.NowPlayingToastController;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the transient now-playing toast over the HUD; the controller decides whether it shows.
 */
@Mixin(class_329.class)
abstract class NowPlayingGuiMixin {
  /**
   * The HUD's client instance, which the controller receives on every render call.
   */
  @Shadow
  @Final
  private class_310 field_2035;

  /**
   * At TAIL the toast is drawn after all other HUD layers, so it sits on top. With require = 1,
   * loading fails if the render method is not matched, instead of the toast silently never
   * showing.
   */
  @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At("TAIL"), require = 1)
  private void brecherBackport$renderNowPlaying(final class_332 graphics, final class_9779 deltaTracker, final CallbackInfo callback) {
    NowPlayingToastController.renderTransient(field_2035, graphics);
  }
}
