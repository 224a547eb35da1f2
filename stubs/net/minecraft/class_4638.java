// Stand-in for Minecraft 1.21.1's RandomPatchFeatureConfig (net.minecraft.world.gen.feature.RandomPatchFeatureConfig, intermediary class_4638).
package net.minecraft;

import java.util.stream.Stream;

/** Tries a placed feature so many times around the origin, spread out horizontally and vertically. */
public record class_4638(int tries, int xzSpread, int ySpread, class_6880<class_6796> comp_155) implements class_3037 {  // feature
    @Override
    public Stream<class_2975<?, ?>> method_30649() {  // getDecoratedFeatures
        return comp_155.comp_349().method_39643();
    }
}
