// Stand-in for Minecraft 1.21.1's ConfiguredFeature (net.minecraft.world.gen.feature.ConfiguredFeature, intermediary class_2975).
package net.minecraft;

/** A feature with its config. */
public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {  // feature, config
    public static com.mojang.serialization.Codec<class_2975<?, ?>> field_25833;  // CODEC

    public boolean method_12862(class_5281 world, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {  // generate
        return comp_332.method_13150(comp_333, world, chunkGenerator, random, origin);
    }
}
