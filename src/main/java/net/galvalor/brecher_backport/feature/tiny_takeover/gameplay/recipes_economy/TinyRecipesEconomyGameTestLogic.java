/*
 * Defines two game tests, active and inert, that run one verifier against an expected feature
 * state. The verifier first requires all three recipes/economy flags to match that state. It then
 * checks the loaded recipes against TinyRecipesEconomyData's route table and finally inspects a
 * freshly built master Librarian's offers. Each stage returns a failure message or null, and the
 * first non-null message ends the test through method_35995; method_36036 is reached only when
 * every stage passes.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.recipes_economy;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_3955;
import net.minecraft.class_3975;
import net.minecraft.class_4516;
import net.minecraft.class_7923;
import net.minecraft.class_9694;
import net.minecraft.class_9696;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Game test descriptors for the recipes/economy features.
 * <p>Both descriptors invoke the same verifier with the expected feature state.
 */
final class TinyRecipesEconomyGameTestLogic {
    static final String ACTIVE_TEST = "tiny_recipes_economy_active";
    static final String INERT_TEST = "tiny_recipes_economy_inert";

    private TinyRecipesEconomyGameTestLogic() {
    }

    /**
     * The two descriptors differ only in name and in the boolean passed down to verify.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(descriptor(ACTIVE_TEST, true), descriptor(INERT_TEST, false));
    }

    /**
     * The lambda captures enabled, so each test knows which state it expects. The same boolean
     * also fills two descriptor slots, once as enabled and once as !enabled.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
            "name_tag_recipe",
            name,
            GatePolicy.NEW_ACQUISITION,
            100,
            enabled,
            !enabled,
            helper -> verify(helper, enabled)
        );
    }

    /**
     * A mixed state, such as name_tag_recipe on but librarian_candle_trades off, fails here before
     * any recipe lookup, because every later check assumes all three flags move together.
     */
    private static void verify(class_4516 helper, boolean expectedEnabled) {
        if (!(enabled("name_tag_recipe") == expectedEnabled
            && enabled("stonecutter_direct_recipes") == expectedEnabled
            && enabled("librarian_candle_trades") == expectedEnabled)) {
            helper.method_35995("recipes/economy descriptor ran with a mixed or unexpected feature state");
            return;
        }

        class_1863 manager = helper.method_35943().method_8503().method_3772();
        String recipeProblem = verifyRecipes(helper, manager, expectedEnabled);
        if (recipeProblem != null) {
            helper.method_35995(recipeProblem);
            return;
        }
        String tradeProblem = verifyLibrarian(helper, expectedEnabled);
        if (tradeProblem != null) {
            helper.method_35995(tradeProblem);
            return;
        }
        helper.method_36036();
    }

    /**
     * Returns null when every recipe check passes, otherwise the first failure message.
     */
    private static String verifyRecipes(class_4516 helper, class_1863 manager, boolean enabled) {
        class_1860<?> nameTag = manager.method_8130(Constants.id("name_tag"))
            .map(holder -> holder.comp_1933())
            .orElse(null);
        // When enabled, the recipe must be a class_3955; when disabled, it must be absent
        // entirely.
        if (enabled ? !(nameTag instanceof class_3955) : nameTag != null) {
            return enabled ? "enabled Name Tag recipe is absent or not a crafting recipe"
                : "disabled Name Tag recipe is still loaded";
        }
        if (nameTag instanceof class_3955 crafting) {
            // Tries three nugget items, ModContent's copper nugget and two class_1802 fields, each
            // in the top-right slot with paper at the bottom left. Each must be accepted by
            // method_8115 and yield exactly one field_8448.
            for (class_1792 nugget : List.of(ModContent.COPPER_NUGGET.get(), class_1802.field_8675, class_1802.field_8397)) {
                class_9694 input = class_9694.method_59986(2, 2, List.of(
                    class_1799.field_8037,
                    new class_1799(nugget),
                    new class_1799(class_1802.field_8407),
                    class_1799.field_8037
                ));
                if (!crafting.method_8115(input, helper.method_35943())) {
                    return "Name Tag recipe rejects " + nugget;
                }
                class_1799 result = crafting.method_8116(input, helper.method_35943().method_30349());
                if (!result.method_31574(class_1802.field_8448) || result.method_7947() != 1) {
                    return "Name Tag recipe produced " + result + " for " + nugget;
                }
            }
        }

        for (TinyRecipesEconomyData.StonecuttingRoute route : TinyRecipesEconomyData.stonecuttingRoutes()) {
            class_1860<?> recipe = manager.method_8130(Constants.id(route.basename())).map(holder -> holder.comp_1933()).orElse(null);
            // Enabled requires a class_3975 under the route's id; disabled requires no recipe of
            // any type under it.
            if (enabled ? !(recipe instanceof class_3975)
                : manager.method_8130(Constants.id(route.basename())).isPresent()) {
                return enabled ? "missing or wrong-type stonecutting route " + route.basename()
                    : "disabled stonecutting route is still loaded: " + route.basename();
            }
            // Feeds one ingredient item and checks both the result item and the count, so slab
            // routes must give 2.
            if (enabled && recipe instanceof class_3975 stonecutting) {
                class_1792 inputItem = item(route.ingredient());
                class_9696 input = new class_9696(new class_1799(inputItem));
                if (!stonecutting.method_60003(input, helper.method_35943())) {
                    return route.basename() + " rejects " + route.ingredient();
                }
                class_1799 result = stonecutting.method_59998(input, helper.method_35943().method_30349());
                if (!result.method_31574(item(route.result())) || result.method_7947() != route.count()) {
                    return route.basename() + " produced " + result;
                }
            }
        }

        // These two ids are not in the route table and must stay unloaded in both states.
        for (String duplicate : List.of("chiseled_stone_bricks_from_stone_stonecutting", "stone_brick_wall_from_stone_stonecutting")) {
            if (manager.method_8130(Constants.id(duplicate)).isPresent()) {
                return "rename-only duplicate was emitted: " + duplicate;
            }
        }
        return null;
    }

    /**
     * Builds a villager with profession class_3852.field_17060 at level 5, the pair that
     * isMasterLibrarian matches, then reads its offers and collects their result items into
     * results.
     */
    private static String verifyLibrarian(class_4516 helper, boolean enabled) {
        class_1646 villager = new class_1646(class_1299.field_6077, helper.method_35943());
        villager.method_7195(villager.method_7231().method_16922(class_3854.field_17073).method_16921(class_3852.field_17060).method_16920(5));
        class_1916 offers = villager.method_8264();
        Set<class_1792> results = new LinkedHashSet<>();
        offers.stream().map(class_1914::method_8250).map(class_1799::method_7909).forEach(results::add);
        // Disabled: the offers must include a field_8448 result and neither candle item. That
        // offer must then take 20 field_8687, give 1, and carry 12, 30 and exactly 0.05f.
        if (!enabled) {
            if (!results.contains(class_1802.field_8448)
                || results.contains(class_1802.field_27061)
                || results.contains(class_1802.field_27029)) {
                return "disabled master Librarian offers=" + results + " size=" + offers.size();
            }
            // orElseThrow cannot fail here, since the check above already found a field_8448
            // result.
            class_1914 offer = offers.stream().filter(candidate -> candidate.method_8250().method_31574(class_1802.field_8448)).findFirst().orElseThrow();
            if (!(offer.method_8246().method_31574(class_1802.field_8687) && offer.method_8246().method_7947() == 20
                && offer.method_8250().method_7947() == 1
                && offer.method_8248() == 12 && offer.method_19279() == 30 && Float.compare(offer.method_19278(), 0.05f) == 0)) {
                return "disabled master Librarian did not retain the target Name Tag offer";
            }
            return null;
        }
        Set<class_1792> candles = Set.of(class_1802.field_27061, class_1802.field_27029);
        // The size is checked separately because the set collapses duplicates; three offers, two
        // of them the same candle, would still produce an equal set.
        if (offers.size() != 2 || !results.equals(candles)) {
            return "enabled master Librarian offers=" + results + " size=" + offers.size();
        }
        for (class_1914 offer : offers) {
            // Each candle offer must take 3 field_8687 and give 1, with 12, 30 and 0.05f: the same
            // numbers candleTrade writes.
            if (!(offer.method_8246().method_31574(class_1802.field_8687) && offer.method_8246().method_7947() == 3
                && offer.method_8250().method_7947() == 1
                && offer.method_8248() == 12 && offer.method_19279() == 30 && Float.compare(offer.method_19278(), 0.05f) == 0)) {
                return "enabled master Librarian candle offer has non-terminal values";
            }
        }
        return null;
    }

    /**
     * Resolves a bare route path such as "cobbled_deepslate_slab" through method_60656 and looks
     * it up in class_7923.field_41178.
     */
    private static class_1792 item(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60656(path));
    }

    /**
     * Reads the same feature registry that LibrarianCandleTradeHook consults.
     */
    private static boolean enabled(String featureId) {
        return CommonInit.features().isEnabled(featureId);
    }
}
