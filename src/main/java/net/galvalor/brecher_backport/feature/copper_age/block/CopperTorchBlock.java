/*
 * Floor torch block that adds only a serialisation codec to class_2527, which method_53969
 * returns.
 */
package net.galvalor.brecher_backport.feature.copper_age.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2400;
import net.minecraft.class_2527;
import net.minecraft.class_4970;

/**
 * Codec-carrying floor torch wrapper around {@code class_2527}.
 */
public class CopperTorchBlock extends class_2527 {
    /**
     * The particle option is read back through the inherited field_22155. Encoding and decoding
     * therefore carry the same particle and properties that the constructor passes straight to the
     * superclass.
     */
    public static final MapCodec<CopperTorchBlock> CODEC = RecordCodecBuilder.mapCodec(instance ->
        instance.group(
            CopperTorchBlock.field_46475.forGetter(block -> block.field_22155),
            CopperTorchBlock.method_54096()
        ).apply(instance, CopperTorchBlock::new)
    );

    public CopperTorchBlock(class_2400 particleOption, class_4970.class_2251 properties) {
        super(particleOption, properties);
    }

    public MapCodec<? extends class_2527> method_53969() {
        return CODEC;
    }
}
