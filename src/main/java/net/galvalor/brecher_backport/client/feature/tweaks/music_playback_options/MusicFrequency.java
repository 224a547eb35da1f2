package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import com.mojang.serialization.Codec;

import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_3542;
import net.minecraft.class_5819;

/**
 * How often background music comes back once a song has ended. The option stores the serialized
 * name, so a renamed constant would reset players' choice to the default.
 */
public enum MusicFrequency implements class_3542 {
    DEFAULT("default"),
    FREQUENT("frequent"),
    CONSTANT("constant");

    public static final Codec<MusicFrequency> CODEC = class_3542.method_28140(MusicFrequency::values);

    /** A constant stream still leaves five seconds between songs, so one never cuts into the next. */
    private static final int CONSTANT_DELAY_TICKS = 100;

    private final String serializedName;

    MusicFrequency(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String method_15434() {
        return serializedName;
    }

    public class_2561 caption() {
        return class_2561.method_43471("options.music_frequency." + serializedName);
    }

    /**
     * DEFAULT draws from the music's own range. FREQUENT halves both bounds, so songs come back in
     * about half the time. CONSTANT ignores the range.
     */
    public int nextSongDelay(int minDelay, int maxDelay, class_5819 random) {
        return switch (this) {
            case DEFAULT -> class_3532.method_15395(random, minDelay, maxDelay);
            case FREQUENT -> class_3532.method_15395(random, minDelay / 2, Math.max(minDelay / 2, maxDelay / 2));
            case CONSTANT -> CONSTANT_DELAY_TICKS;
        };
    }
}
