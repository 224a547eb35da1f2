// Stand-in for Minecraft 1.21.1's LookAroundTask (net.minecraft.entity.ai.brain.task.LookAroundTask, intermediary class_4110).
package net.minecraft;

public class class_4110 extends class_4097<class_1308> {
    public class_4110(int minRunTime, int maxRunTime) {
        super(com.google.common.collect.ImmutableMap.of(), minRunTime, maxRunTime);
    }
}
