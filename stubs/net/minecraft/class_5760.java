// Stand-in for Minecraft 1.21.1's TemptationsSensor (net.minecraft.entity.ai.brain.sensor.TemptationsSensor, intermediary class_5760).
package net.minecraft;

public class class_5760 extends class_4148<class_1314> {
    public java.util.function.Predicate field_28331;  // predicate
    public class_5760(java.util.function.Predicate arg0) {}
    protected class_5760() {}
}
