// Stand-in for Minecraft 1.21.1's StrollTask (net.minecraft.entity.ai.brain.task.StrollTask, intermediary class_4818).
package net.minecraft;

public class class_4818 {
    public static class_7893 method_47015(float arg0, int arg1, int arg2) { return null; }  // create
    public static class_7893 method_47025(float arg0) { return null; }  // createSolidTargeting
}
