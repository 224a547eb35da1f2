/*
 * Holds the settings and helpers for the horizon cloud range. It builds the range option, reads
 * its value through a cast of the options object, converts chunks to a cell radius for the mesh,
 * and widens the projection far distance. It also splices the option into the video settings right
 * after cloud status. enabled() checks the "horizon_clouds" flag in the current client feature
 * state.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class HorizonClouds {
    public static final String OPTION_KEY = "cloudRange";
    public static final String OPTION_TRANSLATION_KEY = "options.renderCloudsDistance";
    public static final int MIN_RANGE_CHUNKS = 2;
    public static final int MAX_RANGE_CHUNKS = 128;
    public static final int DEFAULT_RANGE_CHUNKS = 128;
    /**
     * A chunk is 16 blocks, so one chunk spans 16 / 12 ≈ 1.33 cells in radiusCells.
     */
    public static final float CELL_SIZE_BLOCKS = 12f;
    public static final class_2960 TEXTURE = Constants.id("textures/environment/clouds.png");

    private HorizonClouds() {}

    /**
     * Range 2..128 chunks with default 128; on each change, method_3279 is called on field_1769,
     * skipped when that field is not set.
     */
    public static class_7172<Integer> createOption() {
        return new class_7172<>(
                OPTION_TRANSLATION_KEY,
                class_7172.method_42399(),
                (caption, value) -> class_315.method_41783(
                        caption,
                        class_2561.method_43469("options.chunks", value)
                ),
                new class_7172.class_7174(MIN_RANGE_CHUNKS, MAX_RANGE_CHUNKS, true),
                DEFAULT_RANGE_CHUNKS,
                value -> {
                    class_310 minecraft = class_310.method_1551();
                    if (minecraft.field_1769 != null) {
                        minecraft.field_1769.method_3279();
                    }
                }
        );
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("horizon_clouds");
    }

    public static int selectedRangeChunks(class_315 options) {
        // The options object must implement HorizonCloudOptions, or the cast throws
        // ClassCastException.
        return ((HorizonCloudOptions) options).brecherBackport$cloudRange().method_41753();
    }

    // Converts a chunk range into a radius measured in cloud cells.
    public static int radiusCells(int chunks) {
        // Out-of-range input is clamped first, e.g. 500 becomes 128; 128 chunks give 2048 / 12 ≈
        // 170.67, rounded up to 171 cells, and 2 chunks give 3.
        int bounded = Math.max(MIN_RANGE_CHUNKS, Math.min(MAX_RANGE_CHUNKS, chunks));
        return (int) Math.ceil(bounded * 16f / CELL_SIZE_BLOCKS);
    }

    public static boolean insideCircularRange(int x, int z, int radiusCells) {
        // Inclusive test in long arithmetic, the same disc rule the mesh builder uses per row.
        return (long) x * x + (long) z * z <= (long) radiusCells * radiusCells;
    }

    public static float projectionFarDistance(boolean featureEnabled, float vanillaDistance, int rangeChunks) {
        // Never lowers the distance, e.g. vanilla 256 with 128 chunks gives max(256, 2048) = 2048.
        return featureEnabled ? Math.max(vanillaDistance, rangeChunks * 16f) : vanillaDistance;
    }

    public static class_7172<?>[] appendAfterCloudStatus(
            class_7172<?>[] vanilla,
            class_7172<?> cloudStatus,
            class_7172<?> cloudRange
    ) {
        // Finds cloud status by identity, then returns a new array one longer, e.g. [a, status, b]
        // becomes [a, status, range, b]; it throws when cloud status is absent.
        int index = -1;
        for (int candidate = 0; candidate < vanilla.length; candidate++) {
            if (vanilla[candidate] == cloudStatus) {
                index = candidate;
                break;
            }
        }
        if (index < 0) {
            throw new IllegalStateException("Video Settings no longer contains Cloud Status");
        }
        class_7172<?>[] result = Arrays.copyOf(vanilla, vanilla.length + 1);
        // Shifts the entries after cloud status one place right to open the slot at index + 1.
        System.arraycopy(vanilla, index + 1, result, index + 2, vanilla.length - index - 1);
        result[index + 1] = cloudRange;
        return result;
    }
}
