// Stand-in for Minecraft 1.21.1's SensorType (net.minecraft.entity.ai.brain.sensor.SensorType, intermediary class_4149).
package net.minecraft;

/** A kind of sensor: makes the sensors brains use. */
public class class_4149<U extends class_4148<?>> {
    public static final class_4149 field_18466 = new class_4149<>(() -> null);
    public static final class_4149 field_18467 = new class_4149<>(() -> null);
    public static final class_4149 field_18469 = new class_4149<>(() -> null);
    private final java.util.function.Supplier<U> factory;

    public class_4149(java.util.function.Supplier<U> factory) {
        this.factory = factory;
    }

    public U method_19109() { return this.factory.get(); }  // create
}
