// Stand-in for Minecraft 1.21.1's StatusEffectUtil (net.minecraft.entity.effect.StatusEffectUtil, intermediary class_1292).
package net.minecraft;

public class class_1292 {
    public static boolean method_5574(class_1309 arg0) { return false; }  // hasWaterBreathing
    public static int method_5575(class_1309 arg0) { return 0; }  // getHasteAmplifier
    public static boolean method_5576(class_1309 arg0) { return false; }  // hasHaste
}
