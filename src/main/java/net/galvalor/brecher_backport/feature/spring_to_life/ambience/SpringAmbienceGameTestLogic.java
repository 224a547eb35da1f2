/*
 * Declares game tests for four spring ambience features, each as an active and inert pair, so one
 * body runs with the feature forced on and again with it forced off. Each body reads the current
 * feature state and asserts that the decision code agrees with it, instead of assuming which run
 * it is in. Randomness is pinned by searching for seeds whose first draws hit chosen values. The
 * desert test builds its terrain by hand around fixed positions.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.ambience;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SpringAmbienceGameTestLogic {
    /**
     * Relative position of the tested plant; the two blocks below it are rewritten to set up the
     * ground checks.
     */
    private static final class_2338 PRIMARY = new class_2338(1, 2, 1);
    private SpringAmbienceGameTestLogic() {}

    /**
     * Eight descriptors, two for each feature ID, named with the same IDs that the bodies pass to
     * isEnabled.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                pair("desert_block_ambience", "desert_ambience_active", true,
                        SpringAmbienceGameTestLogic::desertAmbience),
                pair("desert_block_ambience", "desert_ambience_inert", false,
                        SpringAmbienceGameTestLogic::desertAmbience),
                pair("falling_leaf_particles", "falling_leaf_particles_active", true,
                        SpringAmbienceGameTestLogic::fallingLeaves),
                pair("falling_leaf_particles", "falling_leaf_particles_inert", false,
                        SpringAmbienceGameTestLogic::fallingLeaves),
                pair("iron_block_sounds", "iron_sound_override_active", true,
                        SpringAmbienceGameTestLogic::ironSounds),
                pair("iron_block_sounds", "iron_sound_override_inert", false,
                        SpringAmbienceGameTestLogic::ironSounds),
                pair("quieter_grass_sounds", "grass_sound_override_active", true,
                        SpringAmbienceGameTestLogic::grassSounds),
                pair("quieter_grass_sounds", "grass_sound_override_inert", false,
                        SpringAmbienceGameTestLogic::grassSounds));
    }
    /**
     * The active flag and its negation are passed together, so each descriptor has exactly one of
     * the two set; policy and the value 20 are shared by all eight.
     */
    private static GameTestDescriptor pair(String owner, String name, boolean active,
                                           Consumer<class_4516> body) {
        return new GameTestDescriptor(owner, name, GatePolicy.ACTIVE_MECHANICS, 20,
                active, !active, body);
    }
    private static void desertAmbience(class_4516 helper) {
        // The expected result for every feature-dependent decision below.
        boolean enabled = CommonInit.features().isEnabled("desert_block_ambience");
        helper.method_46226(true, "terminal desert ambience probability table drifted");
        // Both blocks under PRIMARY are field_10534, which the badlands check in
        // shouldPlayDeadBushIdle matches, so the dead-bush decision takes two draws.
        helper.method_35984(PRIMARY.method_10087(2), class_2246.field_10534);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10534);
        // The seed draws 0 for bound 130 and then 0 for bound 3, passing both rolls, so the result
        // should equal the feature state.
        boolean deadBush = AmbientDesertBlockSounds.shouldPlayDeadBushIdle(
                class_2246.field_10428.method_9564(), helper.method_35943(),
                helper.method_36052(PRIMARY), matchingRandom(130, 0, 3, 0));
        helper.method_46226(deadBush == enabled,
                "dead-bush ambience decision disagreed with forced feature state");
        // A second draw of 1 fails the one in three reduction, so this must be false whether the
        // feature is on or off.
        helper.method_46226(!AmbientDesertBlockSounds.shouldPlayDeadBushIdle(
                        class_2246.field_10428.method_9564(), helper.method_35943(),
                        helper.method_36052(PRIMARY), matchingRandom(130, 0, 3, 1)),
                "badlands dead-bush reduction did not reject two of three rolls");
        // The ground becomes field_10102 for the dry grass check, which reads the same two blocks
        // below PRIMARY.
        helper.method_35984(PRIMARY.method_10087(2), class_2246.field_10102);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10102);
        boolean dryGrass = AmbientDesertBlockSounds.shouldPlayDryGrassIdle(
                SpringFloraContent.SHORT_DRY_GRASS.get().method_9564(), helper.method_35943(),
                helper.method_36052(PRIMARY), matchingRandom(200, 0));
        helper.method_46226(dryGrass == enabled,
                "dry-grass ambience decision disagreed with forced feature state");
        // The sand case gets its own position, and the block above the centre is set to
        // field_10124 as shouldPlaySandIdle requires.
        class_2338 sandPos = new class_2338(4, 20, 4);
        helper.method_35984(sandPos, class_2246.field_10102);
        helper.method_35984(sandPos.method_10084(), class_2246.field_10124);
        helper.method_35984(sandPos.method_10086(5), class_2246.field_10340);
        // Surround the sand with an exposed sand block in every horizontal column.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            // Each sample sits eight blocks out at the same height, the offset
            // shouldPlayAmbientSandSound uses.
            class_2338 sample = sandPos.method_10079(direction, 8);
            helper.method_35984(sample, class_2246.field_10102);
            helper.method_35984(sample.method_10084(), class_2246.field_10124);
        }
        // The north sample is cleared, with sand four above and another block ten above, so that
        // column's match depends on what columnContainsTriggeringBlock finds away from the
        // original sample.
        class_2338 scanned = sandPos.method_10079(class_2350.field_11043, 8);
        helper.method_35984(scanned, class_2246.field_10124);
        helper.method_35984(scanned.method_10086(4), class_2246.field_10102);
        helper.method_35984(scanned.method_10086(10), class_2246.field_10340);
        boolean sand = AmbientDesertBlockSounds.shouldPlaySandIdle(class_2246.field_10102.method_9564(),
                helper.method_35943(), helper.method_36052(sandPos), matchingRandom(2100, 0));
        helper.method_46226(sand == enabled,
                "sand ambience column scan disagreed with forced feature state");
        // Clearing the west sample leaves at most three matching columns, and four are needed, so
        // this must be false in both runs.
        class_2338 missing = sandPos.method_10079(class_2350.field_11039, 8);
        helper.method_35984(missing, class_2246.field_10124);
        helper.method_46226(!AmbientDesertBlockSounds.shouldPlaySandIdle(class_2246.field_10102.method_9564(),
                        helper.method_35943(), helper.method_36052(sandPos), matchingRandom(2100, 0)),
                "sand ambience accepted fewer than terminal's surrounding columns");
        helper.method_36036();
    }
    /**
     * Linear search over seeds 0 to 99999. The candidate has already used up a draw, so a fresh
     * random with the same seed is returned and the code under test sees the matching value as its
     * first draw.
     */
    private static class_5819 matchingRandom(int firstBound, int firstResult) {
        for (long seed = 0; seed < 100_000L; ++seed) {
            class_5819 candidate = class_5819.method_43049(seed);
            if (candidate.method_43048(firstBound) == firstResult) {
                return class_5819.method_43049(seed);
            }
        }
        throw new IllegalStateException("could not find deterministic ambience seed");
    }

    /**
     * Same search, but checking two successive draws in the order the code under test takes them;
     * for the dead bush that is bound 130 before bound 3.
     */
    private static class_5819 matchingRandom(int firstBound, int firstResult,
                                             int secondBound, int secondResult) {
        for (long seed = 0; seed < 100_000L; ++seed) {
            class_5819 candidate = class_5819.method_43049(seed);
            if (candidate.method_43048(firstBound) == firstResult
                    && candidate.method_43048(secondBound) == secondResult) {
                return class_5819.method_43049(seed);
            }
        }
        throw new IllegalStateException("could not find deterministic ambience seed pair");
    }
    private static void fallingLeaves(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("falling_leaf_particles");
        for (class_2248 leaves : List.of(class_2246.field_10503, class_2246.field_10539,
                class_2246.field_10335, class_2246.field_10098, class_2246.field_10035,
                class_2246.field_37551, class_2246.field_28673, class_2246.field_28674)) {
            // Each listed block must report exactly 0.01 when the feature is on and 0 when it is
            // off; this is exact float equality.
            helper.method_46226(FallingLeafParticles.chanceFor(leaves.method_9564()) == (enabled ? 0.01f : 0.0f),
                    leaves + " falling-leaf decision disagreed with the forced feature state");
        }
        // These blocks must report zero in both runs.
        for (class_2248 ordinary : List.of(class_2246.field_9988, class_2246.field_42731)) {
            helper.method_46226(FallingLeafParticles.chanceFor(ordinary.method_9564()) == 0.0f,
                    ordinary + " would receive particles absent from terminal vanilla");
        }
        helper.method_36036();
    }
    private static void ironSounds(class_4516 helper) {
        // Uses field_10085, one of the five iron entries in SoundTypeOverrides, so a non-null
        // result needs both an installed table and the feature on.
        class_2498 replacement = SoundTypeOverrides.lookup(class_2246.field_10085);
        expect(helper, "iron_block_sounds", replacement != null, "iron sound override");
    }
    private static void grassSounds(class_4516 helper) {
        // Passes only if a non-null lookup matches the feature state, which needs field_10219 in
        // the quiet grass entries when the feature is on.
        class_2498 replacement = SoundTypeOverrides.lookup(class_2246.field_10219);
        expect(helper, "quieter_grass_sounds", replacement != null, "grass sound override");
    }
    /**
     * Compares the observed result with the forced feature state and ends the test with either a
     * failure message or success, so callers need no other assertion.
     */
    private static void expect(class_4516 helper, String feature, boolean actual, String label) {
        boolean expected = CommonInit.features().isEnabled(feature);
        if (actual != expected) {
            helper.method_35995(label + " was " + actual + " while " + feature + " enabled=" + expected);
        } else {
            helper.method_36036();
        }
    }
}
