package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;

/**
 * A bush that bonemeal copies onto a free neighbouring cell, as long as its feature is enabled.
 * The bush and the firefly bush spread the same way and differ only in looks and ambience.
 */
public abstract class SpreadingBushBlock extends class_2261 implements class_2256 {
    private final String feature;

    /**
     * @param feature the feature id (from SpringFloraRegistrar) that must be enabled for bonemeal
     *     to spread the bush
     */
    protected SpreadingBushBlock(class_4970.class_2251 settings, String feature) {
        super(settings);
        this.feature = feature;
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

    private boolean enabled() {
        return CommonInit.features().isEnabled(this.feature);
    }
}
