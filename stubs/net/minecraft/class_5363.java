// Stand-in for Minecraft 1.21.1's DimensionOptions (net.minecraft.world.dimension.DimensionOptions, intermediary class_5363).
package net.minecraft;

public class class_5363 {
    public static class_5321 field_25412;
    public class_5363(class_6880 arg0, class_2794 arg1) {}
    protected class_5363() {}
}
