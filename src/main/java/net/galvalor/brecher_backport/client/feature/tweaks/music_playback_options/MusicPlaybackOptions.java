/*
 * Builds the cycling class_7172 entries for music frequency and the now-playing toast, and holds
 * the small rules the feature consults. Each rule takes the feature flag as a parameter. With the
 * flag false, nextSongDelay falls back to class_3532.method_15395 between the two bounds, both
 * retention checks return false, and tickMusic holds only while unpaused. A frequency change goes
 * to the music manager through MusicManagerAccess, and a toast change goes to
 * NowPlayingToastController.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_7172;
import net.minecraft.class_7919;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class MusicPlaybackOptions {
	public static final String FREQUENCY_TRANSLATION_KEY = "options.music_frequency";
	public static final String FREQUENCY_TOOLTIP_KEY = "options.music_frequency.tooltip";
	public static final String FREQUENCY_STORAGE_KEY = "musicFrequency";
	public static final String TOAST_TRANSLATION_KEY = "options.musicToast";
	public static final String TOAST_STORAGE_KEY = "musicToast";

	private MusicPlaybackOptions() {}

	/**
	 * The values cycle in MusicFrequency.values() declaration order, are saved with
	 * MusicFrequency.CODEC, start at DEFAULT, and are labelled by caption().
	 */
	public static class_7172<MusicFrequency> createFrequencyOption() {
		return new class_7172<>(
			FREQUENCY_TRANSLATION_KEY,
			class_7172.method_42717(class_2561.method_43471(FREQUENCY_TOOLTIP_KEY)),
			(caption, value) -> value.caption(),
			new class_7172.class_7173<>(Arrays.asList(MusicFrequency.values()), MusicFrequency.CODEC),
			MusicFrequency.DEFAULT,
			MusicPlaybackOptions::frequencyChanged
		);
	}

	/**
	 * Starts at NEVER, and each value supplies its own tooltip and label text.
	 */
	public static class_7172<MusicToastDisplayState> createToastOption() {
		return new class_7172<>(
			TOAST_TRANSLATION_KEY,
			value -> class_7919.method_47407(value.tooltip()),
			(caption, value) -> value.text(),
			new class_7172.class_7173<>(
				Arrays.asList(MusicToastDisplayState.values()),
				MusicToastDisplayState.CODEC
			),
			MusicToastDisplayState.NEVER,
			NowPlayingToastController::displayStateChanged
		);
	}

	public static boolean isEnabled() {
		return ClientFeatureState.current().isEnabled("music_playback_options");
	}

	public static class_7172<?>[] enabledSoundOptions(
		class_7172<MusicFrequency> frequency,
		class_7172<MusicToastDisplayState> toast
	) {
		return new class_7172<?>[] {frequency, toast};
	}

	public static int nextSongDelay(boolean enabled, MusicFrequency frequency, class_5819 random, int targetMinimum, int targetMaximum) {
		return enabled ? frequency.nextSongDelay(targetMinimum, targetMaximum, random) : class_3532.method_15395(
			random,
			targetMinimum,
			targetMaximum
		);
	}

	/**
	 * field_15253 is the class_3419 whose volume the toast code passes as musicVolume, so only
	 * that source qualifies.
	 */
	public static boolean retainSourceDuringPause(boolean enabled, class_3419 source) {
		return enabled && source == class_3419.field_15253;
	}

	public static boolean retainMutedChannel(boolean enabled, class_3419 source) {
		return enabled && source == class_3419.field_15253;
	}

	/**
	 * Unpaused always gives true, and paused gives true only with the feature enabled.
	 */
	public static boolean tickMusic(boolean enabled, boolean paused) {
		return !paused || enabled;
	}

	/**
	 * Example: master 0.5 and music 0.4 give 0.2, while zero in either gives 0, which callers
	 * treat as inaudible.
	 */
	public static float finalMusicVolume(float masterVolume, float musicVolume) {
		return masterVolume * musicVolume;
	}

	private static void frequencyChanged(MusicFrequency frequency) {
		// With the feature disabled, the new value is still stored by the entry, but the music
		// manager is not told.
		if (!isEnabled()) {
			return;
		}
		var minecraft = class_310.method_1551();
		((MusicManagerAccess)minecraft.method_1538()).brecherBackport$setMusicFrequency(frequency);
	}
}
