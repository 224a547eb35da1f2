/*
 * Declares the three Tiny Takeover recipe and trade features and everything they emit: gate
 * contracts, a metal nugget item tag and its entries, a ported Name Tag recipe and advancement, a
 * recipe and advancement for each stonecutting route, and the librarian candle trades with their
 * trade set and tag entries. Every data call passes one of the three feature ids first, which ties
 * each fragment to its feature. No registry content is declared, and the game tests come from
 * TinyRecipesEconomyGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.recipes_economy;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.trade.data_driven.TradeCoreContent;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class TinyRecipesEconomyRegistrar implements ContentRegistrar {

    /**
     * Feature ids. Each one serves as a BackportFeature id, as a gate contract key and as the
     * owner id of every data fragment for that feature. The registrar's own id is a separate
     * string.
     */
    public static final String NAME_TAG_RECIPE = "name_tag_recipe";

    public static final String STONECUTTER_DIRECT_RECIPES = "stonecutter_direct_recipes";

    public static final String LIBRARIAN_CANDLE_TRADES = "librarian_candle_trades";

    /**
     * Item tag whose id is built with the same class_2960.method_60656 call used for the iron and
     * gold entries. declareData fills it with three nuggets, and the name tag gate lists it as a
     * vanilla mirrored tag.
     */
    public static final class_6862<class_1792> METAL_NUGGETS =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("metal_nuggets"));

    /**
     * Villager trade tag derived from TinyRecipesEconomyData.LIBRARIAN_LEVEL_5_TAG. declareData
     * adds the yellow and red candle trades to it, and the candle gate lists it as mirrored.
     */
    public static final class_6862<class_2960> LIBRARIAN_LEVEL_5_TRADES =
            TradeCoreContent.villagerTradeTag(TinyRecipesEconomyData.LIBRARIAN_LEVEL_5_TAG);

    @Override
    public String registrarId() {
        return "tiny_recipes_economy";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                feature(NAME_TAG_RECIPE, "Crafts a Name Tag from paper and any terminal metal nugget."),
                feature(
                        STONECUTTER_DIRECT_RECIPES,
                        "Adds Tiny Takeover's 21 genuinely new direct stonecutting routes."),
                feature(
                        LIBRARIAN_CANDLE_TRADES,
                        "Replaces the master Librarian Name Tag offer with red and yellow candles."));
    }

    /**
     * All three features share the Tiny Takeover drop and the MECHANICS category, so only the id
     * and the description differ.
     */
    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.TINY_TAKEOVER, FeatureCategory.MECHANICS)
                .description(description)
                .build();
    }

    /**
     * The two recipe features carry both DISCOVERY and NEW_ACQUISITION, while the candle trades
     * carry only NEW_ACQUISITION. All three name the same active and inert test pair.
     */
    @Override
    public List<GateContract> gateContracts() {
        return List.of(
                GateContract.builder(NAME_TAG_RECIPE)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(METAL_NUGGETS)
                        .behaviorTest("tiny_recipes_economy_active", "tiny_recipes_economy_inert")
                        .build(),
                GateContract.builder(STONECUTTER_DIRECT_RECIPES)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .behaviorTest("tiny_recipes_economy_active", "tiny_recipes_economy_inert")
                        .build(),
                GateContract.builder(LIBRARIAN_CANDLE_TRADES)
                        .policy(GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(LIBRARIAN_LEVEL_5_TRADES)
                        .behaviorTest("tiny_recipes_economy_active", "tiny_recipes_economy_inert")
                        .build());
    }

    /**
     * Empty, so only data fragments come from this registrar.
     */
    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // The copper nugget id comes from Constants.id, while iron and gold use
        // class_2960.method_60656 like the tag itself.
        sink.tag(NAME_TAG_RECIPE, METAL_NUGGETS, Constants.id("copper_nugget"));
        sink.tag(NAME_TAG_RECIPE, METAL_NUGGETS, class_2960.method_60656("iron_nugget"));
        sink.tag(NAME_TAG_RECIPE, METAL_NUGGETS, class_2960.method_60656("gold_nugget"));
        // Recipe and advancement bodies are passed as suppliers, so TinyRecipesEconomyData builds
        // them only when the sink invokes them.
        sink.portedRecipe(
                NAME_TAG_RECIPE,
                Constants.id("name_tag"),
                TinyRecipesEconomyData::nameTagRecipe);
        sink.portedAdvancement(
                NAME_TAG_RECIPE,
                Constants.id("recipes/tools/name_tag"),
                TinyRecipesEconomyData::nameTagAdvancement);
        // Each route yields two fragments: a recipe with id basename, and an advancement under
        // recipes/<category>/<basename>. For example, basename x with category c gives the
        // advancement path recipes/c/x. Each lambda captures that iteration's route, so every
        // supplier builds its own route.
        for (TinyRecipesEconomyData.StonecuttingRoute route :
                TinyRecipesEconomyData.stonecuttingRoutes()) {
            sink.portedRecipe(
                    STONECUTTER_DIRECT_RECIPES,
                    Constants.id(route.basename()),
                    () -> TinyRecipesEconomyData.stonecuttingRecipe(route));
            sink.portedAdvancement(
                    STONECUTTER_DIRECT_RECIPES,
                    Constants.id("recipes/"
                            + TinyRecipesEconomyData.advancementCategory(route)
                            + "/"
                            + route.basename()),
                    () -> TinyRecipesEconomyData.stonecuttingAdvancement(route));
        }
        // Each trade document is registered under its own id, and its value is read lazily through
        // document::value.
        TinyRecipesEconomyData.trades()
                .forEach(document -> sink.dataDrivenTrade(
                        LIBRARIAN_CANDLE_TRADES,
                        document.id(),
                        document::value));
        sink.dataDrivenTradeSet(
                LIBRARIAN_CANDLE_TRADES,
                TinyRecipesEconomyData.LIBRARIAN_LEVEL_5_SET,
                TinyRecipesEconomyData::librarianLevel5Set);
        // The two candle trades are added to the level 5 tag in separate calls, both owned by the
        // candle feature.
        sink.tag(
                LIBRARIAN_CANDLE_TRADES,
                LIBRARIAN_LEVEL_5_TRADES,
                TinyRecipesEconomyData.YELLOW_CANDLE_TRADE);
        sink.tag(
                LIBRARIAN_CANDLE_TRADES,
                LIBRARIAN_LEVEL_5_TRADES,
                TinyRecipesEconomyData.RED_CANDLE_TRADE);
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return TinyRecipesEconomyGameTestLogic.descriptors();
    }
}
