// Stand-in for Minecraft 1.21.1's MoveToTargetTask (net.minecraft.entity.ai.brain.task.MoveToTargetTask, intermediary class_4112).
package net.minecraft;

public class class_4112 extends class_4097<class_1308> {
    public class_4112() {
        this(150, 250);
    }

    public class_4112(int minRunTime, int maxRunTime) {
        super(com.google.common.collect.ImmutableMap.of(), minRunTime, maxRunTime);
    }
}
