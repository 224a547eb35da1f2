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
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.spring_to_life.ambience.AmbientDesertBlockSounds;
import net.galvalor.brecher_backport.feature.spring_to_life.ambience.SpringAmbienceContent;

/**
 * Short dry grass: a desert plant that bonemeal grows into tall dry grass. It grows on the blocks in DRY_VEGETATION_MAY_PLACE_ON and rustles in the desert wind.
 */
public final class ShortDryGrassBlock extends class_2261 implements class_2256 {
    public static final MapCodec<ShortDryGrassBlock> CODEC = method_54094(ShortDryGrassBlock::new);
    /** 12 pixels wide, 10 tall. */
    private static final class_265 SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0);

    public ShortDryGrassBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<ShortDryGrassBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 level, class_2338 pos) {
        return floor.method_26164(SpringFloraRegistrar.DRY_VEGETATION_MAY_PLACE_ON);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Dry grass sounds at the block itself: common code has no listener position to use.
        AmbientDesertBlockSounds.playAmbientBlockSounds(state, level, pos, random,
                () -> level.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                        SpringAmbienceContent.DRY_GRASS_AMBIENT.get(), class_3419.field_15256, 1.0F, 1.0F, false));
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return enabled();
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
        level.method_8501(pos, SpringFloraContent.TALL_DRY_GRASS.get().method_9564());
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled(SpringFloraRegistrar.DRY_GRASS);
    }
}
