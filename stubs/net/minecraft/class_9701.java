// Stand-in for Minecraft 1.21.1's EnchantmentEffectComponentTypes (net.minecraft.component.EnchantmentEffectComponentTypes, intermediary class_9701).
package net.minecraft;

public class class_9701 {
    public static class_9331 field_51655;
    public static class_9331 field_51656;
}
