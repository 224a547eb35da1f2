// Stand-in for Minecraft 1.21.1's InvertedLootCondition (net.minecraft.loot.condition.InvertedLootCondition, intermediary class_207).
package net.minecraft;

public record class_207() implements class_5341 {
    public static class_5341.class_210 method_889(class_5341.class_210 arg0) { return null; }  // builder
}
