// Stand-in for Minecraft 1.21.1's LootNumberProviderTypes (net.minecraft.loot.provider.number.LootNumberProviderTypes, intermediary class_5659).
package net.minecraft;

public class class_5659 {
    public static com.mojang.serialization.Codec field_45888;
}
