package net.galvalor.brecher_backport.feature.chaos_cubed.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.chaos_cubed.ChaosCubedFeatures;

/**
 * The sulfur spike: a speleothem that hangs from (and grows under) sulfur. A column grows to at
 * most three pieces, and every mechanic that changes the world follows the sulfur_spike feature.
 */
public class SulfurSpikeBlock extends SpeleothemBlock {
    public static final MapCodec<SulfurSpikeBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_2680.field_24734.fieldOf("base_state").forGetter(SulfurSpikeBlock::baseState),
            method_54096()).apply(instance, SulfurSpikeBlock::new));

    /** Root, frustum and tip: growth stops once a column has all three. */
    private static final int MAX_COLUMN_LENGTH = 3;

    public SulfurSpikeBlock(class_2680 baseState, class_4970.class_2251 settings) {
        super(baseState, settings);
    }

    @Override
    protected MapCodec<SulfurSpikeBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected boolean mechanicsEnabled() {
        return CommonInit.features().isEnabled(ChaosCubedFeatures.SULFUR_SPIKE);
    }

    @Override
    protected int maxColumnLength() {
        return MAX_COLUMN_LENGTH;
    }
}
