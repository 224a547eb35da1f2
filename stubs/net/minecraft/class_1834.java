// Stand-in for Minecraft 1.21.1's ToolMaterials (net.minecraft.item.ToolMaterials, intermediary class_1834).
package net.minecraft;

import java.util.function.Supplier;

/** The vanilla tool materials: durability, mining speed, attack damage and enchantability. */
public enum class_1834 implements class_1832 {
    field_8922(59, 2.0F, 0.0F, 15),  // WOOD
    field_8927(131, 4.0F, 1.0F, 5),  // STONE
    field_8923(250, 6.0F, 2.0F, 14),  // IRON
    field_8930(1561, 8.0F, 3.0F, 10),  // DIAMOND
    field_8929(32, 12.0F, 0.0F, 22),  // GOLD
    field_22033(2031, 9.0F, 4.0F, 15);  // NETHERITE

    private final int durability;
    private final float miningSpeed;
    private final float attackDamage;
    private final int enchantability;

    class_1834(int durability, float miningSpeed, float attackDamage, int enchantability) {
        this.durability = durability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
    }

    @Override
    public int method_8025() { return durability; }  // getDurability
    @Override
    public float method_8027() { return miningSpeed; }  // getMiningSpeedMultiplier
    @Override
    public float method_8028() { return attackDamage; }  // getAttackDamage
    @Override
    public int method_8026() { return enchantability; }  // getEnchantability
}
