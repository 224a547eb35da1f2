/*
 * GameTest bodies for the Dappled Forest biome feature. Three descriptors share the
 * dappled_forest_biome group and the generation gate policy. Two of them run the same climate
 * check, expecting the feature on and off respectively. It pushes one vanilla climate row through
 * ClimateInsertionEngine and resolves it through a climate index. The third checks the registered
 * biome's settings, colors, music, spawns, dynamic registry entries and tags against fixed values.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome;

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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4516;
import net.minecraft.class_5195;
import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertionEngine;
import net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement;

public final class DappledForestBiomeGameTestLogic {
    private DappledForestBiomeGameTestLogic() {}

    /**
     * Each climate descriptor's two flags match the expectedActive value its body asserts. The
     * contract descriptor sets both flags.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("dappled_forest_climate_active", true, false,
                        helper -> climate(helper, true)),
                descriptor("dappled_forest_climate_inert", false, true,
                        helper -> climate(helper, false)),
                descriptor("dappled_forest_biome_contract", true, true,
                        DappledForestBiomeGameTestLogic::biomeContract));
    }

    private static GameTestDescriptor descriptor(String name,
            boolean enabled, boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor("dappled_forest_biome", name,
                GatePolicy.GENERATION, 100, enabled, disabled, body);
    }

    /**
     * The first assertion confirms that the feature state forced by the test setup matches this
     * run's expectation. Without it, a mismatch would show up only as a confusing climate failure.
     */
    private static void climate(class_4516 helper, boolean expectedActive) {
        boolean enabled = CommonInit.features()
                .isEnabled(DappledForestBiomeRegistrar.FEATURE);
        helper.method_46226(enabled == expectedActive,
                "forced dappled_forest_biome state did not match descriptor");
        // The replacement at index 45 stands for the whole table. This requires replacements() to
        // hold at least 46 entries, or get throws.
        ClimateReplacement representative =
                DappledForestClimate.replacements().get(45);
        List<Pair<class_6544.class_4762,
                class_5321<class_1959>>> emitted = new ArrayList<>();
        // Builds an insertion with the same id, feature and replacements as the registrar's, but
        // without presets. Its gate predicate ignores the feature name and returns the enabled
        // flag read above.
        ClimateInsertion insertion = new ClimateInsertion(
                Constants.id("dappled_forest"), DappledForestBiomeRegistrar.FEATURE,
                DappledForestClimate.replacements(), List.of());
        Consumer<Pair<class_6544.class_4762,
                class_5321<class_1959>>> wrapped =
                ClimateInsertionEngine.wrap(emitted::add, List.of(insertion),
                        ignored -> enabled);
        // One row with the representative parameters and the vanilla biome field_9451 goes in.
        // After finish, exactly one row must come out: rewritten to DAPPLED_FOREST when active, or
        // unchanged when inert.
        wrapped.accept(Pair.of(representative.parameters(), class_1972.field_9451));
        ClimateInsertionEngine.finish(wrapped);
        class_5321<class_1959> expected = expectedActive
                ? DappledForestBiomeRegistrar.DAPPLED_FOREST : class_1972.field_9451;
        helper.method_46226(emitted.size() == 1
                && emitted.getFirst().getSecond().equals(expected),
                "Dappled Forest climate replacement did not follow its generation gate");
        // Queries the index built from the emitted rows at the middle of each of the six parameter
        // ranges. The lookup must land on the same biome that the emitted row carries.
        class_6544.class_4762 point = representative.parameters();
        class_6544.class_6547<class_5321<class_1959>> index =
                new class_6544.class_6547<>(emitted);
        class_6544.class_6553 target = new class_6544.class_6553(
                midpoint(point.comp_105()), midpoint(point.comp_106()),
                midpoint(point.comp_107()), midpoint(point.comp_108()),
                midpoint(point.comp_109()), midpoint(point.comp_110()));
        helper.method_46226(index.method_39529(target).equals(expected),
                "1.21.1 climate index did not resolve the Dappled Forest row");
        helper.method_36036();
    }

    /**
     * Reads the biome from the server's dynamic registry. Each method_46226 check pairs one
     * condition with its failure message. The check ends with method_36036 only after every group
     * of values matches.
     */
    private static void biomeContract(class_4516 helper) {
        class_2378<class_1959> biomes = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41236);
        class_1959 biome = biomes.method_10223(
                DappledForestBiomeRegistrar.DAPPLED_FOREST.method_29177());
        helper.method_46226(biome != null,
                "Dappled Forest biome is absent from the dynamic registry");
        helper.method_46226(biome.method_48163()
                && biome.method_8712() == 0.6f,
                "Dappled Forest climate settings differ from terminal");
        helper.method_46226(biome.method_8697() == 8_168_447
                && biome.method_24376() == 13_424_866
                && biome.method_8687() == 3_625_300
                && biome.method_8713() == 3_625_300
                && biome.method_8711(0.0D, 0.0D) == 14_641_191
                && biome.method_8698() == 15_109_680,
                "Dappled Forest special-effect colors differ from terminal");
        class_5195 music = biome.method_27343().orElse(null);
        helper.method_46226(music != null
                && music.method_27279().comp_349().method_14833()
                    .equals(class_3417.field_44693.comp_349().method_14833())
                && music.method_27280() == 12_000
                && music.method_27281() == 24_000
                && !music.method_27282(),
                "Dappled Forest music differs from terminal");
        // The first spawn category must hold exactly six entries. Each listed one is matched by
        // entity type, weight, and minimum and maximum group size through contains.
        helper.method_46226(biome.method_30966()
                .method_31004(class_1311.field_6294).method_34994().size() == 6
                && contains(biome, class_1311.field_6294,
                        class_1299.field_6115, 12, 4, 4)
                && contains(biome, class_1311.field_6294,
                        class_1299.field_6093, 10, 4, 4)
                && contains(biome, class_1311.field_6294,
                        class_1299.field_6132, 10, 4, 4)
                && contains(biome, class_1311.field_6294,
                        class_1299.field_6085, 8, 4, 4)
                && contains(biome, class_1311.field_6294,
                        class_1299.field_6140, 4, 2, 4)
                && contains(biome, class_1311.field_6294,
                        class_1299.field_17943, 4, 2, 4),
                "Dappled Forest passive/common creature spawns differ from terminal");
        // Checks the entry count of one category, then looks up one listed entry in each of two
        // other categories.
        helper.method_46226(biome.method_30966()
                .method_31004(class_1311.field_6302).method_34994().size() == 8
                && contains(biome, class_1311.field_6303,
                        class_1299.field_6108, 10, 8, 8)
                && contains(biome, class_1311.field_30092,
                        class_1299.field_28402, 10, 4, 6),
                "Dappled Forest common spawns differ from terminal");
        class_2378<class_2975<?, ?>> configured = helper.method_35943()
                .method_30349().method_30530(class_7924.field_41239);
        class_2378<class_6796> placed = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41245);
        class_2378<class_5216.class_5487> noises = helper.method_35943()
                .method_30349().method_30530(class_7924.field_41244);
        // The keys checked here are the same constants the registrar lists in its gate contract as
        // dynamic registry entries.
        helper.method_46226(configured.method_10250(
                DappledForestBiomeRegistrar.RED_SHRUB.method_29177())
                && placed.method_10250(
                DappledForestBiomeRegistrar.BROWN_MUSHROOM_DAPPLED_FOREST.method_29177())
                && placed.method_10250(
                DappledForestBiomeRegistrar.PATCH_RED_SHRUB.method_29177())
                && noises.method_10250(
                DappledForestBiomeRegistrar.SMALL_PATCH.method_29177()),
                "Dappled Forest register-always dynamic graph is incomplete");
        // orElseThrow fails the test outright if the biome key has no bound holder. The four tags
        // checked are the registrar's BIOME_TAGS list.
        class_6880.class_6883<class_1959> holder =
                biomes.method_40264(DappledForestBiomeRegistrar.DAPPLED_FOREST).orElseThrow();
        helper.method_46226(holder.method_40220(class_6908.field_37393)
                && holder.method_40220(class_6908.field_36517)
                && holder.method_40220(
                DappledForestBiomeRegistrar.SPAWNS_COLD_VARIANT_FARM_ANIMALS)
                && holder.method_40220(class_6908.field_47213),
                "Dappled Forest terminal biome tags are incomplete");
        helper.method_36036();
    }

    /**
     * Adds half the span to the lower bound instead of halving the sum, so that the addition
     * cannot overflow a long. For example, bounds -1000 and 3000 give -1000 + 4000 / 2 = 1000.
     */
    private static long midpoint(class_6544.class_6546 parameter) {
        return parameter.comp_103()
                + (parameter.comp_104() - parameter.comp_103()) / 2L;
    }

    /**
     * The entity type is compared by reference, and all of type, weight, min and max must match on
     * the same entry. True if any entry in the category matches.
     */
    private static boolean contains(class_1959 biome, class_1311 category,
            class_1299<?> type, int weight, int min, int max) {
        return biome.method_30966().method_31004(category).method_34994()
                .stream().anyMatch(entry -> entry.field_9389 == type
                        && entry.method_34979().method_34976() == weight
                        && entry.field_9388 == min
                        && entry.field_9387 == max);
    }
}
