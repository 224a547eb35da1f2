// Stand-in for Minecraft 1.21.1's SpawnRestriction (net.minecraft.entity.SpawnRestriction, intermediary class_1317).
package net.minecraft;

/** Where and when each entity type may spawn naturally. */
public final class class_1317 {
    private static final java.util.Map<class_1299<?>, Entry> RESTRICTIONS = new java.util.HashMap<>();

    private record Entry(class_2902.class_2903 heightmapType, class_9168 location, class_1317.class_4306<?> predicate) {
    }

    private class_1317() {}

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmapType, class_1317.class_4306<T> predicate) {  // register
        if (RESTRICTIONS.putIfAbsent(type, new Entry(heightmapType, location, predicate)) != null) {
            throw new IllegalStateException("Restriction already registered for " + type);
        }
    }

    public static class_9168 method_6159(class_1299<?> type) {  // getLocation
        Entry entry = RESTRICTIONS.get(type);
        return entry == null ? class_9169.field_48742 : entry.location();
    }

    public static class_2902.class_2903 method_6160(class_1299<?> type) {  // getHeightmapType
        Entry entry = RESTRICTIONS.get(type);
        // An unregistered type gives null in this stub, unlike Minecraft, which falls back to the
        // MOTION_BLOCKING_NO_LEAVES heightmap.
        return entry == null ? null : entry.heightmapType();
    }

    public static boolean method_56558(class_1299<?> type, class_4538 world, class_2338 pos) {  // isSpawnPosAllowed
        return method_6159(type).isSpawnPositionOk(world, pos, type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {  // canSpawn
        Entry entry = RESTRICTIONS.get(type);
        return entry == null || ((class_1317.class_4306<T>) entry.predicate()).test(type, world, spawnReason, pos, random);
    }

    /** Says whether an entity of a type may spawn at a place. */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }
}
