/*
 * Holds decision helpers for straw-bed use and sleep that take plain booleans and return the
 * action, statistic or criterion choice that applies. Only isActiveStrawBed reads the feature
 * state and the level itself.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class StrawBedSleepHooks {
    public enum UseAction {
        INERT,
        SLEEP,
        DESTROY
    }

    private StrawBedSleepHooks() {
    }

    public static boolean isActiveStrawBed(class_1937 level, class_2338 pos) {
        return active(
            FeatureStateAccess.effective().isEnabled(StrawBedContent.FEATURE),
            level.method_8320(pos).method_26204() instanceof StrawBedBlock
        );
    }

    public static boolean active(boolean enabled, boolean isStrawBed) {
        return enabled && isStrawBed;
    }

    /**
     * When off, the result is INERT; when on, it is SLEEP if canSetSpawn is true and DESTROY
     * otherwise.
     */
    public static UseAction useAction(boolean enabled, boolean canSetSpawn) {
        if (!enabled) {
            return UseAction.INERT;
        }
        return canSetSpawn ? UseAction.SLEEP : UseAction.DESTROY;
    }

    /**
     * An active attempt records strawStat and, per shouldTriggerSleptInBedCriterion, skips the
     * criterion.
     */
    public static class_2960 sleptInStat(boolean activeAttempt, class_2960 vanillaStat, class_2960 strawStat) {
        return activeAttempt ? strawStat : vanillaStat;
    }

    public static boolean shouldTriggerSleptInBedCriterion(boolean activeAttempt) {
        return !activeAttempt;
    }
}
