// Stand-in for Minecraft 1.21.1's DimensionPadding (net.minecraft.world.gen.structure.DimensionPadding, intermediary class_9778).
package net.minecraft;

public class class_9778 {
    public static class_9778 field_51953;
    public class_9778(int arg0) {}
    protected class_9778() {}
}
