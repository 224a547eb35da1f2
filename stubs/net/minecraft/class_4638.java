// Stand-in for Minecraft 1.21.1's RandomPatchFeatureConfig (net.minecraft.world.gen.feature.RandomPatchFeatureConfig, intermediary class_4638).
package net.minecraft;

public class class_4638 {
    public class_6880 comp_155;
    public class_6880 comp_155() { return null; }
}
