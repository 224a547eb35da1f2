// Stand-in for Minecraft 1.21.1's ChunkGenerator (net.minecraft.world.gen.chunk.ChunkGenerator, intermediary class_2794).
package net.minecraft;

public class class_2794 {
    public class_2794(class_1966 arg0) {}
    public class_2794(class_1966 arg0, java.util.function.Function arg1) {}
    protected class_2794() {}
    public class_1966 method_12098() { return null; }  // getBiomeSource
    public int method_16398() { return 0; }  // getSeaLevel
}
