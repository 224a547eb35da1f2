/*
 * Holds the string ids of four chaos_cubed features; the private constructor stops instantiation.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed;

public final class ChaosCubedFeatures {
    public static final String SULFUR_FAMILY = "sulfur_family";
    public static final String CINNABAR_FAMILY = "cinnabar_family";
    public static final String SULFUR_SPIKE = "sulfur_spike";
    public static final String MUSIC_DISC_BOUNCE = "music_disc_bounce";

    private ChaosCubedFeatures() {
    }
}
