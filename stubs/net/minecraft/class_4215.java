// Stand-in for Minecraft 1.21.1's LookTargetUtil (net.minecraft.entity.ai.brain.task.LookTargetUtil, intermediary class_4215).
package net.minecraft;

public class class_4215 {
    public static void method_19949(class_1309 arg0, class_1799 arg1, class_243 arg2) {}  // give
}
