/*
 * Holds the configured abundance of the two backported biomes. It maps a biome insertion
 * identifier to one of them, and its two key constants serve both as JSON keys and as identifier
 * paths.
 */
package net.galvalor.brecher_backport.config;

import java.util.Objects;

import net.minecraft.class_2960;

/** The in-memory per-biome abundance. */
public record BiomeAbundanceState(BiomeAbundance paleGarden, BiomeAbundance dappledForest) {
    public static final String PALE_GARDEN = "pale_garden";
    public static final String DAPPLED_FOREST = "dappled_forest";

    /**
     * Rejecting nulls here means forInsertion never returns null.
     */
    public BiomeAbundanceState {
        Objects.requireNonNull(paleGarden, "paleGarden");
        Objects.requireNonNull(dappledForest, "dappledForest");
    }

    public static BiomeAbundanceState defaults() {
        return new BiomeAbundanceState(BiomeAbundance.VANILLA, BiomeAbundance.VANILLA);
    }

    /** The abundance applying to a biome insertion; any unlisted insertion gets vanilla frequency. */
    public BiomeAbundance forInsertion(class_2960 insertionId) {
        // An identifier whose method_12836 is not "brecher_backport" gets VANILLA. Otherwise
        // method_12832 chooses the value: "pale_garden" returns paleGarden, and any other path
        // returns VANILLA.
        if (!"brecher_backport".equals(insertionId.method_12836())) return BiomeAbundance.VANILLA;
        return switch (insertionId.method_12832()) {
            case PALE_GARDEN -> paleGarden;
            case DAPPLED_FOREST -> dappledForest;
            default -> BiomeAbundance.VANILLA;
        };
    }
}
