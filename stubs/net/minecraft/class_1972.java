// Stand-in for Minecraft 1.21.1's BiomeKeys (net.minecraft.world.biome.BiomeKeys, intermediary class_1972).
package net.minecraft;

/** Keys of the vanilla biomes. */
public final class class_1972 {
    /**
     * Only a subset of the vanilla biome keys is declared here, unlike Minecraft's BiomeKeys,
     * which has a key for every vanilla biome (river, jungle, taiga, the nether and end biomes and
     * others are absent).
     */
    public static final class_5321<class_1959> field_28107 = of("dripstone_caves");
    public static final class_5321<class_1959> field_34470 = of("meadow");
    public static final class_5321<class_1959> field_34472 = of("snowy_slopes");
    public static final class_5321<class_1959> field_34474 = of("jagged_peaks");
    public static final class_5321<class_1959> field_35110 = of("wooded_badlands");
    public static final class_5321<class_1959> field_35114 = of("windswept_savanna");
    public static final class_5321<class_1959> field_35115 = of("frozen_peaks");
    public static final class_5321<class_1959> field_35117 = of("snowy_plains");
    public static final class_5321<class_1959> field_35120 = of("windswept_forest");
    public static final class_5321<class_1959> field_38748 = of("mangrove_swamp");
    public static final class_5321<class_1959> field_42720 = of("cherry_grove");
    public static final class_5321<class_1959> field_9408 = of("warm_ocean");
    public static final class_5321<class_1959> field_9409 = of("forest");
    public static final class_5321<class_1959> field_9412 = of("birch_forest");
    public static final class_5321<class_1959> field_9414 = of("flower_forest");
    public static final class_5321<class_1959> field_9415 = of("badlands");
    public static final class_5321<class_1959> field_9418 = of("deep_frozen_ocean");
    public static final class_5321<class_1959> field_9423 = of("ocean");
    public static final class_5321<class_1959> field_9424 = of("desert");
    public static final class_5321<class_1959> field_9430 = of("savanna_plateau");
    public static final class_5321<class_1959> field_9435 = of("frozen_ocean");
    public static final class_5321<class_1959> field_9439 = of("deep_lukewarm_ocean");
    public static final class_5321<class_1959> field_9440 = of("bamboo_jungle");
    public static final class_5321<class_1959> field_9441 = of("lukewarm_ocean");
    public static final class_5321<class_1959> field_9443 = of("eroded_badlands");
    public static final class_5321<class_1959> field_9446 = of("deep_ocean");
    public static final class_5321<class_1959> field_9449 = of("savanna");
    public static final class_5321<class_1959> field_9451 = of("plains");
    public static final class_5321<class_1959> field_9453 = of("ice_spikes");
    public static final class_5321<class_1959> field_9455 = of("sunflower_plains");
    public static final class_5321<class_1959> field_9463 = of("frozen_river");
    public static final class_5321<class_1959> field_9467 = of("cold_ocean");
    public static final class_5321<class_1959> field_9470 = of("deep_cold_ocean");
    public static final class_5321<class_1959> field_9471 = of("swamp");
    public static final class_5321<class_1959> field_9475 = of("dark_forest");

    private class_1972() {
    }

    private static class_5321<class_1959> of(String id) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(id));
    }
}
