package net.galvalor.brecher_backport.feature.spring_to_life.ambience;

import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * Chance per random display tick that an ordinary leaf block drops a falling leaf. Spruce and
 * cherry leaves are left out, as in vanilla: spruce drops none and cherry has petals of its own.
 */
public final class FallingLeafParticles {
    private static final float CHANCE = 0.01F;
    private static final Set<class_2248> LEAVES = Set.of(
            class_2246.field_10503, class_2246.field_10539, class_2246.field_10335,
            class_2246.field_10098, class_2246.field_10035, class_2246.field_37551,
            class_2246.field_28673, class_2246.field_28674);

    private FallingLeafParticles() {
    }

    /** 0.01 for the listed leaves while falling_leaf_particles is on, and 0 otherwise. */
    public static float chanceFor(class_2680 state) {
        if (!FeatureStateAccess.effective().isEnabled(SpringAmbienceRegistrar.FALLING_LEAF_PARTICLES)) {
            return 0.0F;
        }
        return LEAVES.contains(state.method_26204()) ? CHANCE : 0.0F;
    }
}
