// Stand-in for Minecraft 1.21.1's GoTowardsLookTargetTask (net.minecraft.entity.ai.brain.task.GoTowardsLookTargetTask, intermediary class_4120).
package net.minecraft;

public class class_4120 {
    public static class_7894 method_47104(float arg0, int arg1) { return null; }  // create
}
