// Stand-in for Minecraft 1.21.1's BiomeSupplier (net.minecraft.world.biome.source.BiomeSupplier, intermediary class_6780).
package net.minecraft;

public class class_6780 {
    public class_6880 method_38109(int arg0, int arg1, int arg2, class_6544.class_6552 arg3) { return null; }  // getBiome
}
