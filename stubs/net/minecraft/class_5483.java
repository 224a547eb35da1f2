// Stand-in for Minecraft 1.21.1's SpawnSettings (net.minecraft.world.biome.SpawnSettings, intermediary class_5483).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;

/** A biome's mob spawns: a pool of entries per spawn group, and the creature spawn chance. */
public class class_5483 {
    public static final class_5483 field_26646 = new class_5483(0.1F, Map.of(), Map.of());  // INSTANCE (empty)
    /** CODEC: "creature_spawn_probability", "spawners" (a list of entries per spawn group) and "spawn_costs". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final com.mojang.serialization.MapCodec<class_5483> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.floatRange(0.0F, 0.9999999F).optionalFieldOf("creature_spawn_probability", 0.1F).forGetter(settings -> settings.creatureSpawnProbability),
            Codec.unboundedMap(class_1311.CODEC, class_1964.CODEC.listOf()).fieldOf("spawners").forGetter(settings -> {
                Map<class_1311, java.util.List<class_1964>> lists = new java.util.LinkedHashMap<>();
                settings.spawners.forEach((group, pool) -> lists.put(group, pool.method_34994()));
                return lists;
            }),
            Codec.unboundedMap(class_7923.field_41177.method_39673(), Codec.unboundedMap(Codec.STRING, Codec.DOUBLE))
                    .fieldOf("spawn_costs").forGetter(settings -> (Map) settings.spawnCosts)
    ).apply(instance, (probability, spawners, costs) -> {
        Map<class_1311, class_6012<class_1964>> pools = new java.util.LinkedHashMap<>();
        spawners.forEach((group, entries) -> pools.put(group, new class_6012<>(entries)));
        // Costs come through unchecked as a map of names to numbers per entity type, whereas the
        // game reads each one as a density with energy_budget and charge.
        return new class_5483(probability, pools, (Map) costs);
    }));

    private final float creatureSpawnProbability;
    private final Map<class_1311, class_6012<class_1964>> spawners;
    private final Map<class_1299<?>, ?> spawnCosts;

    public class_5483(float creatureSpawnProbability, Map<class_1311, class_6012<class_1964>> spawners,
            Map<class_1299<?>, ?> spawnCosts) {
        this.creatureSpawnProbability = creatureSpawnProbability;
        this.spawners = spawners;
        this.spawnCosts = spawnCosts;
    }

    public float method_31002() {  // getCreatureSpawnProbability
        return creatureSpawnProbability;
    }

    /** The entries of a group; an empty pool when the biome lists none. */
    public class_6012<class_1964> method_31004(class_1311 group) {  // getSpawnEntries
        class_6012<class_1964> pool = spawners.get(group);
        return pool != null ? pool : new class_6012<>(java.util.List.of());
    }

    /** One spawn entry: an entity type, its weight and its group size. */
    public static class class_1964 implements class_6008 {  // SpawnEntry
        /** Reads and writes {type, weight, minCount, maxCount}. */
        public static final Codec<class_1964> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                        class_7923.field_41177.method_39673().fieldOf("type").forGetter(entry -> entry.field_9389),
                        Codec.INT.fieldOf("weight").forGetter(entry -> entry.weight.method_34976()),
                        Codec.INT.fieldOf("minCount").forGetter(entry -> entry.field_9388),
                        Codec.INT.fieldOf("maxCount").forGetter(entry -> entry.field_9387))
                .apply(instance, class_1964::new));

        public final class_1299<?> field_9389;  // type
        private final class_6007 weight;
        /**
         * Nothing here keeps this at or below field_9387, whereas the game's codec rejects an
         * entry whose minCount exceeds maxCount.
         */
        public final int field_9388;  // minGroupSize
        public final int field_9387;  // maxGroupSize

        public class_1964(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
            this(type, class_6007.method_34977(weight), minGroupSize, maxGroupSize);
        }

        /**
         * Keeps the type as given, whereas the game's class swaps any type of the MISC spawn group
         * for the pig.
         */
        public class_1964(class_1299<?> type, class_6007 weight, int minGroupSize, int maxGroupSize) {
            this.field_9389 = type;
            this.weight = weight;
            this.field_9388 = minGroupSize;
            this.field_9387 = maxGroupSize;
        }

        @Override
        public class_6007 method_34979() {  // getWeight
            return weight;
        }
    }
}
