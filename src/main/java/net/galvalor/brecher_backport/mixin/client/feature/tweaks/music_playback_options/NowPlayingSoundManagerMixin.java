package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import net.minecraft.class_1144;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicManagerAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A track that started while the music was silent gets its now-playing toast once a volume change
 * makes it audible.
 */
@Mixin(class_1144.class)
abstract class NowPlayingSoundManagerMixin {
  @Inject(method = "updateSourceVolume(Lnet/minecraft/sounds/SoundSource;F)V", at = @At("TAIL"), require = 1)
  private void brecherBackport$showNowPlayingWhenAudible(final class_3419 source, final float volume, final CallbackInfo callback) {
    // The music manager checks the feature, the current track and whether a toast was shown.
    ((MusicManagerAccess) class_310.method_1551().method_1538()).brecherBackport$showNowPlayingToastIfNeeded();
  }
}
