/*
 * Leaf block that, on its random display ticks and while the client feature poplar_leaves is
 * enabled, sometimes plays an ambient sound and sometimes spawns a particle below itself. The
 * sound also needs the neighbour pattern checked by ambientClusterPresent, and the particle needs
 * the block below to lack a full face toward field_11036. The particle type comes from the holder
 * given at construction.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2396;
import net.minecraft.class_2397;
import net.minecraft.class_2400;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PoplarLeavesBlock extends class_2397 {
    /**
     * Read on each particle spawn and cast to class_2400, so the holder has to hold a type of that
     * class.
     */
    private final ModContent.Holder<class_2396<?>> particle;

    public PoplarLeavesBlock(ModContent.Holder<class_2396<?>> particle, class_4970.class_2251 properties) {
        super(properties);
        this.particle = particle;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // The parent tick runs first and does not depend on the feature flag.
        super.method_9496(state, level, pos, random);
        if (!ClientFeatureState.current().isEnabled("poplar_leaves")) {
            return;
        }
        // The 1 in 300 roll comes first, so the neighbour scan runs only on about 0.33% of ticks.
        if (random.method_43048(300) == 0 && ambientClusterPresent(level, pos, state.method_26204())) {
            level.method_8486(
                    pos.method_10263(),
                    pos.method_10264(),
                    pos.method_10260(),
                    ModContent.POPLAR_LEAVES_AMBIENT.get(),
                    class_3419.field_15256,
                    1.0F,
                    1.0F,
                    false
            );
        }
        // On about 1% of ticks the particle starts 0.05 below the block's bottom, at a random x
        // and z within it and with zero velocity.
        if (random.method_43057() < 0.01F) {
            class_2338 below = pos.method_10074();
            if (!class_2248.method_9501(level.method_8320(below).method_26220(level, below), class_2350.field_11036)) {
                level.method_8406(
                        (class_2400) particle.get(),
                        pos.method_10263() + random.method_43058(),
                        pos.method_10264() - 0.05D,
                        pos.method_10260() + random.method_43058(),
                        0.0D,
                        0.0D,
                        0.0D
                );
            }
        }
    }

    /**
     * Counts neighbours over class_2350.class_2353.field_11062 that carry the ambience tag or are
     * the same block, and one neighbour can count for both. Returns true as soon as the running
     * counts are exactly one and three: leaf, leaf, tagged, leaf gives true on the fourth
     * neighbour. A second tagged neighbour counted before the third leaf rules out a match.
     */
    private static boolean ambientClusterPresent(class_1937 level, class_2338 pos, class_2248 block) {
        int logs = 0;
        int leaves = 0;
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2680 neighbor = level.method_8320(pos.method_10093(direction));
            if (neighbor.method_26164(WildernessBoundRegistrar.REQUIRED_FOR_POPLAR_LEAF_AMBIENCE)) {
                logs++;
            }
            if (neighbor.method_27852(block)) {
                leaves++;
            }
            if (logs == 1 && leaves == 3) {
                return true;
            }
        }
        return false;
    }
}
