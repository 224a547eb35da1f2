/*
 * Runs paired game tests for four trade and recipe features. Each feature gets one test that
 * expects it on and one that expects it off. descriptors links each test body to its feature
 * through pair. Each body reads the live feature switch and builds a villager, trader or recipe
 * grid. It then either passes a failure message to the helper and returns, or calls the helper's
 * success method. The cartographer and wandering-trader paths put a sentinel listing into slot 0
 * of a shared static trade table and check that the baseline reads that same array, restoring the
 * slot in a finally block.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.trade;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_3854;
import net.minecraft.class_3989;
import net.minecraft.class_4516;
import net.minecraft.class_7701;
import net.minecraft.class_7924;
import net.minecraft.class_9306;
import net.minecraft.class_9694;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapedRecipe;
import net.galvalor.brecher_backport.content.trade.VanillaTradeTableBaseline;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SpringEconomyGameTestLogic {
    private SpringEconomyGameTestLogic() {}

    /**
     * Returns eight descriptors, two per feature: the one built with true expects the feature on,
     * and its twin built with false expects the inert or vanilla behaviour. Both tests of a pair
     * share one body, which reads the feature switch itself and branches, so the two tests run the
     * same code.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                pair(SpringEconomyRegistrar.CARTOGRAPHER_REBALANCE,
                        "cartographer_rebalance_active", true,
                        SpringEconomyGameTestLogic::cartographer),
                pair(SpringEconomyRegistrar.CARTOGRAPHER_REBALANCE,
                        "cartographer_rebalance_inert", false,
                        SpringEconomyGameTestLogic::cartographer),
                pair(SpringEconomyRegistrar.LODESTONE_RECIPE, "lodestone_recipe_active", true,
                        SpringEconomyGameTestLogic::lodestone),
                pair(SpringEconomyRegistrar.LODESTONE_RECIPE, "lodestone_recipe_vanilla", false,
                        SpringEconomyGameTestLogic::lodestone),
                pair(SpringEconomyRegistrar.VILLAGE_EXPLORER_MAPS,
                        "village_explorer_maps_active", true,
                        SpringEconomyGameTestLogic::villageMaps),
                pair(SpringEconomyRegistrar.VILLAGE_EXPLORER_MAPS,
                        "village_explorer_maps_inert", false,
                        SpringEconomyGameTestLogic::villageMaps),
                pair(SpringEconomyRegistrar.WANDERING_TRADER_REBALANCE,
                        "wandering_trader_rebalance_active", true,
                        SpringEconomyGameTestLogic::wanderingTrader),
                pair(SpringEconomyRegistrar.WANDERING_TRADER_REBALANCE,
                        "wandering_trader_rebalance_inert", false,
                        SpringEconomyGameTestLogic::wanderingTrader));
    }

    /**
     * Chooses the gate policy by owner: ACTIVE_MECHANICS for the lodestone recipe and
     * NEW_ACQUISITION for the other three, matching the policies SpringEconomyRegistrar declares.
     * The enabled flag is followed by its negation, and 100 is passed through unchanged.
     */
    private static GameTestDescriptor pair(String owner, String name, boolean enabled,
                                           Consumer<class_4516> body) {
        return new GameTestDescriptor(owner, name, owner.equals(SpringEconomyRegistrar.LODESTONE_RECIPE)
                ? GatePolicy.ACTIVE_MECHANICS : GatePolicy.NEW_ACQUISITION, 100, enabled, !enabled,
                body);
    }

    /**
     * Builds a fresh villager and sets its data with the value 4, the level the failure message
     * reports. It gathers the offers through the sentinel path when the feature is on. Exactly two
     * offers are required in both states; only with the feature on must every result item also be
     * in the five-item set.
     */
    private static void cartographer(class_4516 helper) {
        boolean enabled = enabled(SpringEconomyRegistrar.CARTOGRAPHER_REBALANCE);
        class_1646 villager = new class_1646(class_1299.field_6077, helper.method_35943());
        villager.method_7195(villager.method_7231().method_16922(class_3854.field_17073)
                .method_16921(class_3852.field_17054).method_16920(4));
        // With the feature off, the offers come straight from the villager, so the inert test
        // checks only the count.
        var offers = enabled ? cartographerOffersWithSentinel(helper, villager)
                : villager.method_8264();
        // The sentinel's result item, class_1802.field_8539, is in this set, so an offer drawn
        // from the swapped-in sentinel still passes the filter check.
        Set<class_1792> plainsResults = Set.of(class_1802.field_8143, class_1802.field_8539,
                class_1802.field_8124, class_1802.field_8049, class_1802.field_8329);
        boolean biomeFiltered = offers.stream()
                .allMatch(offer -> plainsResults.contains(offer.method_8250().method_7909()));
        // && binds tighter than ||, so a wrong count fails in either state, but an unfiltered
        // offer fails only when enabled. Example: enabled with 2 offers, one outside the set,
        // fails; disabled with the same offers passes.
        if (offers.size() != 2 || enabled && !biomeFiltered) {
            helper.method_35995("cartographer level-4 offers=" + offers.size()
                    + ", biomeFiltered=" + biomeFiltered + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * Looks up the recipe stored under the lodestone id and requires it to be a
     * SwitchingShapedRecipe in both tests. It then matches two grids that differ only in the
     * centre item.
     */
    private static void lodestone(class_4516 helper) {
        class_1860<?> loaded = helper.method_35943().method_8503().method_3772()
                .method_8130(class_2960.method_60656("lodestone")).map(holder -> holder.comp_1933())
                .orElse(null);
        // A missing recipe maps to null through orElse, and null also fails this instanceof check.
        if (!(loaded instanceof SwitchingShapedRecipe recipe)) {
            helper.method_35995("minecraft:lodestone is not the switching shaped recipe");
            return;
        }
        boolean enabled = enabled(SpringEconomyRegistrar.LODESTONE_RECIPE);
        boolean iron = recipe.matches(lodestoneGrid(class_1802.field_8620), helper.method_35943());
        boolean netherite = recipe.matches(lodestoneGrid(class_1802.field_22020),
                helper.method_35943());
        // Enabled requires the iron grid to match and the netherite grid not to; disabled requires
        // the reverse. The other two combinations, both matching or neither, always fail.
        if (iron != enabled || netherite == enabled) {
            helper.method_35995("lodestone recipe mismatch: iron=" + iron
                    + ", netherite=" + netherite + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * Makes a 3x3 input of nine stacks in index order. Index 4, the middle cell, holds center, and
     * the other eight cells hold class_1802.field_8525.
     */
    private static class_9694 lodestoneGrid(class_1792 center) {
        return class_9694.method_59986(3, 3, IntStream.range(0, 9)
                .mapToObj(index -> new class_1799(index == 4 ? center : class_1802.field_8525))
                .toList());
    }

    /**
     * Counts structure tags whose path is one of eight names and for which method_40247 returns 1.
     * Five names come from the village alternation group and three are literal. All eight must
     * qualify in both tests, and with this feature on the cartographer dependency must be on too.
     */
    private static void villageMaps(class_4516 helper) {
        boolean enabled = enabled(SpringEconomyRegistrar.VILLAGE_EXPLORER_MAPS);
        boolean dependency = enabled(SpringEconomyRegistrar.CARTOGRAPHER_REBALANCE);
        long populated = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41246)
                .method_40272()
                .filter(entry -> entry.getFirst().comp_327().method_12832().matches(
                        "on_(desert|plains|savanna|snowy|taiga)_village_maps|on_jungle_pyramid_maps|"
                                + "on_swamp_hut_maps|on_ocean_monument_maps"))
                .filter(entry -> entry.getSecond().method_40247() == 1)
                .count();
        // A missing tag, or a tag with another value, drops the count below 8. The dependency
        // clause applies only when this feature is on.
        if (populated != 8L || enabled && !dependency) {
            helper.method_35995("village map tags=" + populated + ", enabled=" + enabled
                    + ", cartographer=" + dependency);
            return;
        }
        helper.method_36036();
    }

    /**
     * Compares the trader's offer count with 6 or 9. The enabled path's total of 9 equals the 2 +
     * 2 + 5 pool sizes asserted in wanderingOffersWithSentinel.
     */
    private static void wanderingTrader(class_4516 helper) {
        boolean enabled = enabled(SpringEconomyRegistrar.WANDERING_TRADER_REBALANCE);
        class_3989 trader = new class_3989(class_1299.field_17713, helper.method_35943());
        int offers = enabled ? wanderingOffersWithSentinel(helper, trader).size()
                : trader.method_8264().size();
        // Only the disabled case with flag field_45142 off expects 6. Example: enabled
        // short-circuits on !enabled to 9, and disabled with the flag on also gives 9.
        int expected = !enabled && !helper.method_35943().method_45162()
                .method_45403(class_7701.field_45142) ? 6 : 9;
        if (offers != expected) {
            helper.method_35995("wandering trader offers=" + offers + ", expected=" + expected
                    + ", enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * Picks the level-4 cartographer listings from the experimental table when the world has flag
     * field_45142 and that table has a cartographer entry; otherwise it uses the default table. A
     * missing or empty slot fails the test and returns an empty offer list, which then also fails
     * the count check of 2.
     */
    private static class_1916 cartographerOffersWithSentinel(class_4516 helper,
                                                             class_1646 villager) {
        boolean tradeRebalance = helper.method_35943().method_45162()
                .method_45403(class_7701.field_45142);
        Int2ObjectMap<class_3853.class_1652[]> active = class_3853.field_17067
                .get(class_3852.field_17054);
        Int2ObjectMap<class_3853.class_1652[]> experimental = class_3853.field_45128
                .get(class_3852.field_17054);
        // With the flag on but no cartographer entry in the experimental map, the default map
        // stays in use.
        if (tradeRebalance && experimental != null) active = experimental;
        class_3853.class_1652[] candidates = active == null ? null : active.get(4);
        if (candidates == null || candidates.length == 0) {
            helper.method_35995("active cartographer level-4 table is empty");
            return new class_1916();
        }
        // Slot 0 is overwritten in the shared static array, so any reader of the table sees the
        // sentinel until the finally block puts the original back. Without that restore, the
        // sentinel would stay in the table for later trades and tests.
        class_3853.class_1652 sentinel = sentinel(class_1802.field_8539);
        class_3853.class_1652 replaced = candidates[0];
        candidates[0] = sentinel;
        try {
            // The baseline must return this exact object (== identity), which shows it reads the
            // live array at call time. A miss is reported, but offers are still generated and
            // returned.
            List<class_3853.class_1652> additions = VanillaTradeTableBaseline
                    .cartographerAdditions(tradeRebalance, 4);
            if (additions.stream().noneMatch(listing -> listing == sentinel)) {
                helper.method_35995("cartographer baseline did not expose the active-table sentinel");
            }
            // Offers are generated while the sentinel is still in slot 0, before finally restores
            // it.
            return villager.method_8264();
        } finally {
            candidates[0] = replaced;
        }
    }

    /**
     * Swaps the sentinel into slot 0 of the active common wandering table. With the flag set, that
     * table is the left array of entry 2 of field_45129; otherwise it is entry 1 of field_17724.
     * Inside the swap, it checks that the baseline exposes the sentinel, checks each data-driven
     * pool's size, and then collects the trader's offers.
     */
    private static class_1916 wanderingOffersWithSentinel(class_4516 helper, class_3989 trader) {
        boolean tradeRebalance = helper.method_35943().method_45162()
                .method_45403(class_7701.field_45142);
        class_3853.class_1652[] candidates = tradeRebalance
                ? class_3853.field_45129.get(2).getLeft()
                : class_3853.field_17724.get(1);
        if (candidates == null || candidates.length == 0) {
            helper.method_35995("active wandering-trader common table is empty");
            return new class_1916();
        }
        class_3853.class_1652 sentinel = sentinel(class_1802.field_8539);
        class_3853.class_1652 replaced = candidates[0];
        candidates[0] = sentinel;
        try {
            VanillaTradeTableBaseline.WanderingAdditions additions = VanillaTradeTableBaseline
                    .wanderingAdditions(tradeRebalance);
            if (additions.common().stream().noneMatch(listing -> listing == sentinel)) {
                helper.method_35995("wandering baseline did not expose the active-table sentinel");
            }
            DataDrivenTradeManager.Snapshot snapshot = DataDrivenTradeManager.current();
            // Expected sizes are 2, 2 and 5. A failed pool is reported without stopping, so the
            // later pools are still checked and the offers still returned.
            assertMixedPoolCount(helper, snapshot, trader, "buying", 2, sentinel);
            assertMixedPoolCount(helper, snapshot, trader, "uncommon", 2, sentinel);
            assertMixedPoolCount(helper, snapshot, trader, "common", 5, sentinel);
            return trader.method_8264();
        } finally {
            candidates[0] = replaced;
        }
    }

    /**
     * Fills a fresh offer list from one pool of the current snapshot, using the id
     * spring_to_life/wandering_trader/<pool> and the sentinel as a one-element list, then compares
     * its size with expected. It only reports a mismatch; the caller gets nothing back and carries
     * on.
     */
    private static void assertMixedPoolCount(class_4516 helper,
                                             DataDrivenTradeManager.Snapshot snapshot,
                                             class_3989 trader, String pool, int expected,
                                             class_3853.class_1652 sentinel) {
        class_1916 offers = new class_1916();
        snapshot.addOffers(Constants.id("spring_to_life/wandering_trader/" + pool),
                helper.method_35943(), trader, offers, List.of(sentinel));
        if (offers.size() != expected) {
            helper.method_35995("mixed wandering-trader " + pool + " offers="
                    + offers.size() + ", expected=" + expected);
        }
    }

    /**
     * The listing ignores merchant and random and yields a new offer each time: one
     * class_1802.field_8687 for one stack of result, with the arguments 1, 0 and 0.0f. Each call
     * makes a distinct lambda, which the == checks rely on.
     */
    private static class_3853.class_1652 sentinel(class_1792 result) {
        return (merchant, random) -> new class_1914(new class_9306(class_1802.field_8687, 1),
                new class_1799(result), 1, 0, 0.0f);
    }

    /**
     * Reads the switch from CommonInit's feature set when the test body runs, not when the
     * descriptor is built.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
