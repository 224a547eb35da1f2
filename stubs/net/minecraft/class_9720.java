// Stand-in for Minecraft 1.21.1's AttributeEnchantmentEffect (net.minecraft.enchantment.effect.AttributeEnchantmentEffect, intermediary class_9720).
package net.minecraft;

public record class_9720() implements class_9722 {
    public class_1322 method_60228(int arg0, class_3542 arg1) { return null; }  // createAttributeModifier
}
