/*
 * Builds the copper age game test descriptors and the bodies they run. Most bodies read a feature
 * toggle from CommonInit.features() and require block, recipe or weathering behaviour to follow
 * it. They end in the helper's success call or in a failure call whose message names the
 * disagreeing values. Bodies that branch on the toggle are registered under both flags, so one
 * method covers the enabled and the vanilla outcome. The two rod-strike bodies read no toggle and
 * each carries a single flag. The lightning tests share strike(), which builds a bolt above a
 * position and runs it in place so results can be read straight after.
 */
package net.galvalor.brecher_backport.gametest;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_4970;
import net.minecraft.class_5547;
import net.minecraft.class_5554;
import net.minecraft.class_5819;
import net.minecraft.class_5953;
import net.minecraft.class_5955;
import net.minecraft.class_9694;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.oxidation.CopperParticipation;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapedRecipe;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Copper age: oxidation and waxing edges of the copper blocks, lightning rod
 * oxidation and lightning cleaning, the switching copper trapdoor recipe, the
 * copper horse armour loot gate and weathering neighbour scan participation.
 */
public final class CopperAgeGameTestLogic {

    /**
     * Two positions for set-ups that need a second case in the same test. The rod-strike tests
     * place the same rod state at both, with a different block beneath each.
     */
    private static final class_2338 PRIMARY = new class_2338(2, 2, 2);
    private static final class_2338 SECONDARY = new class_2338(5, 2, 5);

    private CopperAgeGameTestLogic() {
    }

    /**
     * Every entry goes through descriptor() except the two horse armour entries, which use
     * NEW_ACQUISITION and reuse GateAuditGameTestLogic.lootInjectionGate for both flags.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("copper_bars", "copper_bars_oxidize", true, false,
                        helper -> oxidationEdges(helper, "copper_bars", ModContent.COPPER_BARS.get(),
                                ModContent.EXPOSED_COPPER_BARS.get(), ModContent.WAXED_COPPER_BARS.get())),
                descriptor("copper_bars", "copper_bars_inert", false, true,
                        helper -> oxidationEdges(helper, "copper_bars", ModContent.COPPER_BARS.get(),
                                ModContent.EXPOSED_COPPER_BARS.get(), ModContent.WAXED_COPPER_BARS.get())),
                descriptor("copper_chain", "copper_chain_oxidize", true, false,
                        helper -> oxidationEdges(helper, "copper_chain", ModContent.COPPER_CHAIN.get(),
                                ModContent.EXPOSED_COPPER_CHAIN.get(), ModContent.WAXED_COPPER_CHAIN.get())),
                descriptor("copper_chain", "copper_chain_inert", false, true,
                        helper -> oxidationEdges(helper, "copper_chain", ModContent.COPPER_CHAIN.get(),
                                ModContent.EXPOSED_COPPER_CHAIN.get(), ModContent.WAXED_COPPER_CHAIN.get())),
                descriptor("copper_lantern", "copper_lantern_oxidize", true, false,
                        helper -> oxidationEdges(helper, "copper_lantern", ModContent.COPPER_LANTERN.get(),
                                ModContent.EXPOSED_COPPER_LANTERN.get(), ModContent.WAXED_COPPER_LANTERN.get())),
                descriptor("copper_lantern", "copper_lantern_inert", false, true,
                        helper -> oxidationEdges(helper, "copper_lantern", ModContent.COPPER_LANTERN.get(),
                                ModContent.EXPOSED_COPPER_LANTERN.get(), ModContent.WAXED_COPPER_LANTERN.get())),
                descriptor("lightning_rod_oxidation", "lightning_rod_oxidize", true, false,
                        CopperAgeGameTestLogic::lightningRodParticipation),
                descriptor("lightning_rod_oxidation", "lightning_rod_inert", false, true,
                        CopperAgeGameTestLogic::lightningRodParticipation),
                descriptor("lightning_rod_oxidation", "lightning_cleaning_gated", true, true,
                        CopperAgeGameTestLogic::lightningCleaningGated),
                descriptor("lightning_rod_oxidation", "lightning_strikes_rod_itself", true, false,
                        CopperAgeGameTestLogic::lightningStrikesRodItself),
                descriptor("lightning_rod_oxidation", "lightning_strikes_rod_vanilla", false, true,
                        CopperAgeGameTestLogic::lightningStrikesRodVanilla),
                descriptor("copper_trapdoor_recipe", "copper_trapdoor_recipe_active", true, false,
                        CopperAgeGameTestLogic::switchingRecipe),
                descriptor("copper_trapdoor_recipe", "copper_trapdoor_recipe_vanilla", false, true,
                        CopperAgeGameTestLogic::switchingRecipe),
                // Copper horse armour's loot injection is a new way to obtain
                // it, so its two descriptors use the NEW_ACQUISITION policy.
                new GameTestDescriptor("copper_horse_armor", "copper_horse_armor_loot_present",
                        GatePolicy.NEW_ACQUISITION, 20, true, false,
                        GateAuditGameTestLogic::lootInjectionGate),
                new GameTestDescriptor("copper_horse_armor", "copper_horse_armor_loot_absent",
                        GatePolicy.NEW_ACQUISITION, 20, false, true,
                        GateAuditGameTestLogic::lootInjectionGate),
                descriptor("copper_bars", "oxidation_scan_participates", true, false,
                        CopperAgeGameTestLogic::scanParticipation),
                descriptor("copper_bars", "oxidation_scan_inert", false, true,
                        CopperAgeGameTestLogic::scanParticipation));
    }

    /**
     * Supplies ACTIVE_MECHANICS and the value 20 for every copper age entry except the horse
     * armour pair.
     */
    private static GameTestDescriptor descriptor(
            String feature, String name, boolean enabled, boolean disabled, Consumer<class_4516> body
    ) {
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS, 20, enabled, disabled, body);
    }

    /** Checks random ticking, the oxidation and deoxidation edges and both
     * waxing directions of a copper block family against its feature toggle. */
    private static void oxidationEdges(
            class_4516 helper, String feature, class_2248 head, class_2248 exposed, class_2248 waxed
    ) {
        // The first check compares method_26229 of the placed state with the toggle. The other
        // four lookups must return the paired block while enabled and nothing while disabled.
        // orElse(null) turns an empty Optional into the null the ternaries expect, and != compares
        // block instances, so the exact registered block has to come back.
        boolean enabled = CommonInit.features().isEnabled(feature);
        helper.method_35984(PRIMARY, head);
        class_2680 placed = helper.method_35980(PRIMARY);
        if (placed.method_26229() != enabled
                || class_5955.method_34737(head).orElse(null) != (enabled ? exposed : null)
                || class_5955.method_34732(exposed).orElse(null) != (enabled ? head : null)
                || class_5953.method_34720(placed).map(class_4970.class_4971::method_26204).orElse(null)
                        != (enabled ? waxed : null)
                || Services.platform().getUnwaxedBlock(waxed).orElse(null) != (enabled ? head : null)) {
            helper.method_35995(feature + " oxidation edges/ticking disagree while enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * Uses the vanilla rod block, class_2246.field_27171, rather than a mod block. Ticking,
     * CopperParticipation.participates and the next-stage lookup must all match the toggle, and
     * the lookup must give EXPOSED_LIGHTNING_ROD while enabled and null otherwise. The failure
     * message prints all three so the disagreeing one is visible.
     */
    private static void lightningRodParticipation(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("lightning_rod_oxidation");
        helper.method_35984(PRIMARY, class_2246.field_27171);
        class_2680 rod = helper.method_35980(PRIMARY);
        boolean participates = CopperParticipation.participates(rod);
        var next = class_5955.method_34737(class_2246.field_27171).orElse(null);
        if (rod.method_26229() == enabled && participates == enabled
                && next == (enabled ? ModContent.EXPOSED_LIGHTNING_ROD.get() : null)) {
            helper.method_36036();
        } else {
            helper.method_35995("lightning rod oxidation gate disagrees: enabled=" + enabled
                    + ", ticking=" + rod.method_26229()
                    + ", participates=" + participates + ", next=" + next);
        }
    }

    /** A lightning strike cleans weathered copper bars only while the copper
     * bars feature is enabled. */
    private static void lightningCleaningGated(class_4516 helper) {
        // The bars are struck at their own position, so strike() puts the bolt one unit above
        // them. Disabled expects the weathered block left unchanged rather than reverted.
        boolean enabled = CommonInit.features().isEnabled("copper_bars");
        helper.method_35984(PRIMARY, ModContent.WEATHERED_COPPER_BARS.get());
        strike(helper, PRIMARY);

        class_2248 expected = enabled
                ? ModContent.COPPER_BARS.get()
                : ModContent.WEATHERED_COPPER_BARS.get();
        if (helper.method_35980(PRIMARY).method_27852(expected)) {
            helper.method_36036();
        } else {
            helper.method_35995("lightning cleaned gated copper bars incorrectly while enabled=" + enabled
                    + ": " + helper.method_35980(PRIMARY));
        }
    }

    /** While enabled, a strike cleans a weathered rod in place and leaves the
     * block beneath it untouched, including waxed copper bars. */
    private static void lightningStrikesRodItself(class_4516 helper) {
        // The weathered rod is given field_11036 for its facing property. After the strike the rod
        // must have become class_2246.field_27171 and the block beneath must be unchanged.
        class_2680 weatheredRod = ModContent.WEATHERED_LIGHTNING_ROD.get().method_9564()
                .method_11657(class_5554.field_10927, class_2350.field_11036);
        helper.method_35986(PRIMARY, weatheredRod);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10340);
        strike(helper, PRIMARY);

        if (!helper.method_35980(PRIMARY).method_27852(class_2246.field_27171)
                || !helper.method_35980(PRIMARY.method_10074()).method_27852(class_2246.field_10340)) {
            helper.method_35995("enabled weathered rod was not cleaned in place");
            return;
        }
        // The second case swaps the block beneath for waxed copper bars, so a strike on the rod
        // must leave a mod copper block beneath unchanged too.
        helper.method_35986(SECONDARY, weatheredRod);
        helper.method_35984(SECONDARY.method_10074(), ModContent.WAXED_COPPER_BARS.get());
        strike(helper, SECONDARY);
        if (!helper.method_35980(SECONDARY).method_27852(class_2246.field_27171)
                || !helper.method_35980(SECONDARY.method_10074()).method_27852(ModContent.WAXED_COPPER_BARS.get())) {
            helper.method_35995("rod/backing-block HEAD-gate agreement failed while enabled");
            return;
        }
        helper.method_36036();
    }

    /**
     * Runs no toggle check, so it is registered only for the disabled flag. At PRIMARY the rod
     * stays field_27171 and the field_27117 beneath it must turn into field_27119. At SECONDARY
     * waxed copper bars beneath the same rod must stay as they are.
     */
    private static void lightningStrikesRodVanilla(class_4516 helper) {
        class_2680 rod = class_2246.field_27171.method_9564()
                .method_11657(class_5554.field_10927, class_2350.field_11036);
        helper.method_35986(PRIMARY, rod);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_27117);
        strike(helper, PRIMARY);

        if (!helper.method_35980(PRIMARY).method_27852(class_2246.field_27171)
                || !helper.method_35980(PRIMARY.method_10074()).method_27852(class_2246.field_27119)) {
            helper.method_35995("disabled rod did not preserve vanilla redirect cleaning");
            return;
        }
        helper.method_35986(SECONDARY, rod);
        helper.method_35984(SECONDARY.method_10074(), ModContent.WAXED_COPPER_BARS.get());
        strike(helper, SECONDARY);
        if (!helper.method_35980(SECONDARY).method_27852(class_2246.field_27171)
                || !helper.method_35980(SECONDARY.method_10074()).method_27852(ModContent.WAXED_COPPER_BARS.get())) {
            helper.method_35995("rod/backing-block HEAD-gate agreement failed while disabled");
            return;
        }
        helper.method_36036();
    }

    /**
     * The bolt is centred on the block horizontally and placed one unit above its base, with
     * method_29498 set to true. method_5773 is then called once directly, so the strike's effects
     * are done before the caller reads the blocks back.
     */
    private static void strike(class_4516 helper, class_2338 relative) {
        class_2338 absolute = helper.method_36052(relative);
        class_1538 bolt = new class_1538(class_1299.field_6112, helper.method_35943());
        bolt.method_29498(true);
        bolt.method_5814(absolute.method_10263() + 0.5, absolute.method_10264() + 1.0, absolute.method_10260() + 0.5);
        bolt.method_5773();
    }

    /**
     * Looks up the recipe by the id made from "copper_trapdoor". A missing entry or a recipe of
     * another type fails before the toggle is read.
     */
    private static void switchingRecipe(class_4516 helper) {
        class_1860<?> loaded = helper.method_35943().method_8503().method_3772()
                .method_8130(class_2960.method_60656("copper_trapdoor"))
                .map(holder -> holder.comp_1933())
                .orElse(null);
        if (!(loaded instanceof SwitchingShapedRecipe switching)) {
            helper.method_35995("minecraft:copper_trapdoor is not the switching shaped recipe");
            return;
        }
        boolean enabled = CommonInit.features().isEnabled("copper_trapdoor_recipe");
        // Both grids hold the same copper item. Enabled expects only the four-item 2x2 grid to
        // match, disabled only the six-item 3x2 grid.
        class_9694 four = copperGrid(2, 2);
        class_9694 six = copperGrid(3, 2);
        boolean fourMatches = switching.matches(four, helper.method_35943());
        boolean sixMatches = switching.matches(six, helper.method_35943());
        // Assembly runs only on the grid that should match for the current toggle. The count check
        // therefore sees the active branch: 1 when enabled, 2 when disabled.
        var input = enabled ? four : six;
        int count = switching.assemble(input, helper.method_35943().method_30349()).method_7947();
        if (fourMatches != enabled || sixMatches == enabled || count != (enabled ? 1 : 2)) {
            helper.method_35995("copper trapdoor branch mismatch: enabled=" + enabled
                    + ", four=" + fourMatches + ", six=" + sixMatches + ", result=" + count);
            return;
        }
        helper.method_36036();
    }

    /**
     * Builds width times height stacks of class_1802.field_27022. For example, 3 by 2 gives
     * indexes 0 to 5, so six stacks; every slot holds the same item, so their order does not
     * matter.
     */
    private static class_9694 copperGrid(int width, int height) {
        return class_9694.method_59986(width, height,
                IntStream.range(0, width * height)
                        .mapToObj(index -> new class_1799(class_1802.field_27022))
                        .toList());
    }

    /** Runs the weathering neighbour scan with a fixed seed next to copper
     * bars, which may only influence the scan while their feature is enabled. */
    private static void scanParticipation(class_4516 helper) {
        // Places class_2246.field_27118 at PRIMARY and copper bars at method_10078 of it. Seed 0
        // makes the roll inside method_54765 repeat the same way on every run.
        boolean enabled = CommonInit.features().isEnabled("copper_bars");
        helper.method_35984(PRIMARY, class_2246.field_27118);
        helper.method_35984(PRIMARY.method_10078(), ModContent.COPPER_BARS.get());
        class_2680 center = helper.method_35980(PRIMARY);
        // The cast throws if the placed block does not implement class_5547, which stops the test
        // before the scan runs.
        class_5547<?> weathering = (class_5547<?>) center.method_26204();
        Optional<class_2680> next = weathering.method_54765(
                center, helper.method_35943(), helper.method_36052(PRIMARY),
                class_5819.method_43049(0L));
        // Participating bars hold the centre back, so a next state is only
        // expected while the feature is disabled.
        boolean expectedPresent = !enabled;
        // Passes when presence matches the expectation and any state produced is field_27117.
        // While enabled, next must be empty, so the second condition then holds on its own.
        if (next.isPresent() == expectedPresent
                && (!next.isPresent() || next.get().method_27852(class_2246.field_27117))) {
            helper.method_36036();
        } else {
            helper.method_35995("weathering neighbour scan disagrees: feature enabled=" + enabled
                    + ", computed next=" + next);
        }
    }
}
