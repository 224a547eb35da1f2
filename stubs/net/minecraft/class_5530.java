// Stand-in for Minecraft 1.21.1's NoPenaltySolidTargeting (net.minecraft.entity.ai.NoPenaltySolidTargeting, intermediary class_5530).
package net.minecraft;

public class class_5530 {
    public static class_243 method_31504(class_1314 arg0, int arg1, int arg2, int arg3, double arg4, double arg5, double arg6) { return null; }  // find
}
