/*
 * Wall-mounted counterpart of the copper torch. It has the same two-field codec, with the particle
 * option taken from field_22155 plus the block properties, and that codec rebuilds the block
 * through the constructor.
 */
package net.galvalor.brecher_backport.feature.copper_age.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2400;
import net.minecraft.class_2555;
import net.minecraft.class_4970;

public class CopperWallTorchBlock extends class_2555 {
    public static final MapCodec<CopperWallTorchBlock> CODEC = RecordCodecBuilder.mapCodec(instance ->
        instance.group(
            CopperWallTorchBlock.field_46475.forGetter(block -> block.field_22155),
            CopperWallTorchBlock.method_54096()
        ).apply(instance, CopperWallTorchBlock::new)
    );

    public CopperWallTorchBlock(class_2400 particleOption, class_4970.class_2251 properties) {
        super(particleOption, properties);
    }

    public MapCodec method_53969() {
        return CODEC;
    }
}
