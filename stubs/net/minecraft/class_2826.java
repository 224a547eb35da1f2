// Stand-in for Minecraft 1.21.1's ChunkSection (net.minecraft.world.chunk.ChunkSection, intermediary class_2826).
package net.minecraft;

public class class_2826 {
    public class_2826(class_2378 arg0) {}
    protected class_2826() {}
    public class_2680 method_12256(int arg0, int arg1, int arg2, class_2680 arg3, boolean arg4) { return null; }  // setBlockState
}
