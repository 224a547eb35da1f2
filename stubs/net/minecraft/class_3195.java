// Stand-in for Minecraft 1.21.1's Structure (net.minecraft.world.gen.structure.Structure, intermediary class_3195).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** A structure: where it may start (biomes), its generation step and how terrain fits it; the stand-in knows the jigsaw kind. */
public class class_3195 {
    /** STRUCTURE_CODEC: a structure written with its kind under "type". */
    public static final Codec<class_3195> field_37744 = Codec.STRING.comapFlatMap(type -> type.equals("minecraft:jigsaw")
            ? DataResult.success(type) : DataResult.<String>error(() -> "Unknown structure type " + type), type -> type)
            .dispatch("type", class_3195::type, type -> Jigsaw.CODEC);

    /** The settings every kind reads: "biomes", "spawn_overrides", "step" and "terrain_adaptation". */
    private static final MapCodec<Settings> SETTINGS = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_1959.LIST_CODEC.fieldOf("biomes").forGetter(Settings::biomes),
            Codec.unboundedMap(class_1311.CODEC, SpawnOverride.CODEC).fieldOf("spawn_overrides").forGetter(Settings::spawnOverrides),
            class_2893.class_2895.CODEC.fieldOf("step").forGetter(Settings::step),
            // The stand-in knows only the adaptation the sources name, so a file names it.
            class_5847.CODEC.fieldOf("terrain_adaptation").forGetter(Settings::terrainAdaptation)
    ).apply(instance, Settings::new));

    private final Settings settings;

    protected class_3195() { this(null); }

    private class_3195(Settings settings) { this.settings = settings; }

    public class_5847 method_42701() { return settings == null ? null : settings.terrainAdaptation(); }  // getTerrainAdaptation

    String type() { throw new IllegalStateException("A structure of no known kind"); }

    private record Settings(class_6885<class_1959> biomes, Map<class_1311, SpawnOverride> spawnOverrides,
                            class_2893.class_2895 step, class_5847 terrainAdaptation) {}

    /** The spawns that replace a biome's within the structure ("piece" or "full" bounding box). */
    private record SpawnOverride(String boundingBox, List<class_5483.class_1964> spawns) {
        static final Codec<SpawnOverride> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.comapFlatMap(box -> box.equals("piece") || box.equals("full") ? DataResult.success(box)
                        : DataResult.error(() -> "Unknown bounding box " + box), box -> box).fieldOf("bounding_box").forGetter(SpawnOverride::boundingBox),
                class_5483.class_1964.CODEC.listOf().fieldOf("spawns").forGetter(SpawnOverride::spawns)
        ).apply(instance, SpawnOverride::new));
    }

    /** The game's jigsaw structure: pieces grown from a start pool up to a depth, started at a height. */
    private static final class Jigsaw extends class_3195 {
        static final MapCodec<Jigsaw> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                SETTINGS.forGetter(jigsaw -> ((class_3195) jigsaw).settings),
                class_3785.field_25854.fieldOf("start_pool").forGetter(jigsaw -> jigsaw.startPool),
                Codec.intRange(0, 20).fieldOf("size").forGetter(jigsaw -> jigsaw.size),
                class_5843.field_28915.fieldOf("start_height").forGetter(jigsaw -> jigsaw.startHeight),
                Codec.BOOL.fieldOf("use_expansion_hack").forGetter(jigsaw -> jigsaw.useExpansionHack),
                class_2902.class_2903.field_24772.optionalFieldOf("project_start_to_heightmap").forGetter(jigsaw -> jigsaw.heightmap),
                Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(jigsaw -> jigsaw.maxDistanceFromCenter)
        ).apply(instance, Jigsaw::new));

        private final class_6880<class_3785> startPool;
        private final int size;
        private final class_5843 startHeight;
        private final boolean useExpansionHack;
        private final Optional<class_2902.class_2903> heightmap;
        private final int maxDistanceFromCenter;

        private Jigsaw(Settings settings, class_6880<class_3785> startPool, int size, class_5843 startHeight,
                       boolean useExpansionHack, Optional<class_2902.class_2903> heightmap, int maxDistanceFromCenter) {
            super(settings);
            this.startPool = startPool;
            this.size = size;
            this.startHeight = startHeight;
            this.useExpansionHack = useExpansionHack;
            this.heightmap = heightmap;
            this.maxDistanceFromCenter = maxDistanceFromCenter;
        }

        @Override
        String type() { return "minecraft:jigsaw"; }
    }

    public static class class_7149 {
        public class_7149(class_5455 arg0, class_2794 arg1, class_1966 arg2, class_7138 arg3, class_3485 arg4, long arg5, class_1923 arg6, class_5539 arg7, java.util.function.Predicate arg8) {}
        protected class_7149() {}
    }
    /** Where a structure starts, and how its pieces are generated. */
    public static class class_7150 {
        private final class_2338 position;
        private final java.util.function.Consumer<class_6626> generator;

        public class_7150(class_2338 position, java.util.function.Consumer<class_6626> generator) {
            this.position = position;
            this.generator = generator;
        }

        public class_6626 method_44019() {  // generate
            class_6626 collector = new class_6626();
            generator.accept(collector);
            return collector;
        }
    }
}
