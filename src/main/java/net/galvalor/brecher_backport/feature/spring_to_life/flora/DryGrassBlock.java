package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.spring_to_life.ambience.AmbientDesertBlockSounds;
import net.galvalor.brecher_backport.feature.spring_to_life.ambience.SpringAmbienceContent;

/**
 * Short and tall dry grass: desert plants that grow on the blocks in DRY_VEGETATION_MAY_PLACE_ON,
 * rustle in the desert wind and take bonemeal while dry_grass is enabled. Each subclass gives its
 * shape and what bonemeal grows.
 */
public abstract class DryGrassBlock extends class_2261 implements class_2256 {
    private final class_265 shape;

    protected DryGrassBlock(class_4970.class_2251 settings, class_265 shape) {
        super(settings);
        this.shape = shape;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return this.shape;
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
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return enabled();
    }

    protected static boolean enabled() {
        return CommonInit.features().isEnabled(SpringFloraRegistrar.DRY_GRASS);
    }
}
