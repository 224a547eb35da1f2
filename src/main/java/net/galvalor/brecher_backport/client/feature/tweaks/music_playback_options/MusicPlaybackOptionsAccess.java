/*
 * Accessor contract for the music frequency and toast entries, cast from class_315; OptionAccess
 * hands each entry over with its translation key.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import net.minecraft.class_7172;

public interface MusicPlaybackOptionsAccess {
	class_7172<MusicFrequency> brecherBackport$musicFrequency();

	class_7172<MusicToastDisplayState> brecherBackport$musicToast();

	interface OptionAccess {
		<T> void brecherBackport$processMusicPlaybackOption(String translationKey, class_7172<T> option);
	}
}
