package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.slime_block_sneak_fall;

import net.minecraft.class_1297;
import net.galvalor.brecher_backport.CommonInit;

public final class SlimeBlockSneakFallBehavior {
    private SlimeBlockSneakFallBehavior() {}

    /**
     * Returns whether the fall damage of this landing is cancelled: the feature
     * must be enabled and the entity must be suppressing the slime bounce.
     */
    public static boolean cancelsFallDamage(class_1297 entity) {
        return cancelsFallDamage(
                CommonInit.features().isEnabled(SlimeBlockSneakFallRegistrar.FEATURE),
                entity.method_21750());
    }

    /**
     * Plain booleans make this rule testable without an entity or the feature registry. Damage is
     * cancelled only when both inputs are true.
     */
    static boolean cancelsFallDamage(boolean featureEnabled, boolean suppressingBounce) {
        return featureEnabled && suppressingBounce;
    }
}
