package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomNight;

/**
 * The firefly bush: fireflies drift around it wherever it is dark enough, it buzzes under the
 * open night sky, and bonemeal copies it onto a free neighbouring cell.
 */
public final class FireflyBushBlock extends SpreadingBushBlock {
    public static final MapCodec<FireflyBushBlock> CODEC = method_54094(FireflyBushBlock::new);
    private static final int IDLE_SOUND_CHANCE = 30;
    /** Fireflies show only at or below this light level, on 7 ticks in 10. */
    private static final int FIREFLY_MAX_LIGHT = 13;
    private static final double FIREFLY_CHANCE = 0.7;
    private static final double FIREFLY_HORIZONTAL_RANGE = 10.0;
    private static final double FIREFLY_VERTICAL_RANGE = 5.0;

    public FireflyBushBlock(class_4970.class_2251 settings) {
        super(settings, SpringFloraRegistrar.FIREFLY_BUSH);
    }

    @Override
    protected MapCodec<FireflyBushBlock> method_53969() {
        return CODEC;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!FeatureStateAccess.effective().isEnabled(SpringFloraRegistrar.FIREFLY_BUSH)) {
            return;
        }
        // Only a bush with open sky above it buzzes, and only at natural night.
        if (random.method_43048(IDLE_SOUND_CHANCE) == 0 && EyeblossomNight.isNaturalNight(level)
                && level.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260())
                <= pos.method_10264()) {
            level.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    SpringFloraContent.FIREFLY_BUSH_IDLE.get(), class_3419.field_15256, 1.0F, 1.0F, false);
        }
        if (level.method_22339(pos) <= FIREFLY_MAX_LIGHT && random.method_43058() <= FIREFLY_CHANCE) {
            double x = pos.method_10263() + random.method_43058() * FIREFLY_HORIZONTAL_RANGE - FIREFLY_HORIZONTAL_RANGE / 2.0;
            double y = pos.method_10264() + random.method_43058() * FIREFLY_VERTICAL_RANGE;
            double z = pos.method_10260() + random.method_43058() * FIREFLY_HORIZONTAL_RANGE - FIREFLY_HORIZONTAL_RANGE / 2.0;
            level.method_8406((class_2394) SpringFloraContent.FIREFLY.get(), x, y, z, 0.0, 0.0, 0.0);
        }
    }
}
