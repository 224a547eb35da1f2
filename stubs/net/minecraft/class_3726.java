// Stand-in for Minecraft 1.21.1's ShapeContext (net.minecraft.block.ShapeContext, intermediary class_3726).
package net.minecraft;

public interface class_3726 {
    public static class_3726 method_16195(class_1297 arg0) { return null; }  // of
}
