// Stand-in for Minecraft 1.21.1's EnchantmentEffectTarget (net.minecraft.enchantment.effect.EnchantmentEffectTarget, intermediary class_9703).
package net.minecraft;

public enum class_9703 implements class_3542 {
    field_51685;
    public java.lang.String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }  // asString
}
