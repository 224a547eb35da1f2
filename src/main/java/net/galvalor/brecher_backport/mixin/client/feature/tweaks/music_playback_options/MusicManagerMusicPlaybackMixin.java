/*
 * Changes how the music manager schedules and announces tracks while MusicPlaybackOptions is
 * enabled. In tick, one random delay draw is routed through a per-instance MusicFrequency, which
 * is loaded from the options at construction and can be replaced through MusicManagerAccess. While
 * field_1755 holds a class_3928, tick neither starts music nor stores the decremented delay.
 * startPlaying and stopPlaying bracket a now-playing toast through NowPlayingToastController.
 * brecherBackport$toastShown records whether the current track was announced, so
 * showNowPlayingToastIfNeeded announces it at most once.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1113;
import net.minecraft.class_1142;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3928;
import net.minecraft.class_5195;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicFrequency;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicManagerAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptions;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptionsAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.NowPlayingToastController;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings({ "InvalidInjectorMethodSignature", "MixinAnnotationTarget" })
@Mixin(class_1142.class)
abstract class MusicManagerMusicPlaybackMixin implements MusicManagerAccess {
  @Shadow
  @Final
  private class_5819 field_5571;

  @Shadow
  @Final
  private class_310 field_5575;

  @Shadow
  @Nullable
  private class_1113 field_5574;

  @Shadow
  private int field_5572;

  // Stays DEFAULT only until the constructor hook copies the saved option value; setMusicFrequency
  // also replaces it.
  @Unique
  private MusicFrequency brecherBackport$frequency = MusicFrequency.DEFAULT;

  // Cleared whenever a track starts or stops, and set once the current track has been announced.
  @Unique
  private boolean brecherBackport$toastShown;

  @Inject(method = "<init>", at = @At("RETURN"))
  private void brecherBackport$loadFrequency(final class_310 target, final CallbackInfo callback) {
    brecherBackport$frequency = ((MusicPlaybackOptionsAccess) target.field_1690).brecherBackport$musicFrequency()
        .method_41753();
  }

  // Only the second Mth.nextInt call in tick (ordinal 1) is replaced. The original random source
  // and bounds are passed through with the enabled flag, and nextSongDelay decides how to combine
  // them.
  @Redirect(method = "tick()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;nextInt(Lnet/minecraft/util/RandomSource;II)I", ordinal = 1), require = 1)
  private int brecherBackport$frequencyDelay(final class_5819 source, final int minimum, final int maximum) {
    return MusicPlaybackOptions.nextSongDelay(MusicPlaybackOptions.isEnabled(), brecherBackport$frequency,
        source, minimum, maximum);
  }

  // With the feature enabled and a class_3928 showing, the start call is dropped for that tick;
  // with the feature off it always goes through.
  @Redirect(method = "tick()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/sounds/MusicManager;startPlaying(Lnet/minecraft/sounds/Music;)V"), require = 1)
  private void brecherBackport$deferMusicDuringLevelLoading(final class_1142 manager, final class_5195 music) {
    if (!MusicPlaybackOptions.isEnabled() || !(field_5575.field_1755 instanceof class_3928))
      manager.method_4858(music);
  }

  // Targets the fourth write to nextSongDelay in tick. Skipping it leaves the delay at its old
  // value, so the countdown pauses while class_3928 is shown instead of running out.
  @WrapOperation(method = "tick()V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/sounds/MusicManager;nextSongDelay:I", opcode = Opcodes.PUTFIELD, ordinal = 3), require = 1)
  private void brecherBackport$freezeDelayDuringLevelLoading(final class_1142 manager, final int decrementedDelay,
      final Operation<Void> original) {
    if (!MusicPlaybackOptions.isEnabled() || !(field_5575.field_1755 instanceof class_3928))
      original.call(manager, decrementedDelay);
  }

  @Inject(method = "startPlaying(Lnet/minecraft/sounds/Music;)V", at = @At("HEAD"), require = 1)
  private void brecherBackport$prepareNowPlaying(final class_5195 music, final CallbackInfo callback) {
    // Reset before vanilla starts the track, so the TAIL hook decides again; musicStopped removes
    // any toast left by the previous track.
    brecherBackport$toastShown = false;
    NowPlayingToastController.musicStopped(field_5575);
  }

  @Inject(method = "startPlaying(Lnet/minecraft/sounds/Music;)V", at = @At("TAIL"), require = 1)
  private void brecherBackport$showNowPlaying(final class_5195 music, final CallbackInfo callback) {
    // No toast when field_5574 is null or method_1483().method_4877 returns false for it.
    if (field_5574 == null || !field_5575.method_1483().method_4877(field_5574))
      return;
    // Silent music does not set toastShown, which leaves the announcement open for
    // showNowPlayingToastIfNeeded to make later.
    final var audible = MusicPlaybackOptions.finalMusicVolume(
        field_5575.field_1690.method_1630(class_3419.field_15250),
        field_5575.field_1690.method_1630(class_3419.field_15253)) > 0.0F;
    brecherBackport$toastShown = audible;
    if (audible)
      NowPlayingToastController.musicStarted(field_5575);
  }

  @Inject(method = "stopPlaying()V", at = @At("HEAD"), require = 1)
  private void brecherBackport$hideNowPlaying(final CallbackInfo callback) {
    // The flag and the toast are cleared before vanilla stops the track, matching the reset at the
    // start of startPlaying.
    brecherBackport$toastShown = false;
    NowPlayingToastController.musicStopped(field_5575);
  }

  @Inject(method = "stopPlaying()V", at = @At("TAIL"), require = 1)
  private void brecherBackport$resetSelectedDelay(final CallbackInfo callback) {
    // With the feature off, vanilla's delay is left as stopPlaying set it.
    if (!MusicPlaybackOptions.isEnabled())
      return;
    final var music = field_5575.method_1544();
    // Overwrites field_5572 after vanilla finishes, using the bounds of method_1544's music plus
    // 100. For example, a drawn delay of 1200 is stored as 1300.
    field_5572 = brecherBackport$frequency.nextSongDelay(music.method_27280(), music.method_27281(), field_5571)
        + 100;
  }

  @Override
  @Nullable
  public String brecherBackport$currentMusicTranslationKey() {
    // Returns null when there is no track instance or when method_4776 returns null; otherwise
    // returns the translation key of that sound's method_4767.
    if (field_5574 == null)
      return null;
    final var sound = field_5574.method_4776();
    return sound == null ? null : sound.method_4767().method_43903();
  }

  @Override
  public void brecherBackport$setMusicFrequency(final MusicFrequency frequency) {
    // The field is always stored, even with the feature off; only the immediate reschedule depends
    // on the flag. Unlike stopPlaying, this reschedule adds no 100.
    brecherBackport$frequency = frequency;
    if (!MusicPlaybackOptions.isEnabled())
      return;
    final var music = field_5575.method_1544();
    field_5572 = frequency.nextSongDelay(music.method_27280(), music.method_27281(), field_5571);
  }

  @Override
  public void brecherBackport$showNowPlayingToastIfNeeded() {
    // Returns early when the feature is off, the track was already announced, or there is no
    // active track. Setting the flag after the toast means repeated calls show at most one toast
    // per track.
    if (!MusicPlaybackOptions.isEnabled() || brecherBackport$toastShown || field_5574 == null
        || !field_5575.method_1483().method_4877(field_5574))
      return;
    NowPlayingToastController.musicBecameAudible(field_5575);
    brecherBackport$toastShown = true;
  }
}
