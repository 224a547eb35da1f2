// Stand-in for Minecraft 1.21.1's VegetationPatchFeatureConfig (net.minecraft.world.gen.feature.VegetationPatchFeatureConfig, intermediary class_5927).
package net.minecraft;

public class class_5927 {
    protected class_5927() {}
}
