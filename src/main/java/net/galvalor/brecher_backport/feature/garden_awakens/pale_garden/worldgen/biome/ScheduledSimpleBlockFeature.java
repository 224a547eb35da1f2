/*
 * World-generation feature that puts one block state at the feature origin and can schedule a tick
 * for it. The state comes from the configuration's provider; two-block plants are placed as both
 * halves. When the state cannot survive at the origin, nothing is written.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome;

import com.mojang.serialization.Codec;

import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5821;

public final class ScheduledSimpleBlockFeature extends class_3031<ScheduledSimpleBlockConfiguration> {
    public ScheduledSimpleBlockFeature(Codec<ScheduledSimpleBlockConfiguration> codec) {
        super(codec);
    }

    public boolean method_13151(class_5821<ScheduledSimpleBlockConfiguration> context) {
        ScheduledSimpleBlockConfiguration config = context.method_33656();
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        class_2680 state = config.toPlace().method_23455(context.method_33654(), origin);

        // Survival is checked before any write, so an unsupported state leaves the world untouched
        // and the feature reports false.
        if (!state.method_26184(level, origin)) {
            return false;
        }

        // Two-block plants need air above the origin for their upper half; the plant helper then
        // writes both halves with flag 2.
        if (state.method_26204() instanceof class_2320) {
            if (!level.method_22347(origin.method_10084())) {
                return false;
            }
            class_2320.method_10021(level, state, origin, 2);
        } else {
            level.method_8652(origin, state, 2);
        }

        if (config.scheduleTick()) {
            // Ticks whatever block is actually at the origin after placement, one tick later.
            level.method_39279(origin, level.method_8320(origin).method_26204(), 1);
        }

        return true;
    }
}
