/*
 * Decides when the single shared NowPlayingToast is shown, hidden, reset, ticked or drawn. The
 * event hooks call show only when the feature is enabled, the toast state renders, and the final
 * volume (master times music) is above zero. displayStateChanged and musicBecameAudible also
 * require a current track. renderTransient passes its combined condition as the draw flag instead
 * of returning early, so updateAndRender runs every frame. Pause-screen ticking and drawing both
 * go through rendersInPauseScreen, whose pure overload takes plain values and whose other overload
 * reads live client state.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_433;

import org.jetbrains.annotations.Nullable;

public final class NowPlayingToastController {
	/**
	 * Every static method here acts on this one instance, so a show, hide or resetHidden from any
	 * hook affects the same toast.
	 */
	private static final NowPlayingToast TRANSIENT = new NowPlayingToast();

	private NowPlayingToastController() {}

	public static void displayStateChanged(MusicToastDisplayState state) {
		var minecraft = class_310.method_1551();
		// A disabled feature, or a state that does not render, resets the hidden state instead of
		// showing anything.
		if (!MusicPlaybackOptions.isEnabled() || !state.renderToast()) {
			TRANSIENT.resetHidden();
		} else if (
			state.renderToast() &&
			musicIsAudible(minecraft.field_1690) &&
			currentTrack(minecraft) != null
		) {
			TRANSIENT.show(minecraft.field_1690);
		}
	}

	public static void musicStarted(class_310 minecraft) {
		if (!MusicPlaybackOptions.isEnabled()) {
			return;
		}
		var state = options(minecraft.field_1690).brecherBackport$musicToast().method_41753();
		if (state.renderToast() && musicIsAudible(minecraft.field_1690)) {
			TRANSIENT.show(minecraft.field_1690);
		}
	}

	public static void musicStopped(class_310 minecraft) {
		// Hides without checking the feature flag, so a toast shown earlier is still hidden when
		// the music stops.
		TRANSIENT.hide();
	}

	public static void musicBecameAudible(class_310 minecraft) {
		if (!MusicPlaybackOptions.isEnabled() || currentTrack(minecraft) == null) {
			return;
		}
		var state = options(minecraft.field_1690).brecherBackport$musicToast().method_41753();
		if (state.renderToast() && musicIsAudible(minecraft.field_1690)) {
			TRANSIENT.show(minecraft.field_1690);
		}
	}

	public static void renderTransient(class_310 minecraft, class_332 graphics) {
		var state = options(minecraft.field_1690).brecherBackport$musicToast().method_41753();
		// Example: a playing track with music volume 0 gives draw false, as does field_1842 being
		// true or the open screen being a class_433.
		var draw = MusicPlaybackOptions.isEnabled()
			&& state.renderToast()
			&& !minecraft.field_1690.field_1842
			&& !(minecraft.field_1755 instanceof class_433)
			&& musicIsAudible(minecraft.field_1690);
		TRANSIENT.updateAndRender(graphics, minecraft.field_1772, currentTrack(minecraft), draw);
	}

	/**
	 * Example: enabled, a state that renders in the pause screen, volume 0.3, pause menu shown,
	 * and track "x" give true; a null track or a volume of 0 gives false.
	 */
	public static boolean rendersInPauseScreen(
		boolean featureEnabled,
		MusicToastDisplayState state,
		float finalMusicVolume,
		boolean showsPauseMenu,
		@Nullable String currentTrack
	) {
		return featureEnabled
			&& state.renderInPauseScreen()
			&& finalMusicVolume > 0.0F
			&& showsPauseMenu
			&& currentTrack != null;
	}

	public static boolean rendersInPauseScreen(
		class_310 minecraft,
		boolean showsPauseMenu
	) {
		// Live inputs: the feature flag, the stored toast state, field_15250 volume times
		// field_15253 volume, and the current track.
		var target = minecraft.field_1690;
		return rendersInPauseScreen(
			MusicPlaybackOptions.isEnabled(),
			options(target).brecherBackport$musicToast().method_41753(),
			MusicPlaybackOptions.finalMusicVolume(
				target.method_1630(class_3419.field_15250),
				target.method_1630(class_3419.field_15253)
			),
			showsPauseMenu,
			currentTrack(minecraft)
		);
	}

	public static void tickPauseScreen(class_310 minecraft, boolean showsPauseMenu) {
		// Music notes advance only while the pause-screen toast would render, so they stop
		// whenever it would not be drawn.
		if (rendersInPauseScreen(minecraft, showsPauseMenu)) {
			NowPlayingToast.tickMusicNotes();
		}
	}

	public static void renderPauseScreen(class_310 minecraft, boolean showsPauseMenu, class_332 graphics) {
		if (!rendersInPauseScreen(minecraft, showsPauseMenu)) {
			return;
		}
		NowPlayingToast.renderToast(graphics, minecraft.field_1772, currentTrack(minecraft));
	}

	/**
	 * A null result counts as no track: the hooks that check it skip show, and
	 * rendersInPauseScreen returns false.
	 */
	@Nullable
	public static String currentTrack(class_310 minecraft) {
		return ((MusicManagerAccess)minecraft.method_1538()).brecherBackport$currentMusicTranslationKey();
	}

	/**
	 * Strictly above zero, so a volume of exactly 0 counts as silent.
	 */
	private static boolean musicIsAudible(class_315 target) {
		return MusicPlaybackOptions.finalMusicVolume(
			target.method_1630(class_3419.field_15250),
			target.method_1630(class_3419.field_15253)
		) > 0.0F;
	}

	/**
	 * The unchecked cast throws ClassCastException if the options object does not implement
	 * MusicPlaybackOptionsAccess.
	 */
	private static MusicPlaybackOptionsAccess options(class_315 target) {
		return (MusicPlaybackOptionsAccess)target;
	}
}
