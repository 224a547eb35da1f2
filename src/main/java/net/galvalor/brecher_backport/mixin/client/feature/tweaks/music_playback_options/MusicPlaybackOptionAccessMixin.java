/*
 * Exposes the process method of Options$OptionAccess through
 * MusicPlaybackOptionsAccess.OptionAccess, so an access object can be cast and handed extra
 * options under a name.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.music_playback_options;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options.MusicPlaybackOptionsAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface MusicPlaybackOptionAccessMixin extends MusicPlaybackOptionsAccess.OptionAccess {
  /**
   * Invoker supplies a body that forwards the name and option straight to the target's process.
   */
  @Override
  @Invoker("process")
  <T> void brecherBackport$processMusicPlaybackOption(String name, final class_7172<T> option);
}
