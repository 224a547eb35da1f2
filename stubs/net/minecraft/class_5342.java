// Stand-in for Minecraft 1.21.1's LootConditionType (net.minecraft.loot.condition.LootConditionType, intermediary class_5342).
package net.minecraft;

public record class_5342() {
}
