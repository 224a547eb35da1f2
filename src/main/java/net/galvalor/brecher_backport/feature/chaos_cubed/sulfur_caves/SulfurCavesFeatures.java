/*
 * Groups four string constants naming sulfur caves features, and the private constructor leaves
 * them reachable only statically.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

public final class SulfurCavesFeatures {
    private SulfurCavesFeatures() {}

    public static final String POTENT_SULFUR = "potent_sulfur";
    public static final String SULFUR_CAVES_BIOME = "sulfur_caves_biome";
    public static final String SULFUR_SPRINGS = "sulfur_springs";
    public static final String ADVENTURING_TIME = "adventuring_time_sulfur_caves";
}
