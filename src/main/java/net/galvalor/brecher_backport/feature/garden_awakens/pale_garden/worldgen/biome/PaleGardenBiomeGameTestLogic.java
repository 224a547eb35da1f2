/*
 * Builds three game test descriptors in the pale_garden_biome group under the GENERATION gate
 * policy. The two climate tests first check that the forced feature state matches their
 * expectation. They then pass one real Pale Garden replacement row through ClimateInsertionEngine
 * and check both the single emitted pair and a lookup index built from it. The contract test reads
 * the server's dynamic registries and checks the biome's settings, colors, spawns and worldgen
 * entries, the scheduled feature holder, and that building the vanilla registry lookup still
 * works. Each test signals success only after its last check.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2378;
import net.minecraft.class_2975;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6796;
import net.minecraft.class_7887;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertionEngine;
import net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement;

/**
 * Game tests for the Pale Garden biome port.
 *
 * <p>The two lifecycle tests exercise both directions of the generation gate
 * and the climate index lookup. The biome contract checks the registered
 * worldgen objects, spawns and special-effect colors.
 */
public final class PaleGardenBiomeGameTestLogic {
    private PaleGardenBiomeGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        // The flag pairs are (true, false) for the active test, (false, true) for the inert test
        // and (true, true) for the contract test; the registrar's behaviorTest names refer to the
        // first two names here.
        return List.of(
                descriptor("pale_garden_climate_active", true, false,
                        helper -> climate(helper, true)),
                descriptor("pale_garden_climate_inert", false, true,
                        helper -> climate(helper, false)),
                descriptor("pale_garden_biome_contract", true, true,
                        PaleGardenBiomeGameTestLogic::biomeContract));
    }

    private static GameTestDescriptor descriptor(String name, boolean enabled, boolean disabled,
                                                 Consumer<class_4516> body) {
        return new GameTestDescriptor("pale_garden_biome", name, GatePolicy.GENERATION,
                100, enabled, disabled, body);
    }

    /**
     * expectedActive is true for the active test and false for the inert one. Every later
     * expectation is derived from it, not from the live feature state.
     */
    private static void climate(class_4516 helper, boolean expectedActive) {
        boolean enabled = CommonInit.features().isEnabled(PaleGardenBiomeRegistrar.FEATURE);
        helper.method_46226(enabled == expectedActive,
                "forced pale_garden_biome state did not match descriptor");

        // Use a real replacement row so the test covers both the climate seam
        // and the runtime climate index.
        ClimateReplacement representative = PaleGardenClimate.replacements().getFirst();
        List<Pair<class_6544.class_4762, class_5321<class_1959>>> emitted = new ArrayList<>();
        ClimateInsertion insertion = new ClimateInsertion(Constants.id("pale_garden"),
                PaleGardenBiomeRegistrar.FEATURE, PaleGardenClimate.replacements(), List.of());
        // The predicate ignores its argument and returns the captured enabled flag. As a result,
        // the wrapper replaces or passes through the row purely according to the feature state
        // already checked above.
        var wrapped = ClimateInsertionEngine.wrap(emitted::add, List.of(insertion), ignored -> enabled);
        // The input pair uses the row's own parameters and the biome that the row replaces, so a
        // replacement matches only when the gate allows it.
        wrapped.accept(Pair.of(representative.parameters(), class_1972.field_9475));
        // finish is called before the emitted list is read, so all checks below see the wrapper's
        // final output.
        ClimateInsertionEngine.finish(wrapped);

        // One pair goes in, so exactly one must come out whether or not the replacement fired.
        helper.method_46226(emitted.size() == 1, "climate seam emitted an unexpected entry count");
        // The expected biome is PALE_GARDEN when the feature is active; otherwise it is the
        // untouched input biome.
        var expected = expectedActive
                ? PaleGardenBiomeRegistrar.PALE_GARDEN
                : class_1972.field_9475;
        helper.method_46226(emitted.getFirst().getSecond().equals(expected),
                "Pale Garden climate replacement did not follow its generation gate");

        // Builds a lookup index from the emitted pairs and queries it at the center of each of the
        // row's six ranges. The seventh, offset component is not part of the target.
        var index = new class_6544.class_6547<>(emitted);
        class_6544.class_4762 point = representative.parameters();
        var target = new class_6544.class_6553(midpoint(point.comp_105()), midpoint(point.comp_106()),
                midpoint(point.comp_107()), midpoint(point.comp_108()),
                midpoint(point.comp_109()), midpoint(point.comp_110()));
        helper.method_46226(index.method_39529(target).equals(expected),
                "1.21.1 climate index did not resolve the representative replacement");
        helper.method_36036();
    }

    /**
     * Returns the truncated center of a range as min + (max - min) / 2, which avoids adding min
     * and max directly. For example, min 3000 and max 10000 give 3000 + 3500 = 6500, and min 0 and
     * max 5 give 2.
     */
    private static long midpoint(class_6544.class_6546 parameter) {
        return parameter.comp_103() + (parameter.comp_104() - parameter.comp_103()) / 2L;
    }

    /**
     * Reads the biome, configured feature and placed feature registries from the running server's
     * registry access, so it checks what the data fragments produced rather than the constants
     * alone.
     */
    private static void biomeContract(class_4516 helper) {
        class_2378<class_1959> biomes = helper.method_35943()
                .method_30349().method_30530(class_7924.field_41236);
        class_1959 biome = biomes.method_10223(PaleGardenBiomeRegistrar.PALE_GARDEN.method_29177());
        helper.method_46226(biome != null, "Pale Garden biome is absent from the dynamic registry");
        // The biome must report true from method_48163 and a method_8712 value of exactly 0.7F;
        // these are float comparisons with no tolerance.
        helper.method_46226(biome.method_48163() && biome.method_8712() == 0.7F,
                "Pale Garden climate settings differ from terminal");
        // The three special-effect colors are compared as exact packed integers.
        helper.method_46226(biome.method_24376() == 8484720
                        && biome.method_8697() == 12171705
                        && biome.method_8698() == 8883574,
                "Pale Garden special-effect colors differ from terminal");

        // The spawn list for category field_6294 must be empty.
        helper.method_46226(biome.method_30966().method_31004(class_1311.field_6294)
                        .method_34993(), "Pale Garden unexpectedly contains passive-animal spawns");
        // The contains arguments are the spawn category, entity type, weight, minimum group size
        // and maximum group size: bats at weight 10 in groups of exactly 8, and glow squid at
        // weight 10 in groups of 4 to 6.
        helper.method_46226(contains(biome, class_1311.field_6303, class_1299.field_6108, 10, 8, 8),
                "Pale Garden bat spawn differs from terminal");
        helper.method_46226(contains(biome, class_1311.field_30092, class_1299.field_28402, 10, 4, 6),
                "Pale Garden glow-squid spawn differs from terminal");

        class_2378<class_2975<?, ?>> configured = helper.method_35943()
                .method_30349().method_30530(class_7924.field_41239);
        // Checks only that each key is present in the registry, not what it contains.
        helper.method_46226(configured.method_10250(PaleGardenBiomeRegistrar.FLOWER_PALE_GARDEN.method_29177())
                        && configured.method_10250(PaleGardenBiomeRegistrar.PALE_FOREST_FLOWERS.method_29177())
                        && configured.method_10250(PaleGardenBiomeRegistrar.PALE_GARDEN_VEGETATION.method_29177()),
                "Pale Garden configured features are incomplete");
        class_2378<class_6796> placed = helper.method_35943().method_30349().method_30530(class_7924.field_41245);
        helper.method_46226(placed.method_10250(PaleGardenBiomeRegistrar.PLACED_FLOWER_PALE_GARDEN.method_29177())
                        && placed.method_10250(PaleGardenBiomeRegistrar.PALE_GARDEN_FLOWERS.method_29177())
                        && placed.method_10250(PaleGardenBiomeRegistrar.PLACED_PALE_GARDEN_VEGETATION.method_29177())
                        && placed.method_10250(PaleGardenBiomeRegistrar.PALE_MOSS_PATCH.method_29177()),
                "Pale Garden placed features are incomplete");

        // The holder must be set and its object must be registered under this mod's
        // scheduled_simple_block id in registry field_41144.
        helper.method_46226(PaleGardenBiomeContent.SCHEDULED_SIMPLE_BLOCK.isSet()
                        && class_7923.field_41144.method_10221(PaleGardenBiomeContent.SCHEDULED_SIMPLE_BLOCK.get())
                        .equals(Constants.id("scheduled_simple_block")),
                "scheduled_simple_block was not registered under its owned id");

        // Building the vanilla registry lookup must still succeed.
        try {
            // Only an IllegalStateException is caught here. It is reported through method_35995,
            // and the return skips method_36036, so success is never signalled after such a
            // failure.
            class_7887.method_46817();
        } catch (IllegalStateException error) {
            helper.method_35995("VanillaRegistries.createLookup() failed: " + error.getMessage());
            return;
        }
        helper.method_36036();
    }

    /**
     * Matches an entry by exact entity type reference, weight, minimum count and maximum count.
     * Other entries in the same category are ignored, so extra spawns do not fail the check.
     */
    private static boolean contains(class_1959 biome, class_1311 category,
                                    class_1299<?> type, int weight, int min, int max) {
        return biome.method_30966().method_31004(category).method_34994().stream()
                .anyMatch(entry -> entry.field_9389 == type
                        && entry.method_34979().method_34976() == weight
                        && entry.field_9388 == min
                        && entry.field_9387 == max);
    }
}
