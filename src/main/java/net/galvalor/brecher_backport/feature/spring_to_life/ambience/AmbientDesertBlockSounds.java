/*
 * Decides, per block and per random roll, whether an idle desert sound should play, and plays it.
 * playAmbientBlockSounds picks one branch by block type: dead bush first, then dry grass, then
 * everything else as sand. Each branch defers to a matching should… predicate. The predicates
 * short-circuit, so random is drawn only after the cheaper block checks pass, which fixes how many
 * numbers each call consumes. The sand path also samples four columns through
 * shouldPlayAmbientSandSound and columnContainsTriggeringBlock, which share one mutable position.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.ambience;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_4538;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;

/**
 * Ambient desert block sounds for sand, dead bushes and dry grass.
 *
 * <p>Every predicate first checks that {@code desert_block_ambience} is enabled.
 * The random source is consulted in this order: dead bush 1/130, then the
 * badlands reduction 1/3; dry grass 1/200; sand 1/2100.
 */
public final class AmbientDesertBlockSounds {
    /**
     * Each constant is the exclusive bound of one random draw that passes only on zero, so a value
     * of 2100 gives a 1 in 2100 chance for each call that reaches that draw.
     */
    static final int SAND_IDLE_CHANCE = 2100;
    static final int DRY_GRASS_CHANCE = 200;
    static final int DEAD_BUSH_CHANCE = 130;
    static final int BADLANDS_DECREASED_CHANCE = 3;

    /**
     * Block tag keys built from identifiers, so tag data decides which blocks count. The sand tag
     * drives both the centre block check and the column scan, and the vegetation tag drives the
     * two-block ground check.
     */
    public static final class_6862<class_2248> TRIGGERS_SAND_SOUNDS = class_6862.method_40092(class_7924.field_41254,
            class_2960.method_60656("triggers_ambient_desert_sand_block_sounds"));
    public static final class_6862<class_2248> TRIGGERS_DRY_VEGETATION_SOUNDS = class_6862.method_40092(class_7924.field_41254,
            class_2960.method_60656("triggers_ambient_desert_dry_vegetation_block_sounds"));

    private AmbientDesertBlockSounds() {}

    /**
     * Plays the dead-bush or sand idle sound at the block, or runs
     * {@code playDryGrassAtPlayer} for dry grass.
     */
    public static void playAmbientBlockSounds(class_2680 state, class_1937 level, class_2338 pos, class_5819 random,
            Runnable playDryGrassAtPlayer) {
        // Returning here, before any block test, means a disabled feature costs nothing even
        // though each predicate checks the flag again.
        if (!enabled()) return;
        // The branches are exclusive and ordered: a field_10428 state never reaches the sand test,
        // and dry grass is caught before the sand fallback.
        if (state.method_27852(class_2246.field_10428)) {
            if (shouldPlayDeadBushIdle(state, level, pos, random)) {
                level.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                        SpringAmbienceContent.DEAD_BUSH_IDLE.get(), class_3419.field_15256, 1.0f, 1.0f, false);
            }
        } else if (isDryGrass(state)) {
            // Dry grass is not played at the block; the caller's runnable decides where it sounds.
            if (shouldPlayDryGrassIdle(state, level, pos, random)) playDryGrassAtPlayer.run();
        } else if (shouldPlaySandIdle(state, level, pos, random)) {
            level.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    SpringAmbienceContent.SAND_IDLE.get(), class_3419.field_15256, 1.0f, 1.0f, false);
        }
    }

    /**
     * The tag check and the field_10124 check above the block run first, so no number is drawn for
     * other blocks. The costly column scan runs only after the 1 in 2100 roll succeeds.
     */
    public static boolean shouldPlaySandIdle(class_2680 state, class_4538 level, class_2338 pos,
            class_5819 random) {
        return enabled() && state.method_26164(TRIGGERS_SAND_SOUNDS)
                && level.method_8320(pos.method_10084()).method_27852(class_2246.field_10124)
                && random.method_43048(SAND_IDLE_CHANCE) == 0
                && shouldPlayAmbientSandSound(level, pos);
    }

    /**
     * The ground check receives pos.method_10074(), so the two blocks directly beneath the grass
     * must both carry the vegetation tag. One number is drawn, and only for dry grass states.
     */
    public static boolean shouldPlayDryGrassIdle(class_2680 state, class_4538 level, class_2338 pos,
            class_5819 random) {
        return enabled() && isDryGrass(state)
                && random.method_43048(DRY_GRASS_CHANCE) == 0
                && shouldPlayDryVegetationSound(level, pos.method_10074());
    }

    public static boolean shouldPlayDeadBushIdle(class_2680 state, class_4538 level, class_2338 pos,
            class_5819 random) {
        // The first draw happens for every enabled field_10428 state. A second draw is taken only
        // when the block below matches the badlands test, so on that ground the combined chance is
        // 1/130 × 1/3 = 1/390.
        if (!enabled() || !state.method_27852(class_2246.field_10428)
                || random.method_43048(DEAD_BUSH_CHANCE) != 0) return false;
        class_2680 below = level.method_8320(pos.method_10074());
        // Badlands ground only lets one in three rolls through.
        if ((below.method_27852(class_2246.field_10534) || below.method_26164(class_3481.field_36265))
                && random.method_43048(BADLANDS_DECREASED_CHANCE) != 0) return false;
        return shouldPlayDryVegetationSound(level, pos.method_10074());
    }

    /**
     * Requires the block at {@code belowPos} and the one under it to both trigger
     * dry vegetation sounds.
     */
    static boolean shouldPlayDryVegetationSound(class_4538 level, class_2338 belowPos) {
        return level.method_8320(belowPos).method_26164(TRIGGERS_DRY_VEGETATION_SOUNDS)
                && level.method_8320(belowPos.method_10074()).method_26164(TRIGGERS_DRY_VEGETATION_SOUNDS);
    }

    /**
     * Checks the four horizontal columns eight blocks away for a sand-like block
     * with air above it; stops early once the result is decided.
     */
    static boolean shouldPlayAmbientSandSound(class_4538 level, class_2338 pos) {
        int matchingBlocksFound = 0;
        int sidesChecked = 0;
        class_2338.class_2339 mutablePos = pos.method_25503();
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            // Resets to the centre before each offset, because columnContainsTriggeringBlock moves
            // mutablePos vertically.
            mutablePos.method_10101(pos).method_10104(direction, 8);
            // The post-increment compares the count from before this match, so it reaches 3 only
            // on the fourth match; true therefore needs all four columns.
            if (columnContainsTriggeringBlock(level, mutablePos) && matchingBlocksFound++ >= 3) return true;
            sidesChecked++;
            int remainingSides = 4 - sidesChecked;
            // Gives up early once too few sides remain: two misses give 2 + 0 < 3. A single miss
            // is not caught here, but the loop then ends without a fourth match and returns false.
            if (remainingSides + matchingBlocksFound < 3) return false;
        }
        return false;
    }

    static boolean columnContainsTriggeringBlock(class_4538 level, class_2338.class_2339 mutablePos) {
        // One below the heightmap value, so surfaceY names the topmost counted block rather than
        // the space above it.
        int surfaceY = level.method_8624(class_2902.class_2903.field_13202,
                mutablePos.method_10263(), mutablePos.method_10260()) - 1;
        // Surface far from the sampled height: scan ten blocks down from six above it.
        if (Math.abs(surfaceY - mutablePos.method_10264()) > 5) {
            // The scan window runs from y+5 down to y-4 around the sampled height. For a sample at
            // y=20 with surfaceY=30, the first above read is 26 and blocks 25 through 16 are
            // tested.
            mutablePos.method_10104(class_2350.field_11036, 6);
            class_2680 above = level.method_8320(mutablePos);
            mutablePos.method_10098(class_2350.field_11033);
            for (int index = 0; index < 10; index++) {
                class_2680 current = level.method_8320(mutablePos);
                if (above.method_26215() && current.method_26164(TRIGGERS_SAND_SOUNDS)) return true;
                // The current state becomes the next iteration's above, so each tested block is
                // paired with the one directly over it without a second read.
                above = current;
                mutablePos.method_10098(class_2350.field_11033);
            }
            return false;
        }
        // Near the sampled height, only the surface block and the block on top of it are read.
        // method_33098 sets y in place, so mutablePos ends at surfaceY.
        boolean hasAirAbove = level.method_8320(mutablePos.method_33098(surfaceY + 1)).method_26215();
        return hasAirAbove && level.method_8320(mutablePos.method_33098(surfaceY)).method_26164(TRIGGERS_SAND_SOUNDS);
    }

    /**
     * Read on every call, so toggling the feature takes effect at once.
     */
    private static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled("desert_block_ambience");
    }

    private static boolean isDryGrass(class_2680 state) {
        return state.method_27852(SpringFloraContent.SHORT_DRY_GRASS.get())
                || state.method_27852(SpringFloraContent.TALL_DRY_GRASS.get());
    }
}
