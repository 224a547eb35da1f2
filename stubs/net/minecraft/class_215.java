// Stand-in for Minecraft 1.21.1's EntityPropertiesLootCondition (net.minecraft.loot.condition.EntityPropertiesLootCondition, intermediary class_215).
package net.minecraft;

public record class_215() implements class_5341 {
    public static class_5341.class_210 method_27865(class_47.class_50 arg0, class_2048 arg1) { return null; }  // builder
    public static class_5341.class_210 method_917(class_47.class_50 arg0, class_2048.class_2049 arg1) { return null; }  // builder
}
