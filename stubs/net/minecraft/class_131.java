// Stand-in for Minecraft 1.21.1's LootFunctionTypes (net.minecraft.loot.function.LootFunctionTypes, intermediary class_131).
package net.minecraft;

public class class_131 {
    public static com.mojang.serialization.Codec field_50023;
}
