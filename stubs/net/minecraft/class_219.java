// Stand-in for Minecraft 1.21.1's RandomChanceLootCondition (net.minecraft.loot.condition.RandomChanceLootCondition, intermediary class_219).
package net.minecraft;

public record class_219() implements class_5341 {
    public static class_5341.class_210 method_932(float arg0) { return null; }  // builder
}
