// Stand-in for Minecraft 1.21.1's VillagerType (net.minecraft.village.VillagerType, intermediary class_3854).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A villager's biome type; the vanilla ones are registered in the villager type registry. */
public class class_3854 {
    /** The type of villager that each vanilla biome (by id path) spawns; other biomes give plains. */
    private static final Map<String, class_3854> BY_BIOME = new HashMap<>();

    public static final class_3854 field_17071 = register("desert", "desert");  // DESERT
    public static final class_3854 field_17072 = register("jungle", "bamboo_jungle", "jungle", "sparse_jungle");  // JUNGLE
    public static final class_3854 field_17073 = register("plains");  // PLAINS
    public static final class_3854 field_17074 = register("savanna", "savanna_plateau", "savanna", "windswept_savanna",  // SAVANNA
            "badlands", "eroded_badlands", "wooded_badlands");
    public static final class_3854 field_17075 = register("snow", "deep_frozen_ocean", "frozen_ocean", "frozen_river",  // SNOW
            "ice_spikes", "snowy_beach", "snowy_plains", "snowy_taiga", "grove", "snowy_slopes", "frozen_peaks", "jagged_peaks");
    public static final class_3854 field_17076 = register("swamp", "mangrove_swamp", "swamp");  // SWAMP
    public static final class_3854 field_17077 = register("taiga", "taiga", "old_growth_pine_taiga", "old_growth_spruce_taiga",  // TAIGA
            "windswept_hills", "windswept_gravelly_hills", "windswept_forest");

    private final String name;

    public class_3854(String name) { this.name = name; }

    private static class_3854 register(String id, String... biomes) {
        class_3854 type = new class_3854(id);
        for (String biome : biomes) BY_BIOME.put(biome, type);
        class_2378.method_10230(class_7923.field_41194, class_2960.method_60656(id), type);
        return type;
    }

    /** The type for a biome: by the biome's vanilla id, plains for any other. */
    public static class_3854 method_16930(class_6880<class_1959> biome) {  // forBiome
        return biome.method_40230()
                .filter(key -> "minecraft".equals(key.method_29177().method_12836()))
                .map(key -> BY_BIOME.get(key.method_29177().method_12832()))
                .orElse(field_17073);
    }

    @Override
    public String toString() { return name; }
}
