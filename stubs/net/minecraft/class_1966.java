// Stand-in for Minecraft 1.21.1's BiomeSource (net.minecraft.world.biome.source.BiomeSource, intermediary class_1966).
package net.minecraft;

/** Decides the biome at each noise position of a dimension. */
public abstract class class_1966 {
}
