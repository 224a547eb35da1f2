// Stand-in for Minecraft 1.21.1's EnchantmentEffectEntry (net.minecraft.enchantment.effect.EnchantmentEffectEntry, intermediary class_9698).
package net.minecraft;

public record class_9698<T>(java.lang.Object comp_2680) {
    public boolean method_60006(class_47 arg0) { return false; }  // test
}
