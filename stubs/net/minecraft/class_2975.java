// Stand-in for Minecraft 1.21.1's ConfiguredFeature (net.minecraft.world.gen.feature.ConfiguredFeature, intermediary class_2975).
package net.minecraft;

/** A feature with its config. */
public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {  // feature, config
    /** A configured feature written with its feature's id under "type" and its config under "config". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final com.mojang.serialization.Codec<class_2975<?, ?>> field_25833 = class_7923.field_41144.method_39673().dispatch("type",  // CODEC
            (class_2975<?, ?> configured) -> configured.comp_332(), (class_3031<?> feature) -> (com.mojang.serialization.MapCodec) feature.method_28627());
    /** REGISTRY_CODEC: a configured feature of the registry by id, or inline. */
    public static final com.mojang.serialization.Codec<class_6880<class_2975<?, ?>>> field_25834 = class_6895.entry(class_7924.field_41239, field_25833);

    public boolean method_12862(class_5281 world, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {  // generate
        return comp_332.method_13150(comp_333, world, chunkGenerator, random, origin);
    }
}
