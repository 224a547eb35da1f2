/*
 * Makes class_1144 forward pause-all-except requests to its class_1140 field. While
 * MusicPlaybackOptions is enabled, it also drops the stop call inside updateSourceVolume, so a
 * volume update no longer stops playing sounds. With the feature off, that stop runs as before.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import net.minecraft.class_1140;
import net.minecraft.class_1144;
import net.minecraft.class_3419;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptions;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackSoundBridge;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@SuppressWarnings("MixinAnnotationTarget")
@Mixin(class_1144.class)
abstract class SoundManagerMusicPlaybackMixin implements MusicPlaybackSoundBridge {
  @Shadow
  @Final
  private class_1140 field_5590;

  @Override
  public void brecherBackport$pauseAllExcept(final class_3419... retainedSources) {
    ((MusicPlaybackSoundBridge) field_5590).brecherBackport$pauseAllExcept(retainedSources);
  }

  @Redirect(method = "updateSourceVolume(Lnet/minecraft/sounds/SoundSource;F)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/sounds/SoundManager;stop()V"), require = 1)
  private void brecherBackport$retainChannelsAtMutedMaster(final class_1144 manager) {
    if (!MusicPlaybackOptions.isEnabled())
      manager.method_4881();
  }
}
