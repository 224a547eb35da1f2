// Stand-in for Minecraft 1.21.1's FeatureConfig (net.minecraft.world.gen.feature.FeatureConfig, intermediary class_3037).
package net.minecraft;

import java.util.stream.Stream;

/** The settings of a feature. */
public interface class_3037 {
    /** The configured features this config places in turn; none by default. */
    default Stream<class_2975<?, ?>> method_30649() {  // getDecoratedFeatures
        return Stream.empty();
    }
}
