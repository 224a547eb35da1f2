// Stand-in for Minecraft 1.21.1's Heightmap (net.minecraft.world.Heightmap, intermediary class_2902).
package net.minecraft;

import java.util.function.Predicate;

/** The highest counted block of each column of a chunk; the stand-in's levels compute it on demand. */
public class class_2902 {
    private final class_2791 chunk;
    private final class_2902.class_2903 type;

    public class_2902(class_2791 chunk, class_2902.class_2903 type) {
        this.chunk = chunk;
        this.type = type;
    }

    /** Which blocks a heightmap counts. */
    public enum class_2903 {
        field_13194("WORLD_SURFACE_WG", state -> !state.method_26215()),  // WORLD_SURFACE_WG
        field_13202("WORLD_SURFACE", state -> !state.method_26215()),  // WORLD_SURFACE
        /**
         * These tests are simpler than the game's: any non-air block counts here, while the game's
         * ocean-floor kinds count only movement-blocking blocks and its motion-blocking kinds add
         * fluid-holding ones.
         */
        field_13195("OCEAN_FLOOR_WG", state -> !state.method_26215() && state.method_26227().method_15769()),  // OCEAN_FLOOR_WG
        field_13200("OCEAN_FLOOR", state -> !state.method_26215() && state.method_26227().method_15769()),  // OCEAN_FLOOR
        field_13197("MOTION_BLOCKING", state -> !state.method_26215()),  // MOTION_BLOCKING
        field_13203("MOTION_BLOCKING_NO_LEAVES", state -> !state.method_26215() && !state.method_26164(class_3481.field_15503));  // MOTION_BLOCKING_NO_LEAVES

        public static final com.mojang.serialization.Codec<class_2903> field_24772 = com.mojang.serialization.Codec.STRING.comapFlatMap(  // CODEC
                name -> {
                    for (class_2903 type : values()) {
                        if (type.name.equals(name)) {
                            return com.mojang.serialization.DataResult.success(type);
                        }
                    }
                    return com.mojang.serialization.DataResult.error(() -> "Unknown heightmap type: " + name);
                },
                type -> type.name);

        private final String name;
        private final Predicate<class_2680> blockPredicate;

        class_2903(String name, Predicate<class_2680> blockPredicate) {
            this.name = name;
            this.blockPredicate = blockPredicate;
        }

        public String method_12605() { return name; }  // getName

        public Predicate<class_2680> method_16402() { return blockPredicate; }  // getBlockPredicate

        boolean test(class_2680 state) {
            return blockPredicate.test(state);
        }
    }
}
