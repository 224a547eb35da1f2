// Stand-in for Minecraft 1.21.1's RecipeSerializer (net.minecraft.recipe.RecipeSerializer, intermediary class_1865).
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
    public default com.mojang.serialization.MapCodec method_53736() { return null; }  // codec
    public default class_9139 method_56104() { return null; }  // packetCodec
}
