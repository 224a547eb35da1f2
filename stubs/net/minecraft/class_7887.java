// Stand-in for Minecraft 1.21.1's BuiltinRegistries (net.minecraft.registry.BuiltinRegistries, intermediary class_7887).
package net.minecraft;

import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalLong;
import java.util.stream.Stream;

public final class class_7887 {
    /** The data-driven worldgen registries the lookup holds beside the built-in ones. */
    private static final List<class_5321<? extends class_2378<?>>> WORLDGEN = List.of(
            class_7924.field_41239, class_7924.field_41245, class_7924.field_41246, class_7924.field_41248,
            class_7924.field_41250, class_7924.field_41243);

    /** The vanilla biomes by id; the stand-in keeps no settings for them. */
    private static final String[] BIOMES = {
            "the_void", "plains", "sunflower_plains", "snowy_plains", "ice_spikes", "desert", "swamp", "mangrove_swamp", "forest",
            "flower_forest", "birch_forest", "dark_forest", "old_growth_birch_forest", "old_growth_pine_taiga",
            "old_growth_spruce_taiga", "taiga", "snowy_taiga", "savanna", "savanna_plateau", "windswept_hills",
            "windswept_gravelly_hills", "windswept_forest", "windswept_savanna", "jungle", "sparse_jungle", "bamboo_jungle",
            "badlands", "eroded_badlands", "wooded_badlands", "meadow", "cherry_grove", "grove", "snowy_slopes", "frozen_peaks",
            "jagged_peaks", "stony_peaks", "river", "frozen_river", "beach", "snowy_beach", "stony_shore", "warm_ocean",
            "lukewarm_ocean", "deep_lukewarm_ocean", "ocean", "deep_ocean", "cold_ocean", "deep_cold_ocean", "frozen_ocean",
            "deep_frozen_ocean", "mushroom_fields", "dripstone_caves", "lush_caves", "deep_dark", "nether_wastes",
            "warped_forest", "crimson_forest", "soul_sand_valley", "basalt_deltas", "the_end", "end_highlands", "end_midlands",
            "small_end_islands", "end_barrens"};

    private class_7887() {
    }

    /**
     * A lookup over the built-in registries and the data-driven registries that data generation
     * reads: the vanilla biomes (without settings), dimension types and empty pool; the other worldgen
     * registries are empty, as the stand-in has no vanilla features or structures.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_7225.class_7874 method_46817() {  // createWrapperLookup
        class_5455 builtIn = class_5455.method_40302(class_7923.field_41167);
        List<class_5455.class_6892<?>> dataDriven = new ArrayList<>();
        for (class_5321<? extends class_2378<?>> key : WORLDGEN) {
            dataDriven.add(new class_5455.class_6892(key, new class_2370(key, Lifecycle.stable()).method_40276()));
        }
        class_2370<class_1959> biomes = new class_2370<>(class_7924.field_41236, Lifecycle.stable());
        for (String id : BIOMES) {
            class_2378.method_10230(biomes, class_2960.method_60656(id), new class_1959());
        }
        dataDriven.add(new class_5455.class_6892(class_7924.field_41236, biomes.method_40276()));
        // The game's empty pool, the fallback of pools with nowhere else to go; it falls back on itself.
        class_2370<class_3785> pools = new class_2370<>(class_7924.field_41249, Lifecycle.stable());
        class_2378.method_10230(pools, class_5468.field_26254.method_29177(), new class_3785(
                class_6880.class_6883.method_40234(pools.method_46771(), class_5468.field_26254), List.of()));
        dataDriven.add(new class_5455.class_6892(class_7924.field_41249, pools.method_40276()));
        class_2370<class_2874> dimensionTypes = new class_2370<>(class_7924.field_41241, Lifecycle.stable());
        class_2378.method_10230(dimensionTypes, class_2960.method_60656("overworld"), dimensionType(false, -64, 384, OptionalLong.empty(), "overworld"));
        class_2378.method_10230(dimensionTypes, class_2960.method_60656("overworld_caves"), dimensionType(true, -64, 384, OptionalLong.empty(), "overworld"));
        class_2378.method_10230(dimensionTypes, class_2960.method_60656("the_nether"), new class_2874(OptionalLong.of(18000L), false, true, true, false,
                8.0, false, true, 0, 256, 128, infiniburn("infiniburn_nether"), class_2960.method_60656("the_nether"), 0.1F,
                new class_2874.class_7512(true, false, class_6016.method_34998(7), 15)));
        class_2378.method_10230(dimensionTypes, class_2960.method_60656("the_end"), dimensionType(false, 0, 256, OptionalLong.of(6000L), "the_end"));
        dataDriven.add(new class_5455.class_6892(class_7924.field_41241, dimensionTypes.method_40276()));
        return new class_5455.class_6891(Stream.concat(builtIn.method_40311(), dataDriven.stream()));
    }

    /** An overworld-like dimension type (the overworld, its caves variant, the end). */
    private static class_2874 dimensionType(boolean ceiling, int minY, int height, OptionalLong fixedTime, String effects) {
        boolean overworld = effects.equals("overworld");
        return new class_2874(fixedTime, overworld, ceiling, false, overworld, 1.0, overworld, false, minY, height, height,
                infiniburn(overworld ? "infiniburn_overworld" : "infiniburn_end"), class_2960.method_60656(effects), 0.0F,
                new class_2874.class_7512(false, true, class_6019.method_35017(0, 7), 0));
    }

    private static class_6862<class_2248> infiniburn(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }
}
