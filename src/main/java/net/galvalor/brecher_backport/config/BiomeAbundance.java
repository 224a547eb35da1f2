/*
 * Three abundance levels stored in config as lower-case names; parse maps a name back to its
 * level.
 */
package net.galvalor.brecher_backport.config;

import java.util.Locale;

/**
 * Biome abundance setting, written in config as its lower-case name.
 */
public enum BiomeAbundance {
    REDUCED,
    VANILLA,
    EXPANDED;

    public String configValue() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Matching is exact and case-sensitive: "Reduced", a padded value or null all throw.
     */
    public static BiomeAbundance parse(String value) {
        for (BiomeAbundance abundance : values()) {
            if (abundance.configValue().equals(value)) return abundance;
        }
        throw new IllegalArgumentException(
                "Expected reduced, vanilla, or expanded; got '" + value + "'");
    }
}
