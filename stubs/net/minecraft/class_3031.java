// Stand-in for Minecraft 1.21.1's Feature (net.minecraft.world.gen.feature.Feature, intermediary class_3031).
package net.minecraft;

import com.mojang.serialization.Codec;

/** Something placed into the world during generation, configured by FC. */
public abstract class class_3031<FC extends class_3037> {
    public static final class_3031<class_3175> field_13518 = class_2378.method_10226(class_7923.field_41144, "simple_block", new class_3031<>(class_3175.field_24910) {  // SIMPLE_BLOCK
        @Override
        public boolean method_13151(class_5821<class_3175> context) {
            class_2680 state = context.method_33656().comp_156().method_23455(context.method_33654(), context.method_33655());
            return context.method_33652().method_8652(context.method_33655(), state, 2);
        }
    });

    /** NO_OP: places nothing; registered as minecraft:no_op. */
    public static final class_3031<class_3111> field_13517 = class_2378.method_10226(class_7923.field_41144, "no_op",  // NO_OP
            new class_3031<>(class_3111.field_24893) {
                @Override
                public boolean method_13151(class_5821<class_3111> context) { return true; }
            });

    /** The other vanilla features the stand-in has, registered so that data naming them reads. */
    static {
        feature("tree", class_4643.CODEC, class_4643::generate);
        // The first entry whose chance comes up, else the default.
        feature("random_selector", class_3141.field_24902, class_3141::generate);
        feature("vegetation_patch", class_5927.CODEC, class_5927::generate);
        // A placed feature tried around the origin.
        feature("random_patch", class_4638.CODEC, class_4638::generate);
        feature("flower", class_4638.CODEC, class_4638::generate);
    }

    private final Codec<FC> codec;
    private final com.mojang.serialization.MapCodec<class_2975<FC, class_3031<FC>>> configuredCodec;

    public class_3031(Codec<FC> configCodec) {
        this.codec = configCodec;
        this.configuredCodec = configCodec == null ? null
                : configCodec.fieldOf("config").xmap(config -> new class_2975<>(this, config), class_2975::comp_333);
    }

    /** A configured feature of this feature, its config under "config" (null when the stand-in has no config codec). */
    public com.mojang.serialization.MapCodec<class_2975<FC, class_3031<FC>>> method_28627() {  // getCodec
        return configuredCodec;
    }

    public abstract boolean method_13151(class_5821<FC> context);  // generate

    private static <C extends class_3037> void feature(String id, Codec<C> codec, java.util.function.Predicate<class_5821<C>> generate) {
        class_2378.method_10226(class_7923.field_41144, id, new class_3031<C>(codec) {
            @Override
            public boolean method_13151(class_5821<C> context) { return generate.test(context); }
        });
    }

    /** Places the feature with the given config at a position. */
    public boolean method_13150(FC config, class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {  // generateIfValid
        return world.method_37368(pos) && method_13151(new class_5821<>(java.util.Optional.empty(), world, generator, random, pos, config));
    }

    public void method_37256(class_5281 world, class_2338 pos) {  // markBlocksAboveForPostProcessing
    }
}
