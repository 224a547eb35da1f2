// Stand-in for Minecraft 1.21.1's EnchantmentEffectContext (net.minecraft.enchantment.EnchantmentEffectContext, intermediary class_9699).
package net.minecraft;

public record class_9699() {
}
