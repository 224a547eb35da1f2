/*
 * Places a fallen tree: a one-block stump at the origin, then a log lying a few blocks away in a
 * random direction, decorated with brown mushrooms and the configured decorators. method_13151
 * checks the gate feature, then placeFallenTree runs stump placement, a ground search, a
 * full-length check and log placement in that order. One mutable position, start, is shared by
 * these steps: the ground search moves it vertically, canPlaceEntireFallenLog walks it along the
 * log and rewinds it, and placeFallenLog walks it again while setting blocks. The stump is kept
 * even when the log is rejected.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_156;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_2944;
import net.minecraft.class_3031;
import net.minecraft.class_4662;
import net.minecraft.class_4970;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.galvalor.brecher_backport.CommonInit;

public final class FallenTreeFeature extends class_3031<FallenTreeConfiguration> {
    /**
     * The search first moves up one, then checks six heights: one above the offset position down
     * to four below it.
     */
    static final int GROUND_SEARCH_STEPS = 6;
    /**
     * A third block in a row without solid ground beneath rejects the whole log.
     */
    static final int MAX_CONSECUTIVE_GAPS = 2;

    public FallenTreeFeature() {
        super(FallenTreeConfiguration.CODEC);
    }

    @Override
    public boolean method_13151(final class_5821<FallenTreeConfiguration> context) {
        // Returns false and places nothing when the configured gate feature is disabled.
        if (!enabled(context.method_33656())) {
            return false;
        }

        placeFallenTree(context.method_33655(), context.method_33652(), context.method_33654(), context.method_33656());
        return true;
    }

    private void placeFallenTree(
        final class_2338 origin,
        final class_5281 level,
        final class_5819 random,
        final FallenTreeConfiguration config
    ) {
        // Placed before any log checks, so a rejected log still leaves the stump.
        placeStump(level, random, origin.method_25503(), config);
        final var direction = class_2350.class_2353.field_11062.method_10183(random);
        // Example: a sampled length of 6 gives a 4-block log; samples of 0 to 2 give zero or less,
        // so both loops run no times and no log is placed.
        final var logLength = effectiveLogLength(config.logLength().method_35008(random));
        // method_43048(2) yields 0 or 1, so the log starts 2 or 3 blocks from the origin.
        final var start = origin.method_10079(direction, 2 + random.method_43048(2)).method_25503();
        setGroundHeightForFallenLogStartPos(level, start);
        if (canPlaceEntireFallenLog(level, logLength, start, direction)) {
            placeFallenLog(level, random, logLength, start, direction, config);
        }
    }

    private void setGroundHeightForFallenLogStartPos(final class_5281 level, final class_2338.class_2339 start) {
        start.method_10098(class_2350.field_11036);

        for (int index = 0; index < GROUND_SEARCH_STEPS; index++) {
            if (mayPlaceOn(level, start)) {
                return;
            }
            // If no height passes, start ends five below its first position (one up, then six
            // down), and the log check still runs from there.
            start.method_10098(class_2350.field_11033);
        }
    }

    private void placeStump(
        final class_5281 level,
        final class_5819 random,
        final class_2338.class_2339 stump,
        final FallenTreeConfiguration config
    ) {
        final var placed = placeLogBlock(level, random, stump, Function.identity(), config);
        decorateLogs(level, random, Set.of(placed), config.stumpDecorators());
    }

    boolean canPlaceEntireFallenLog(
        final class_5281 level,
        final int length,
        final class_2338.class_2339 start,
        final class_2350 direction
    ) {
        // Example: blocks over solid, gap, gap, gap give counts 0, 1, 2, 3, so the fourth block
        // fails.
        int consecutiveGaps = 0;

        for (int index = 0; index < length; index++) {
            // Every block along the log must pass method_27371; one failing block rejects the
            // whole log.
            if (!class_2944.method_27371(level, start)) {
                return false;
            }

            consecutiveGaps = nextGapCount(consecutiveGaps, isOverSolidGround(level, start));
            if (consecutiveGaps > MAX_CONSECUTIVE_GAPS) {
                return false;
            }

            start.method_10098(direction);
        }

        // Rewinds start to the first block so placeFallenLog walks the same span; on an early
        // return start is left partway, but the caller then stops using it.
        start.method_10104(direction.method_10153(), length);
        return true;
    }

    private void placeFallenLog(
        final class_5281 level,
        final class_5819 random,
        final int length,
        final class_2338.class_2339 start,
        final class_2350 direction,
        final FallenTreeConfiguration config
    ) {
        // Positions are collected first, then the mushroom pass and the log decorators each
        // receive the whole log at once.
        final Set<class_2338> log = new HashSet<>();
        for (int index = 0; index < length; index++) {
            log.add(placeLogBlock(level, random, start, sidewaysStateModifier(direction), config));
            start.method_10098(direction);
        }

        // Mushrooms are placed before the log decorators run.
        decorateBrownMushrooms(level, random, log, config.brownMushroomProbability());
        decorateLogs(level, random, log, config.logDecorators());
    }

    private static void decorateBrownMushrooms(
        final class_5281 level,
        final class_5819 random,
        final Set<class_2338> logs,
        final float probability
    ) {
        final ObjectArrayList<class_2338> ordered = new ObjectArrayList<>(logs);
        // Positions are ordered by method_10264 before method_43027 reorders them with random.
        ordered.sort(Comparator.comparingInt(class_2382::method_10264));

        for (final var log : class_156.method_43027(ordered, random)) {
            // The list holds one entry, so the chosen direction is class_2350.field_11036 on every
            // pass.
            final var direction = class_156.method_32309(List.of(class_2350.field_11036), random);
            final var above = log.method_10093(direction);
            // A mushroom needs both the random roll at or below probability and the method_16358
            // test on the block above the log.
            if (random.method_43057() <= probability && level.method_16358(above, class_4970.class_4971::method_26215)) {
                level.method_8652(above, class_2246.field_10251.method_9564(), 19);
            }
        }
    }

    private boolean mayPlaceOn(final class_1936 level, final class_2338 pos) {
        return class_2944.method_27371(level, pos) && isOverSolidGround(level, pos);
    }

    static boolean isOverSolidGround(final class_1936 level, final class_2338 pos) {
        final var below = pos.method_10074();
        // The block below must satisfy method_26206 on its class_2350.field_11036 face.
        return level.method_8320(below).method_26206(level, below, class_2350.field_11036);
    }

    private class_2338 placeLogBlock(
        final class_5281 level,
        final class_5819 random,
        final class_2338.class_2339 pos,
        final Function<class_2680, class_2680> modifier,
        final FallenTreeConfiguration config
    ) {
        // The provider picks the state, then modifier adjusts it: identity for the stump, the axis
        // change for log blocks.
        level.method_8652(pos, modifier.apply(config.trunkProvider().method_23455(random, pos)), 3);
        method_37256(level, pos);
        return pos.method_10062();
    }

    private void decorateLogs(
        final class_5281 level,
        final class_5819 random,
        final Set<class_2338> logs,
        final List<class_4662> decorators
    ) {
        // With no decorators, no decoration context is built.
        if (decorators.isEmpty()) {
            return;
        }

        // Only the log positions are passed; the other two position sets are empty.
        final var context = new class_4662.class_7402(level, decorationSetter(level), random, logs, Set.of(), Set.of());
        decorators.forEach(decorator -> decorator.method_23469(context));
    }

    private static BiConsumer<class_2338, class_2680> decorationSetter(final class_5281 level) {
        return (pos, state) -> level.method_8652(pos, state, 19);
    }

    static Function<class_2680, class_2680> sidewaysStateModifier(final class_2350 direction) {
        // Sets class_2465.field_11459 to direction.method_10166(), so each log block's axis
        // follows the direction the log runs.
        return state -> state.method_47968(class_2465.field_11459, direction.method_10166());
    }

    static int effectiveLogLength(final int sampledLength) {
        return sampledLength - 2;
    }

    static int nextGapCount(final int current, final boolean overSolidGround) {
        // Solid ground resets the count to 0; each gap adds one, e.g. 2 and no ground gives 3.
        return overSolidGround ? 0 : current + 1;
    }

    private static boolean enabled(final FallenTreeConfiguration config) {
        // Each placement looks up the switch named by the configuration, "poplar_trees" unless set
        // otherwise.
        return CommonInit.features().isEnabled(config.gateFeature());
    }
}
