/*
 * Holds the feature's tuning values and the decisions built on them. Each getter calls enabled()
 * on every call and returns the TERMINAL_ value when the "bee_hive_return_behavior" feature is on,
 * or the LEGACY_ value when it is off, so a change to the feature state shows up on the next call.
 * findReachableFlower scans nearby blocks for a flower the bee can path to, and it keeps a
 * caller-owned cache of failed candidates between scans. shouldStayInHive turns weather and time
 * of day into a yes/no answer through a package-private overload that needs no level.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import java.util.Optional;

import net.minecraft.class_11;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3481;
import net.minecraft.class_4466;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomBeeHooks;

public final class BeeHiveReturnBehavior {
    public static final int LEGACY_TRAVEL_LIMIT = 32;
    public static final int TERMINAL_TRAVEL_LIMIT = 48;
    public static final int LEGACY_TRAVEL_TICKS = 600;
    public static final int TERMINAL_TRAVEL_TICKS = 2_400;
    public static final int LEGACY_KNOWN_FLOWER_RETRY_TICKS = 2_400;
    public static final int TERMINAL_KNOWN_FLOWER_RETRY_TICKS = 600;
    public static final int LEGACY_WANDER_THRESHOLD = 22;
    public static final int TERMINAL_RESTRICTED_WANDER_THRESHOLD = 24;
    public static final int TERMINAL_DEFAULT_WANDER_THRESHOLD = 32;
    /**
     * This many ticks are added to the current game time to set when a flower whose path just
     * failed may be tried again.
     */
    public static final int UNREACHABLE_FLOWER_RETRY_TICKS = 600;
    public static final int VALIDATION_COOLDOWN_MIN = 20;
    public static final int VALIDATION_COOLDOWN_MAX = 40;
    public static final int DROP_HIVE_COOLDOWN = 200;
    public static final int POLLINATION_STOP_COOLDOWN = 200;
    public static final int DROP_FLOWER_COOLDOWN_MIN = 20;
    public static final int DROP_FLOWER_COOLDOWN_MAX = 60;
    /**
     * The night window is half-open: NIGHT_START counts as night and NIGHT_END does not, measured
     * within each DAY_LENGTH cycle.
     */
    public static final int NIGHT_START = 12_542;
    public static final int NIGHT_END = 23_460;
    public static final int DAY_LENGTH = 24_000;

    private BeeHiveReturnBehavior() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled("bee_hive_return_behavior");
    }

    public static int travelLimit() {
        return enabled() ? TERMINAL_TRAVEL_LIMIT : LEGACY_TRAVEL_LIMIT;
    }

    public static int travelTicks() {
        return enabled() ? TERMINAL_TRAVEL_TICKS : LEGACY_TRAVEL_TICKS;
    }

    public static int knownFlowerRetryTicks() {
        return enabled() ? TERMINAL_KNOWN_FLOWER_RETRY_TICKS : LEGACY_KNOWN_FLOWER_RETRY_TICKS;
    }

    public static int directPathAccuracy(class_4466 bee, class_2338 target) {
        // Returns 1 only when the feature is on and the target passes method_19771 against the
        // bee's position with 3.0. In every other case it returns 2, so with the feature off the
        // result is always 2.
        return enabled() && target.method_19771(bee.method_24515(), 3.0) ? 1 : 2;
    }

    public static int wanderThreshold(class_4466 bee) {
        if (!enabled()) {
            return LEGACY_WANDER_THRESHOLD;
        }
        // With the feature on, the threshold is 24 if either method_21791 or method_21779 holds,
        // and 32 if neither does.
        return bee.method_21791() || bee.method_21779()
            ? TERMINAL_RESTRICTED_WANDER_THRESHOLD
            : TERMINAL_DEFAULT_WANDER_THRESHOLD;
    }

    public static boolean isLegacyFlowerValid(class_4466 bee, class_2338 pos) {
        return bee.method_37908().method_8477(pos)
            && bee.method_37908().method_8320(pos).method_26164(class_3481.field_20339);
    }

    public static boolean attractsBees(class_4466 bee, class_2338 pos) {
        return EyeblossomBeeHooks.attractsBees(bee.method_37908().method_8320(pos));
    }

    /**
     * Mutates unreachableFlowerCache in place, mapping method_10063 keys to the game time until
     * which that candidate is skipped. The result is the first candidate, in method_25996 order,
     * that both attracts bees and yields a path for which method_21655 holds.
     */
    public static Optional<class_2338> findReachableFlower(
        class_4466 bee,
        Long2LongOpenHashMap unreachableFlowerCache
    ) {
        // The cache is rebuilt from the candidates visited in this scan.
        Long2LongOpenHashMap nextCache = new Long2LongOpenHashMap();
        long gameTime = bee.method_37908().method_8510();
        Optional<class_2338> result = Optional.empty();
        for (class_2338 candidate : class_2338.method_25996(bee.method_24515(), 5, 5, 5)) {
            if (!attractsBees(bee, candidate)) {
                continue;
            }
            // Long.MIN_VALUE as the default makes the skip test below false for any candidate with
            // no cache entry.
            long unreachableUntil = unreachableFlowerCache.getOrDefault(
                candidate.method_10063(),
                Long.MIN_VALUE
            );
            // For example, a flower whose path failed at tick 1000 is cached until 1600. A scan at
            // tick 1200 skips it and carries 1600 forward unchanged, and a scan at tick 1600
            // retries it because 1600 < 1600 is false.
            if (gameTime < unreachableUntil) {
                nextCache.put(candidate.method_10063(), unreachableUntil);
                continue;
            }
            class_11 path = bee.method_5942().method_6348(candidate, 1);
            if (path != null && path.method_21655()) {
                result = Optional.of(candidate.method_10062());
                break;
            }
            // A null path or a failed method_21655 check resets the candidate's skip window to a
            // fresh 600 ticks from now.
            nextCache.put(candidate.method_10063(), gameTime + UNREACHABLE_FLOWER_RETRY_TICKS);
        }
        // Swapping in nextCache drops every entry for a candidate this scan did not visit. That
        // includes positions now out of range, blocks that stopped attracting bees, and anything
        // after the break once a flower is found.
        unreachableFlowerCache.clear();
        unreachableFlowerCache.putAll(nextCache);
        return result;
    }

    public static boolean shouldStayInHive(class_1937 level) {
        return shouldStayInHive(
            level.method_8597().comp_642(),
            level.method_8430(1.0F),
            level.method_8478(1.0F),
            level.method_8532()
        );
    }

    /**
     * This overload is kept separate from the level so it can be driven with plain values.
     */
    static boolean shouldStayInHive(
        boolean hasSkyLight,
        float rainLevel,
        float thunderLevel,
        long dayTime
    ) {
        // Without sky light the answer is always false, whatever the rain, thunder or time.
        if (!hasSkyLight) {
            return false;
        }
        // floorMod keeps negative times inside 0..23999. For example, 36_600 maps to 12_600 and
        // -600 maps to 23_400, and both count as night.
        int timeOfDay = Math.floorMod(dayTime, DAY_LENGTH);
        return rainLevel > 0.0f
            || thunderLevel > 0.0f
            || timeOfDay >= NIGHT_START && timeOfDay < NIGHT_END;
    }
}
