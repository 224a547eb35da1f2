// Stand-in for Minecraft 1.21.1's VegetationConfiguredFeatures (net.minecraft.world.gen.feature.VegetationConfiguredFeatures, intermediary class_6809).
package net.minecraft;

public class class_6809 {
    public static class_5321 field_35927;
}
