// Stand-in for Minecraft 1.21.1's FlatChunkGeneratorLayer (net.minecraft.world.gen.chunk.FlatChunkGeneratorLayer, intermediary class_3229).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** One layer of a flat world: a block, so many blocks thick. */
public record class_3229(int thickness, class_2248 block) {
    public static final Codec<class_3229> field_24974 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            Codec.intRange(0, 4064).fieldOf("height").forGetter(class_3229::thickness),
            class_7923.field_41175.method_39673().fieldOf("block").orElse(class_2246.field_10124).forGetter(class_3229::block)
    ).apply(instance, class_3229::new));
}
