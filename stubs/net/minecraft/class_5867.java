// Stand-in for Minecraft 1.21.1's ChunkSectionCache (net.minecraft.world.ChunkSectionCache, intermediary class_5867).
package net.minecraft;

public class class_5867 {
    public class_5867(class_1936 arg0) {}
    protected class_5867() {}
    public class_2826 method_33944(class_2338 arg0) { return null; }  // getSection
    public class_2680 method_33946(class_2338 arg0) { return null; }  // getBlockState
}
