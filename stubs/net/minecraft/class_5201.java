// Stand-in for Minecraft 1.21.1's FeatureSize (net.minecraft.world.gen.feature.size.FeatureSize, intermediary class_5201).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** The room a tree needs around its trunk, by height. */
public abstract class class_5201 {
    private static final String TWO_LAYERS = "minecraft:two_layers_feature_size";
    /** CODEC: {"type": ..., ...}; the stand-in reads the two-layers kind. */
    static final Codec<class_5201> CODEC = Codec.STRING.dispatch("type", size -> TWO_LAYERS,
            type -> type.equals(TWO_LAYERS) ? TwoLayers.CODEC : MapCodec.<class_5201>unit((class_5201) null)
                    .flatXmap(none -> DataResult.error(() -> "Unknown feature size type " + type), DataResult::success));

    /** One size below {@code limit} blocks up the trunk, another above. */
    static final class TwoLayers extends class_5201 {
        static final MapCodec<TwoLayers> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.intRange(0, 81).fieldOf("limit").orElse(1).forGetter(size -> size.limit),
                Codec.intRange(0, 16).fieldOf("lower_size").orElse(0).forGetter(size -> size.lowerSize),
                Codec.intRange(0, 16).fieldOf("upper_size").orElse(1).forGetter(size -> size.upperSize)
        ).apply(instance, TwoLayers::new));
        private final int limit;
        private final int lowerSize;
        private final int upperSize;

        TwoLayers(int limit, int lowerSize, int upperSize) {
            this.limit = limit;
            this.lowerSize = lowerSize;
            this.upperSize = upperSize;
        }
    }
}
