// Stand-in for Minecraft 1.21.1's SurvivesExplosionLootCondition (net.minecraft.loot.condition.SurvivesExplosionLootCondition, intermediary class_201).
package net.minecraft;

public class class_201 implements class_5341 {
    public static class_5341.class_210 method_871() { return null; }  // builder
}
