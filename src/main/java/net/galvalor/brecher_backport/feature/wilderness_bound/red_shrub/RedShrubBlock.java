/*
 * Plant block whose three class_2256 hooks place a copy of itself on a neighbouring position
 * chosen by SpreadableNeighbours. Each hook is gated by the red_shrub feature flag read from
 * CommonInit, and every state uses one fixed outline.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.red_shrub;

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
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpreadableNeighbours;

public final class RedShrubBlock extends class_2261 implements class_2256 {
    public static final MapCodec<RedShrubBlock> CODEC = method_54094(RedShrubBlock::new);

    /**
     * Full 16 by 16 footprint and 13 of 16 pixels tall.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 13.0D, 16.0D);

    public RedShrubBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<RedShrubBlock> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        // With the flag off this returns false without asking SpreadableNeighbours.
        return enabled() && SpreadableNeighbours.hasSpreadableNeighbourPos(level, pos, state);
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return enabled();
    }

    /**
     * The flag is read again here, so nothing is placed if it is off when this runs. An empty
     * result from findSpreadableNeighbourPos also places nothing; otherwise the target receives
     * this block's default state.
     */
    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        if (!enabled()) {
            return;
        }
        SpreadableNeighbours.findSpreadableNeighbourPos(level, pos, state)
                .ifPresent(target -> level.method_8501(target, method_9564()));
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled("red_shrub");
    }
}
