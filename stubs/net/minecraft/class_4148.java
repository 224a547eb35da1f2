// Stand-in for Minecraft 1.21.1's Sensor (net.minecraft.entity.ai.brain.sensor.Sensor, intermediary class_4148).
package net.minecraft;

/** Fills some of a brain's memories every few ticks. */
public abstract class class_4148<E extends class_1309> {
    private final int senseInterval;

    public class_4148(int senseInterval) {
        this.senseInterval = senseInterval;
    }

    public class_4148() {
        this(20);
    }

    public int senseInterval() { return this.senseInterval; }

    public java.util.Set<class_4140<?>> method_19099() { return java.util.Set.of(); }  // getOutputMemoryModules

    protected void method_19101(class_3218 world, E entity) {}  // sense

    public final void method_19100(class_3218 world, E entity) { this.method_19101(world, entity); }  // tick
}
