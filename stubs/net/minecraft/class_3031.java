// Stand-in for Minecraft 1.21.1's Feature (net.minecraft.world.gen.feature.Feature, intermediary class_3031).
package net.minecraft;

import com.mojang.serialization.Codec;

/** Something placed into the world during generation, configured by FC. */
public abstract class class_3031<FC extends class_3037> {
    public static final class_3031<class_3175> field_13518 = new class_3031<>(null) {  // SIMPLE_BLOCK
        @Override
        public boolean method_13151(class_5821<class_3175> context) {
            class_2680 state = context.method_33656().comp_156().method_23455(context.method_33654(), context.method_33655());
            return context.method_33652().method_8652(context.method_33655(), state, 2);
        }
    };

    private final Codec<FC> codec;

    public class_3031(Codec<FC> configCodec) {
        this.codec = configCodec;
    }

    public abstract boolean method_13151(class_5821<FC> context);  // generate

    /** Places the feature with the given config at a position. */
    public boolean method_13150(FC config, class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {  // generateIfValid
        return world.method_37368(pos) && method_13151(new class_5821<>(java.util.Optional.empty(), world, generator, random, pos, config));
    }

    public void method_37256(class_5281 world, class_2338 pos) {  // markBlocksAboveForPostProcessing
    }
}
