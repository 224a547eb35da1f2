// Stand-in for Minecraft 1.21.1's RandomPatchFeatureConfig (net.minecraft.world.gen.feature.RandomPatchFeatureConfig, intermediary class_4638).
package net.minecraft;

import java.util.stream.Stream;

/** Tries a placed feature so many times around the origin, spread out horizontally and vertically. */
public record class_4638(int tries, int xzSpread, int ySpread, class_6880<class_6796> comp_155) implements class_3037 {  // feature
    /** CODEC: {"tries", "xz_spread", "y_spread", "feature": a placed feature by id or inline}. */
    static final com.mojang.serialization.Codec<class_4638> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
            com.mojang.serialization.Codec.intRange(1, Integer.MAX_VALUE).fieldOf("tries").orElse(128).forGetter(class_4638::tries),
            com.mojang.serialization.Codec.intRange(0, Integer.MAX_VALUE).fieldOf("xz_spread").orElse(7).forGetter(class_4638::xzSpread),
            com.mojang.serialization.Codec.intRange(0, Integer.MAX_VALUE).fieldOf("y_spread").orElse(3).forGetter(class_4638::ySpread),
            class_6796.field_35730.fieldOf("feature").forGetter(class_4638::comp_155)
    ).apply(instance, class_4638::new));

    /** Places the feature at {@code tries} random spots around the origin; true when one placed something. */
    static boolean generate(class_5821<class_4638> context) {
        class_4638 config = context.method_33656();
        class_5819 random = context.method_33654();
        boolean placed = false;
        for (int i = 0; i < config.tries(); i++) {
            class_2338 pos = context.method_33655().method_10069(
                    random.method_43048(config.xzSpread() + 1) - random.method_43048(config.xzSpread() + 1),
                    random.method_43048(config.ySpread() + 1) - random.method_43048(config.ySpread() + 1),
                    random.method_43048(config.xzSpread() + 1) - random.method_43048(config.xzSpread() + 1));
            placed |= config.comp_155().comp_349().method_39644(context.method_33652(), context.method_33653(), random, pos);
        }
        return placed;
    }

    @Override
    public Stream<class_2975<?, ?>> method_30649() {  // getDecoratedFeatures
        return comp_155.comp_349().method_39643();
    }
}
