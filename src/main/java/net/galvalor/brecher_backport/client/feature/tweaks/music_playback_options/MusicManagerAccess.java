/*
 * Hooks cast onto method_1538's result: the current music translation key or null, setting the
 * MusicFrequency, and a toast trigger.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import org.jetbrains.annotations.Nullable;

public interface MusicManagerAccess {
	@Nullable
	String brecherBackport$currentMusicTranslationKey();

	void brecherBackport$setMusicFrequency(MusicFrequency frequency);

	void brecherBackport$showNowPlayingToastIfNeeded();
}
