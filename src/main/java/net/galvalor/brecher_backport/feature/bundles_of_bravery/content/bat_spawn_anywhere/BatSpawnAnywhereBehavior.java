/*
 * Decides whether a bat may spawn at a position. checkRules builds a SpawnPolicy from two feature
 * flags and today's date, then rejects on a height ceiling, then on a brightness-against-random
 * rate roll, then on an optional block-below tag, before deferring to the shared mob spawn check.
 * ratePolicy, spawnPolicy and passesRate take their inputs as arguments, so they can be called
 * with any date, flag or random source.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bat_spawn_anywhere;

import java.time.LocalDate;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1420;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;

/** Bat spawn rules for the bat_spawn_anywhere and stable_bat_spawn_rate features. */
public final class BatSpawnAnywhereBehavior {
    private BatSpawnAnywhereBehavior() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled(BatSpawnAnywhereRegistrar.FEATURE);
    }

    public static boolean stableRateEnabled() {
        return CommonInit.features().isEnabled("stable_bat_spawn_rate");
    }
    public static boolean checkRules(class_1299<class_1420> type, class_1936 level, class_3730 spawnType,
                                     class_2338 pos, class_5819 random) {
        boolean laterPlacement = enabled();
        boolean stableRate = stableRateEnabled();
        // LocalDate.now() reads the system clock, so without the stable rate flag the result of a
        // spawn check shifts with the calendar.
        SpawnPolicy policy = spawnPolicy(laterPlacement, stableRate, LocalDate.now());
        // The height ceiling is checked before any random draw, so rejected positions
        // consume no randomness.
        int ceiling = policy.surfaceCeiling()
                ? level.method_8598(class_2902.class_2903.field_13202, pos).method_10264()
                : level.method_8615();
        // With the placement flag off the ceiling is sea level; with it on it is the surface
        // height of this column. Either way, a position at or above the ceiling is rejected.
        if (pos.method_10264() >= ceiling) {
            return false;
        }
        if (!passesRate(policy.rate(), level.method_22339(pos), random)) {
            return false;
        }
        // The tag is checked against the block directly below the spawn position, and only when
        // the placement flag is on.
        if (policy.requireSubstrate()
                && !level.method_8320(pos.method_10074()).method_26164(BatSpawnAnywhereRegistrar.BATS_SPAWNABLE_ON)) {
            return false;
        }
        return class_1308.method_20636(type, level, spawnType, pos, random);
    }

    /**
     * The stable rate always keeps the coin flip with bound 4. Otherwise 20 October through 3
     * November inclusive drops the flip and widens the bound to 7: 31 October gives (false, 7), 4
     * November gives (true, 4).
     */
    public static RatePolicy ratePolicy(LocalDate date, boolean stableRate) {
        if (stableRate) {
            return new RatePolicy(true, 4);
        }
        boolean halloween = (date.getMonthValue() == 10 && date.getDayOfMonth() >= 20)
                || (date.getMonthValue() == 11 && date.getDayOfMonth() <= 3);
        return new RatePolicy(!halloween, halloween ? 7 : 4);
    }

    public static SpawnPolicy spawnPolicy(boolean laterPlacement, boolean stableRate, LocalDate date) {
        return new SpawnPolicy(laterPlacement, laterPlacement, ratePolicy(date, stableRate));
    }

    public static boolean passesRate(RatePolicy policy, int brightness, class_5819 random) {
        if (policy.consumeHalfRoll() && random.method_43056()) {
            return false;
        }
        // The draw runs from 0 to bound minus 1. With bound 4, brightness 4 or more never passes
        // and brightness 3 passes only on a draw of 3.
        return brightness <= random.method_43048(policy.brightnessBound());
    }

    public record RatePolicy(boolean consumeHalfRoll, int brightnessBound) {}

    public record SpawnPolicy(boolean surfaceCeiling, boolean requireSubstrate, RatePolicy rate) {}
}
