/*
 * Copper bars block with no weathering of its own. It adds only a codec to the inherited bars
 * type; method_54094 builds that codec from the single-properties constructor, and method_53969
 * returns it.
 */
package net.galvalor.brecher_backport.feature.copper_age.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2389;
import net.minecraft.class_4970;

/**
 * Non-weathering copper bars; the codec just wraps the generic bars constructor.
 */
public class CopperBarsBlock extends class_2389 {
    public static final MapCodec<CopperBarsBlock> CODEC = CopperBarsBlock.method_54094(CopperBarsBlock::new);

    public CopperBarsBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    public MapCodec<? extends class_2389> method_53969() {
        return CODEC;
    }
}
