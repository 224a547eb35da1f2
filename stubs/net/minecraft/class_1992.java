// Stand-in for Minecraft 1.21.1's FixedBiomeSource (net.minecraft.world.biome.source.FixedBiomeSource, intermediary class_1992).
package net.minecraft;

public class class_1992 extends class_1966 {
    public class_1992(class_6880 arg0) {}
    protected class_1992() {}
}
