package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Tall dry grass: a desert plant that bonemeal spreads as short dry grass onto a free neighbouring cell. It grows on the blocks in DRY_VEGETATION_MAY_PLACE_ON and rustles in the desert wind.
 */
public final class TallDryGrassBlock extends DryGrassBlock {
    public static final MapCodec<TallDryGrassBlock> CODEC = method_54094(TallDryGrassBlock::new);

    public TallDryGrassBlock(class_4970.class_2251 settings) {
        // 14 pixels wide, a full block tall.
        super(settings, class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0));
    }

    @Override
    protected MapCodec<TallDryGrassBlock> method_53969() {
        return CODEC;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return enabled() && SpreadableNeighbours.hasSpreadableNeighbourPos(level, pos, shortGrass());
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        if (!enabled()) {
            return;
        }
        SpreadableNeighbours.findSpreadableNeighbourPos(level, pos, shortGrass())
                .ifPresent(target -> level.method_8501(target, shortGrass()));
    }

    private static class_2680 shortGrass() {
        return SpringFloraContent.SHORT_DRY_GRASS.get().method_9564();
    }
}
