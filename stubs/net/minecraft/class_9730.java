// Stand-in for Minecraft 1.21.1's ReplaceDiskEnchantmentEffect (net.minecraft.enchantment.effect.entity.ReplaceDiskEnchantmentEffect, intermediary class_9730).
package net.minecraft;

public record class_9730() {
}
