/*
 * Decides where raid waves may spawn and when a raid should stop searching. Pure helpers turn the
 * cooldown in ticks into whole seconds and a distance scale, filter candidates by height and
 * village, and set the failed-search limit. findRandomSpawnPos combines them, trying up to
 * maxTries points around the center and returning the first that passes every check.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.raid_spawn_rules;

import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_9168;
import net.galvalor.brecher_backport.CommonInit;

import org.jetbrains.annotations.Nullable;

/** Behavior rules plus the Minecraft placement lookups for the raid spawn search. */
public final class RaidSpawnRulesBehavior {
    public static final int MAX_VERTICAL_DISTANCE = 96;
    public static final int ALLOW_IN_VILLAGE_SECONDS = 7;
    public static final int TERMINAL_FAILED_SEARCH_LIMIT = 5;
    public static final int TARGET_FAILED_SEARCH_LIMIT = 3;

    /**
     * Fetched once for class_1299.field_6134 and reused in each final check of the search.
     */
    private static final class_9168 RAVAGER_SPAWN_PLACEMENT = class_1317.method_6159(class_1299.field_6134);

    private RaidSpawnRulesBehavior() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(RaidSpawnRulesRegistrar.FEATURE);
    }

    public static int secondsRemaining(int raidCooldownTicks) {
        // Integer division truncates: 159 ticks gives 7 seconds, 160 gives 8.
        return raidCooldownTicks / 20;
    }

    public static float distanceScale(int raidCooldownTicks) {
        // 7 seconds gives 0.22 * 7 - 0.24 = 1.30; 0 seconds gives -0.24, a negative scale.
        return 0.22F * secondsRemaining(raidCooldownTicks) - 0.24F;
    }

    public static boolean acceptsCandidate(int centerY, int spawnY, boolean insideVillage, int raidCooldownTicks) {
        // The height gap must be at most 96, and a village spot passes only with 7 or fewer
        // seconds left, so 160 ticks (8 seconds) rejects it.
        return class_3532.method_15382(spawnY - centerY) <= MAX_VERTICAL_DISTANCE
                && (!insideVillage || secondsRemaining(raidCooldownTicks) <= ALLOW_IN_VILLAGE_SECONDS);
    }

    public static int failedSearchLimit(boolean terminalRules) {
        return terminalRules ? TERMINAL_FAILED_SEARCH_LIMIT : TARGET_FAILED_SEARCH_LIMIT;
    }

    public static boolean shouldStopAfterFailedSearches(int failedSearches, boolean terminalRules) {
        // Strictly greater: with the target limit of 3, the third failure does not stop the raid
        // but the fourth does.
        return failedSearches > failedSearchLimit(terminalRules);
    }

    public static @Nullable class_2338 findRandomSpawnPos(
            class_3218 level,
            class_2338 center,
            int raidCooldownTicks,
            int maxTries) {
        secondsRemaining(raidCooldownTicks);
        float distanceScale = distanceScale(raidCooldownTicks);
        class_2338.class_2339 spawnPos = new class_2338.class_2339();
        float startAngle = level.field_9229.method_43057() * ((float) Math.PI * 2F);

        for (int attempt = 0; attempt < maxTries; attempt++) {
            // Each attempt turns a further π/8, so 16 attempts sweep a full circle from the start
            // angle.
            float angle = startAngle + (float) Math.PI * attempt / 8.0F;
            int spawnX = center.method_10263()
                    + class_3532.method_15375(class_3532.method_15362(angle) * 32.0F * distanceScale)
                    + level.field_9229.method_43048(3) * class_3532.method_15375(distanceScale);
            int spawnZ = center.method_10260()
                    + class_3532.method_15375(class_3532.method_15374(angle) * 32.0F * distanceScale)
                    + level.field_9229.method_43048(3) * class_3532.method_15375(distanceScale);
            int spawnY = level.method_8624(class_2902.class_2903.field_13202, spawnX, spawnZ);
            // One mutable position serves every attempt and is itself the returned value.
            spawnPos.method_10103(spawnX, spawnY, spawnZ);

            if (!acceptsCandidate(
                    center.method_10264(),
                    spawnY,
                    level.method_19500(spawnPos),
                    raidCooldownTicks)) {
                continue;
            }

            // The area check spans 10 blocks on each side of the candidate, a 21 by 21 square.
            int chunkMargin = 10;
            if (!level.method_33597(
                            spawnPos.method_10263() - chunkMargin,
                            spawnPos.method_10260() - chunkMargin,
                            spawnPos.method_10263() + chunkMargin,
                            spawnPos.method_10260() + chunkMargin)
                    || !level.method_37118(spawnPos)) {
                continue;
            }

            // Fallback: the block below is class_2246.field_10477 and the candidate's own state
            // passes method_26215.
            if (RAVAGER_SPAWN_PLACEMENT.isSpawnPositionOk(level, spawnPos, class_1299.field_6134)
                    || level.method_8320(spawnPos.method_10074()).method_27852(class_2246.field_10477)
                            && level.method_8320(spawnPos).method_26215()) {
                return spawnPos;
            }
        }

        // Reached when no attempt passes, including when maxTries is zero or less.
        return null;
    }
}
