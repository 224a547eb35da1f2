// Stand-in for Minecraft 1.21.1's RandomFeatureConfig (net.minecraft.world.gen.feature.RandomFeatureConfig, intermediary class_3141).
package net.minecraft;

public class class_3141 implements class_3037 {
    public java.util.List field_13744;  // features
    public class_6880 field_13745;  // defaultFeature
    public class_3141(java.util.List arg0, class_6880 arg1) {}
    protected class_3141() {}
}
