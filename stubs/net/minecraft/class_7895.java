// Stand-in for Minecraft 1.21.1's LookAtMobWithIntervalTask (net.minecraft.entity.ai.brain.task.LookAtMobWithIntervalTask, intermediary class_7895).
package net.minecraft;

public class class_7895 {
    public static class_7893 method_47069(class_1299 arg0, float arg1, class_6019 arg2) { return null; }  // follow
}
