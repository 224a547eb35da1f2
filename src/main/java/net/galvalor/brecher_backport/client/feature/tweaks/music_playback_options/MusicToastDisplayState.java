/*
 * Three display modes for the music toast option. Each constant pairs the serialized name that the
 * option codec stores with a translation suffix for its label and tooltip, and two flags telling
 * the pause menu and the song-start toast whether to draw.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import com.mojang.serialization.Codec;

import net.minecraft.class_2561;
import net.minecraft.class_3542;

/**
 * Where the "now playing" toast appears: nowhere, in the pause menu only, or in the pause menu and
 * as a toast when a song starts.
 */
public enum MusicToastDisplayState implements class_3542 {
    NEVER("never", "never", false, false),
    PAUSE("pause", "pauseMenu", true, false),
    PAUSE_AND_TOAST("pause_and_toast", "pauseMenuAndToast", true, true);

    /**
     * Saved values are matched against the serializedName strings, so changing one of them breaks
     * reading existing choices.
     */
    public static final Codec<MusicToastDisplayState> CODEC = class_3542.method_28140(MusicToastDisplayState::values);

    private final String serializedName;
    /**
     * Separate from serializedName: PAUSE saves as "pause" but its label key ends in "pauseMenu".
     */
    private final String translationSuffix;
    private final boolean renderInPauseScreen;
    private final boolean renderToast;

    MusicToastDisplayState(String serializedName, String translationSuffix, boolean renderInPauseScreen, boolean renderToast) {
        this.serializedName = serializedName;
        this.translationSuffix = translationSuffix;
        this.renderInPauseScreen = renderInPauseScreen;
        this.renderToast = renderToast;
    }

    @Override
    public String method_15434() {
        return serializedName;
    }

    public class_2561 text() {
        return class_2561.method_43471(MusicPlaybackOptions.TOAST_TRANSLATION_KEY + "." + translationSuffix);
    }

    /**
     * Appends ".tooltip" to the label key, giving a key that ends in ".pauseMenuAndToast.tooltip"
     * for PAUSE_AND_TOAST.
     */
    public class_2561 tooltip() {
        return class_2561.method_43471(MusicPlaybackOptions.TOAST_TRANSLATION_KEY + "." + translationSuffix + ".tooltip");
    }

    public boolean renderInPauseScreen() {
        return renderInPauseScreen;
    }

    /**
     * Only PAUSE_AND_TOAST returns true here.
     */
    public boolean renderToast() {
        return renderToast;
    }
}
