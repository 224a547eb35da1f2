// Stand-in for Minecraft 1.21.1's FixedBiomeSource (net.minecraft.world.biome.source.FixedBiomeSource, intermediary class_1992).
package net.minecraft;

/** One biome everywhere. */
public class class_1992 extends class_1966 {
    private final class_6880<class_1959> biome;

    public class_1992(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {  // getBiome
        return biome;
    }
}
