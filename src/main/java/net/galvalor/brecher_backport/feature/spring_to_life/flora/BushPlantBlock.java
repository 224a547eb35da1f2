package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;

/**
 * The bush: a grass-tinted plant that bonemeal copies onto a free neighbouring cell.
 */
public final class BushPlantBlock extends class_2261 implements class_2256 {
    public static final MapCodec<BushPlantBlock> CODEC = method_54094(BushPlantBlock::new);
    /** Full width, 13 of 16 pixels tall. */
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 13.0, 16.0);

    public BushPlantBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<BushPlantBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return enabled() && SpreadableNeighbours.hasSpreadableNeighbourPos(level, pos, state);
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return enabled();
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        if (!enabled()) {
            return;
        }
        SpreadableNeighbours.findSpreadableNeighbourPos(level, pos, state)
                .ifPresent(target -> level.method_8501(target, this.method_9564()));
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled(SpringFloraRegistrar.BUSH);
    }
}
