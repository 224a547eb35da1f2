// Stand-in for Minecraft 1.21.1's StayAboveWaterTask (net.minecraft.entity.ai.brain.task.StayAboveWaterTask, intermediary class_4125).
package net.minecraft;

public class class_4125 extends class_4097<class_1308> {
    private final float chance;

    public class_4125(float chance) {
        super(com.google.common.collect.ImmutableMap.of());
        this.chance = chance;
    }
}
