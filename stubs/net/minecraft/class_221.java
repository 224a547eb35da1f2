// Stand-in for Minecraft 1.21.1's KilledByPlayerLootCondition (net.minecraft.loot.condition.KilledByPlayerLootCondition, intermediary class_221).
package net.minecraft;

public class class_221 implements class_5341 {
    public static class_5341.class_210 method_939() { return null; }  // builder
}
