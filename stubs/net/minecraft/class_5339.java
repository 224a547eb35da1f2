// Stand-in for Minecraft 1.21.1's LootFunctionType (net.minecraft.loot.function.LootFunctionType, intermediary class_5339).
package net.minecraft;

/** A kind of loot function: the codec that reads and writes it. */
public record class_5339<T extends class_117>(com.mojang.serialization.MapCodec<T> codec) {
}
