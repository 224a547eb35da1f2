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
 * Short dry grass: a desert plant that bonemeal grows into tall dry grass. It grows on the blocks in DRY_VEGETATION_MAY_PLACE_ON and rustles in the desert wind.
 */
public final class ShortDryGrassBlock extends DryGrassBlock {
    public static final MapCodec<ShortDryGrassBlock> CODEC = method_54094(ShortDryGrassBlock::new);

    public ShortDryGrassBlock(class_4970.class_2251 settings) {
        // 12 pixels wide, 10 tall.
        super(settings, class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0));
    }

    @Override
    protected MapCodec<ShortDryGrassBlock> method_53969() {
        return CODEC;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return enabled();
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        if (!enabled()) {
            return;
        }
        level.method_8501(pos, SpringFloraContent.TALL_DRY_GRASS.get().method_9564());
    }
}
