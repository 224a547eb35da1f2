// Stand-in for Minecraft 1.21.1's ToolMaterial (net.minecraft.item.ToolMaterial, intermediary class_1832).
package net.minecraft;

public interface class_1832 {
    public default class_6862 method_58419() { return null; }  // getInverseTag
    public default class_1856 method_8023() { return null; }  // getRepairIngredient
    public default int method_8025() { return 0; }  // getDurability
    public default int method_8026() { return 0; }  // getEnchantability
    public default float method_8027() { return 0; }  // getMiningSpeedMultiplier
    public default float method_8028() { return 0; }  // getAttackDamage
}
