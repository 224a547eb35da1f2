// Stand-in for Minecraft 1.21.1's FuzzyTargeting (net.minecraft.entity.ai.FuzzyTargeting, intermediary class_5534).
package net.minecraft;

public class class_5534 {
    public static class_243 method_31534(class_1314 arg0, int arg1, int arg2, class_243 arg3) { return null; }  // findFrom
}
