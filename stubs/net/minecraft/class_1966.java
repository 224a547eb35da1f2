// Stand-in for Minecraft 1.21.1's BiomeSource (net.minecraft.world.biome.source.BiomeSource, intermediary class_1966).
package net.minecraft;

/** Decides the biome at each noise position of a dimension. */
public abstract class class_1966 {
    /** The biome at a biome-grid position (block coordinates / 4), given the climate sampler. */
    public abstract class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise);  // getBiome
}
