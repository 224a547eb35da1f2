/*
 * Defines a plant block that takes its spreading behaviour from SpreadingBushBlock and adds only
 * its codec, its outline shape and the SpringFloraRegistrar.BUSH key it hands to the parent
 * constructor.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * The bush: a grass-tinted plant that bonemeal copies onto a free neighbouring cell.
 */
public final class BushPlantBlock extends SpreadingBushBlock {
    /**
     * Built from the settings constructor alone, so the codec stores no fields of its own;
     * method_53969 returns this same instance.
     */
    public static final MapCodec<BushPlantBlock> CODEC = method_54094(BushPlantBlock::new);
    /** Full width, 13 of 16 pixels tall. */
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 13.0, 16.0);

    public BushPlantBlock(class_4970.class_2251 settings) {
        // FireflyBushBlock passes its own key to the same parent constructor in the same way.
        super(settings, SpringFloraRegistrar.BUSH);
    }

    @Override
    protected MapCodec<BushPlantBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The same box for every state and position, since the bush has no properties that change
        // its size.
        return SHAPE;
    }
}
