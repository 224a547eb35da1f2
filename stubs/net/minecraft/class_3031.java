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

    /** TREE, VEGETATION_PATCH, RANDOM_SELECTOR (the first entry whose chance comes up, else the default), and RANDOM_PATCH and FLOWER (a placed feature tried around the origin); registered so that data naming them reads. */
    static {
        class_2378.method_10226(class_7923.field_41144, "tree", new class_3031<class_4643>(class_4643.CODEC) {
            @Override
            public boolean method_13151(class_5821<class_4643> context) { return class_4643.generate(context); }
        });
        class_2378.method_10226(class_7923.field_41144, "random_selector", new class_3031<class_3141>(class_3141.field_24902) {
            @Override
            public boolean method_13151(class_5821<class_3141> context) { return class_3141.generate(context); }
        });
        class_2378.method_10226(class_7923.field_41144, "vegetation_patch", new class_3031<class_5927>(class_5927.CODEC) {
            @Override
            public boolean method_13151(class_5821<class_5927> context) { return class_5927.generate(context); }
        });
        for (String id : new String[] {"random_patch", "flower"}) {
            class_2378.method_10226(class_7923.field_41144, id, new class_3031<class_4638>(class_4638.CODEC) {
                @Override
                public boolean method_13151(class_5821<class_4638> context) { return class_4638.generate(context); }
            });
        }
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

    /** Places the feature with the given config at a position. */
    public boolean method_13150(FC config, class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {  // generateIfValid
        return world.method_37368(pos) && method_13151(new class_5821<>(java.util.Optional.empty(), world, generator, random, pos, config));
    }

    public void method_37256(class_5281 world, class_2338 pos) {  // markBlocksAboveForPostProcessing
    }
}
