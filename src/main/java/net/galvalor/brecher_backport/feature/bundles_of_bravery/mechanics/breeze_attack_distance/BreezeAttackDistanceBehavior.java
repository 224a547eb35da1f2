/*
 * Range rule for Breeze attacks, plus the feature check that selects it.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.breeze_attack_distance;

import net.galvalor.brecher_backport.CommonInit;

public final class BreezeAttackDistanceBehavior {
    /**
     * It is compared against squared distance, so it stands for a range of 16.
     */
    public static final double MAX_ATTACK_DISTANCE_SQUARED = 256.0D;

    private BreezeAttackDistanceBehavior() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled(BreezeAttackDistanceRegistrar.FEATURE);
    }

    public static boolean isTargetWithinRange(double distanceSquared) {
        return distanceSquared < MAX_ATTACK_DISTANCE_SQUARED;
    }

    /**
     * Without terminal rules, a lower bound of 4.0 (a range of 2) also applies. Squared distance
     * 1.0 passes with terminal rules and fails without them.
     */
    static boolean isTargetWithinRange(double distanceSquared, boolean terminalRules) {
        return terminalRules ? isTargetWithinRange(distanceSquared)
                : distanceSquared > 4.0D && distanceSquared < MAX_ATTACK_DISTANCE_SQUARED;
    }
}
