/*
 * Adds two lazily created options, music frequency and music toast, to class_315 and registers
 * them when processOptions runs. Each getter builds its option through MusicPlaybackOptions on the
 * first call and returns that same instance afterwards. The fields are therefore filled whether a
 * getter or processOptions is reached first. At the end of processOptions, both options go to the
 * access's process method, under musicToast and then musicFrequency.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicFrequency;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptions;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptionsAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicToastDisplayState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings({ "InvalidInjectorMethodSignature", "MixinAnnotationTarget" })
@Mixin(class_315.class)
abstract class MusicPlaybackOptionsMixin implements MusicPlaybackOptionsAccess {
  // Null until the first getter call and never reset afterwards, so every caller shares one option
  // instance.
  @Unique
  @Nullable
  private class_7172<MusicFrequency> brecherBackport$musicFrequency;

  // Follows the same lazy, create-once rule as the frequency field.
  @Unique
  @Nullable
  private class_7172<MusicToastDisplayState> brecherBackport$musicToast;

  @Override
  public class_7172<MusicFrequency> brecherBackport$musicFrequency() {
    if (brecherBackport$musicFrequency == null)
      brecherBackport$musicFrequency = MusicPlaybackOptions.createFrequencyOption();
    return brecherBackport$musicFrequency;
  }

  @Override
  public class_7172<MusicToastDisplayState> brecherBackport$musicToast() {
    if (brecherBackport$musicToast == null)
      brecherBackport$musicToast = MusicPlaybackOptions.createToastOption();
    return brecherBackport$musicToast;
  }

  // @Coerce lets the Options$FieldAccess argument be declared as Object. The cast below works only
  // because MusicPlaybackOptionAccessMixin adds OptionAccess to that access type.
  @Inject(method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V", at = @At("TAIL"), require = 1)
  private void brecherBackport$processMusicPlaybackOptions(@Coerce final Object fieldAccess,
      final CallbackInfo callback) {
    final var access = (MusicPlaybackOptionsAccess.OptionAccess) fieldAccess;
    // The getters are called instead of reading the fields, so both options exist before they are
    // processed.
    access.brecherBackport$processMusicPlaybackOption("musicToast", brecherBackport$musicToast());
    access.brecherBackport$processMusicPlaybackOption("musicFrequency", brecherBackport$musicFrequency());
  }
}
