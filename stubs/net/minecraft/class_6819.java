// Stand-in for Minecraft 1.21.1's VegetationPlacedFeatures (net.minecraft.world.gen.feature.VegetationPlacedFeatures, intermediary class_6819).
package net.minecraft;

public class class_6819 {
    public static class_5321 field_36144;
    public static class_5321 field_36145;
    public static class_5321 field_36150;
    public static class_5321 field_36173;
}
