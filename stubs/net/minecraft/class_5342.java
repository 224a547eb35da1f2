// Stand-in for Minecraft 1.21.1's LootConditionType (net.minecraft.loot.condition.LootConditionType, intermediary class_5342).
package net.minecraft;

/** A kind of loot condition: the codec that reads and writes it. */
public record class_5342(com.mojang.serialization.MapCodec<? extends class_5341> codec) {
}
