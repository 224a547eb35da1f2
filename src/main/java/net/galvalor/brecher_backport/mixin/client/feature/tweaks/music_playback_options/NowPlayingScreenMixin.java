/*
 * Adds hooks to Screen's tick and render that run only for the pause screen. Each passes the
 * controller the client instance and whether the pause menu is shown, ticking the toast before the
 * screen's own tick and drawing it after the screen's contents.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.NowPlayingToastController;
import net.galvalor.brecher_backport.mixin.client.PauseScreenAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Ticks and draws the now-playing toast on the pause screen, where the transient toast stays
 * hidden. The pause screen ticks and renders through Screen's methods, so they carry the hooks.
 */
@Mixin(class_437.class)
abstract class NowPlayingScreenMixin {
  @Shadow
  protected class_310 field_22787;

  /**
   * At HEAD, the toast's tick runs before the screen's own tick logic.
   */
  @Inject(method = "tick()V", at = @At("HEAD"), require = 1)
  private void brecherBackport$tickNowPlaying(final CallbackInfo callback) {
    // Screen is the mixin target, so this runs for every screen, and the instanceof check limits
    // it to the pause screen. The accessor answer tells the controller whether the menu buttons
    // are showing.
    if ((Object) this instanceof class_433 pause)
      NowPlayingToastController.tickPauseScreen(field_22787, ((PauseScreenAccessor) pause).brecherBackport$showsPauseMenu());
  }

  /**
   * At TAIL, the toast is drawn over everything the screen has already rendered, under the same
   * pause-screen check as the tick.
   */
  @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
  private void brecherBackport$renderNowPlaying(final class_332 graphics, final int mouseX, final int mouseY, final float partialTick,
      final CallbackInfo callback) {
    if ((Object) this instanceof class_433 pause)
      NowPlayingToastController.renderPauseScreen(field_22787, ((PauseScreenAccessor) pause).brecherBackport$showsPauseMenu(), graphics);
  }
}
