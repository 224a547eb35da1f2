// Stand-in for Minecraft 1.21.1's DamageSourcePropertiesLootCondition (net.minecraft.loot.condition.DamageSourcePropertiesLootCondition, intermediary class_190).
package net.minecraft;

public record class_190() implements class_5341 {
    public static class_5341.class_210 method_837(class_2022.class_2023 arg0) { return null; }  // builder
}
