// Stand-in for Minecraft 1.21.1's NoiseChunkGenerator (net.minecraft.world.gen.chunk.NoiseChunkGenerator, intermediary class_3754).
package net.minecraft;

public class class_3754 extends class_2794 {
    public class_3754(class_1966 arg0, class_6880 arg1) {}
    protected class_3754() {}
    public class_6880 method_41541() { return null; }  // getSettings
}
