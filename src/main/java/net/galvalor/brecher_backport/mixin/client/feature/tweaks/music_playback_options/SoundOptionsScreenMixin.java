/*
 * When MusicPlaybackOptions is enabled, appends the frequency and toast options to the list in
 * field_51824 at the end of addOptions. Both options are read from field_21336 through
 * MusicPlaybackOptionsAccess; with the feature off, the screen is left unchanged.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_437;
import net.minecraft.class_443;
import net.minecraft.class_4667;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptions;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptionsAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_443.class)
abstract class SoundOptionsScreenMixin extends class_4667 {
  /**
   * Needed only to compile against class_4667's constructor; Mixin does not merge it into the
   * target.
   */
  protected SoundOptionsScreenMixin(final class_437 parent, final class_315 options, final class_2561 title) {
    super(parent, options, title);
  }

  @Inject(method = "addOptions()V", at = @At("TAIL"), require = 1)
  private void brecherBackport$appendMusicOptions(final CallbackInfo callback) {
    if (!MusicPlaybackOptions.isEnabled())
      return;
    final var targetList = field_51824;
    // Throws instead of returning, so a missing list shows up as an error rather than as options
    // silently left out.
    if (targetList == null)
      throw new IllegalStateException("Sound Settings options list was not initialized");
    // Assumes field_21336 holds the class_315 that MusicPlaybackOptionsMixin extends.
    final var access = (MusicPlaybackOptionsAccess) field_21336;
    // The getters create either option on demand, so this works even if processOptions has not run
    // yet.
    targetList.method_20408(MusicPlaybackOptions.enabledSoundOptions(access.brecherBackport$musicFrequency(),
        access.brecherBackport$musicToast()));
  }
}
