// Stand-in for Minecraft 1.21.1's EnchantmentLevelBasedValue (net.minecraft.enchantment.EnchantmentLevelBasedValue, intermediary class_9704).
package net.minecraft;

public interface class_9704 {
    public static class_9704.class_9706 method_60186(float arg0) { return null; }  // constant
    public static class class_9706 {
    }
}
