// Stand-in for Minecraft 1.21.1's FeatureConfig (net.minecraft.world.gen.feature.FeatureConfig, intermediary class_3037).
package net.minecraft;

public interface class_3037 {
    public default java.util.stream.Stream method_30649() { return null; }  // getDecoratedFeatures
}
