// Stand-in for Minecraft 1.21.1's ChunkSectionPos (net.minecraft.util.math.ChunkSectionPos, intermediary class_4076).
package net.minecraft;

public class class_4076 extends class_2382 {
    public class_4076(int x, int y, int z) {
        super(x, y, z);
    }

    public static int method_18675(int coord) { return coord >> 4; }  // getSectionCoord
    public static int method_18688(int sectionCoord) { return sectionCoord << 4; }  // getBlockCoord
}
