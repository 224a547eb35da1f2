// Stand-in for Minecraft 1.21.1's SurfaceBuilder (net.minecraft.world.gen.surfacebuilder.SurfaceBuilder, intermediary class_6724).
package net.minecraft;

public class class_6724 {
    public class_6724(class_7138 arg0, class_2680 arg1, int arg2, class_6574 arg3) {}
    protected class_6724() {}
}
