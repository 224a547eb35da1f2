// Stand-in for Minecraft 1.21.1's SensorType (net.minecraft.entity.ai.brain.sensor.SensorType, intermediary class_4149).
package net.minecraft;

/** A kind of sensor: makes the sensors brains use. */
public class class_4149<U extends class_4148<?>> {
    /**
     * Each factory here yields null, so create returns null; the game's sensor types build real
     * sensors.
     */
    public static final class_4149<class_4148<class_1309>> field_18466 = register("nearest_living_entities", () -> null);  // NEAREST_LIVING_ENTITIES
    public static final class_4149<class_4148<class_1309>> field_18467 = register("hurt_by", () -> null);  // HURT_BY
    public static final class_4149<class_4148<class_1309>> field_18469 = register("nearest_players", () -> null);  // NEAREST_PLAYERS
    private final java.util.function.Supplier<U> factory;

    public class_4149(java.util.function.Supplier<U> factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    private static <U extends class_4148<?>> class_4149<U> register(String id, java.util.function.Supplier<U> factory) {
        class_2378<class_4149<?>> registry = (class_2378<class_4149<?>>) class_7923.field_41167.method_10223(class_7924.field_41221.method_29177());
        return class_2378.method_10230(registry, class_2960.method_60656(id), new class_4149<>(factory));
    }

    public U method_19109() { return this.factory.get(); }  // create
}
