/*
 * Declares four Spring to Life features as one content registrar, each with a gate contract and a
 * pair of game tests, and supplies everything as data. declareData feeds the sink trade documents,
 * trade sets, the common wandering-trader tag members, and one structure per explorer-map tag. It
 * also adds switching recipes loaded from the port bundle and a lodestone unlock advancement.
 * SpringEconomyGameTestLogic keys its descriptors and switch lookups on the feature id constants,
 * so the tests and contracts line up only while those ids match.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.trade;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.trade.data_driven.TradeCoreContent;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SpringEconomyRegistrar implements ContentRegistrar {
    /**
     * Each id serves as feature id, gate-contract key, tag or recipe owner, and test descriptor
     * owner. The behaviour test names in gateContracts must equal the names given in
     * SpringEconomyGameTestLogic.descriptors.
     */
    public static final String CARTOGRAPHER_REBALANCE = "cartographer_rebalance";
    public static final String LODESTONE_RECIPE = "lodestone_recipe";
    public static final String VILLAGE_EXPLORER_MAPS = "village_explorer_maps";
    public static final String WANDERING_TRADER_REBALANCE = "wandering_trader_rebalance";
    /**
     * Paired by index with MAP_STRUCTURES: the tag at position i receives the structure at
     * position i, for example on_jungle_pyramid_maps at index 1 gets jungle_pyramid. Both lists
     * must keep the same order and length, because the loop runs to MAP_TAGS.size() and a shorter
     * MAP_STRUCTURES would throw.
     */
    private static final List<class_6862<class_3195>> MAP_TAGS = List.of(
            structureTag("on_desert_village_maps"), structureTag("on_jungle_pyramid_maps"),
            structureTag("on_plains_village_maps"), structureTag("on_savanna_village_maps"),
            structureTag("on_snowy_village_maps"), structureTag("on_swamp_hut_maps"),
            structureTag("on_taiga_village_maps"), structureTag("on_ocean_monument_maps"));
    private static final List<class_2960> MAP_STRUCTURES = List.of(
            vanilla("village_desert"), vanilla("jungle_pyramid"), vanilla("village_plains"),
            vanilla("village_savanna"), vanilla("village_snowy"), vanilla("swamp_hut"),
            vanilla("village_taiga"), vanilla("monument"));

    @Override public String registrarId() { return "spring_economy"; }
    /**
     * Village explorer maps is built directly because it alone declares a requirement, on the
     * cartographer rebalance. The other three go through the feature helper.
     */
    @Override public List<BackportFeature> features() {
        return List.of(feature(CARTOGRAPHER_REBALANCE,
                        "Backports Spring to Life's biome-sensitive cartographer trade table."),
                feature(LODESTONE_RECIPE, "Uses an iron ingot in the lodestone recipe while enabled."),
                BackportFeature.builder(VILLAGE_EXPLORER_MAPS, GameDrop.SPRING_TO_LIFE,
                                FeatureCategory.MECHANICS).requires(CARTOGRAPHER_REBALANCE)
                        .description("Adds the seven village-biome and explorer map destinations.")
                        .build(),
                feature(WANDERING_TRADER_REBALANCE,
                        "Backports Spring to Life's three-pool wandering trader economy."));
    }

    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.SPRING_TO_LIFE, FeatureCategory.MECHANICS)
                .description(description).build();
    }

    /**
     * Each contract names the feature's active and inert test pair. Lodestone alone uses
     * ACTIVE_MECHANICS with a justification. The map tags and the common wandering-trade tag are
     * declared as vanilla-mirrored tags.
     */
    @Override public List<GateContract> gateContracts() {
        return List.of(
                acquisition(CARTOGRAPHER_REBALANCE, "cartographer_rebalance_active",
                        "cartographer_rebalance_inert"),
                GateContract.builder(LODESTONE_RECIPE).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("lodestone_recipe_active", "lodestone_recipe_vanilla")
                        .justify(GatePolicy.ACTIVE_MECHANICS,
                                "The vanilla recipe id stays occupied; switching_shaped selects the gated formula at match time.")
                        .build(),
                GateContract.builder(VILLAGE_EXPLORER_MAPS).policy(GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(MAP_TAGS.toArray(class_6862[]::new))
                        .behaviorTest("village_explorer_maps_active", "village_explorer_maps_inert")
                        .build(),
                GateContract.builder(WANDERING_TRADER_REBALANCE).policy(GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(TradeCoreContent.villagerTradeTag(
                                SpringEconomyTradeData.WANDERING_COMMON_TAG))
                        .behaviorTest("wandering_trader_rebalance_active",
                                "wandering_trader_rebalance_inert").build());
    }

    private static GateContract acquisition(String feature, String enabled, String disabled) {
        return GateContract.builder(feature).policy(GatePolicy.NEW_ACQUISITION)
                .behaviorTest(enabled, disabled).build();
    }

    /**
     * Nothing is declared as content; everything this registrar adds goes through declareData.
     */
    @Override public void declareContent(ContentSink sink) {}

    @Override public void declareData(DataFragmentSink sink) {
        SpringEconomyTradeData.trades().forEach(document ->
                sink.dataDrivenTrade(document.owner(), document.id(), document::value));
        SpringEconomyTradeData.sets().forEach(document ->
                sink.dataDrivenTradeSet(document.owner(), document.id(), document::value));
        // The common wandering-trade ids go into one villager trade tag, each entry owned by the
        // wandering trader feature.
        class_6862<class_2960> commonWanderingTrades =
                TradeCoreContent.villagerTradeTag(SpringEconomyTradeData.WANDERING_COMMON_TAG);
        SpringEconomyTradeData.wanderingCommonTradeIds().forEach(id ->
                sink.tag(WANDERING_TRADER_REBALANCE, commonWanderingTrades, id));
        // One tag entry per index, owned by the village explorer maps feature.
        for (int i = 0; i < MAP_TAGS.size(); i++) {
            sink.tag(VILLAGE_EXPLORER_MAPS, MAP_TAGS.get(i), MAP_STRUCTURES.get(i));
        }
        // Switching recipes come from the port bundle loaded under this registrar's id and
        // namespace(). Each entry carries its own target and feature id. Its payload is passed as
        // a supplier, so bundle.payload runs only when the sink calls it.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.SWITCHING_RECIPE)) {
            sink.portedSwitchingRecipe(entry.targetId(), entry.featureId(),
                    () -> bundle.payload(entry));
        }
        // The lodestone unlock uses one OR requirement group, so holding either ingot
        // or a lodestone also grants it.
        sink.advancementUnconditioned(LODESTONE_RECIPE, vanilla("recipes/decorations/lodestone"),
                SpringEconomyRegistrar::lodestoneUnlock);
    }

    /**
     * Delegates to the test logic class, whose descriptor names match the contracts above.
     */
    @Override public List<GameTestDescriptor> gameTests() {
        return SpringEconomyGameTestLogic.descriptors();
    }

    /**
     * Builds advancement JSON with parent recipes/root, four criteria and a reward that grants the
     * lodestone recipe. Three criteria are inventory checks from inventoryCriterion; the fourth
     * fires on recipe_unlocked for minecraft:lodestone. The names added to the inner array must be
     * the same four keys used in criteria.
     */
    private static JsonObject lodestoneUnlock() {
        JsonObject root = new JsonObject();
        root.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteria = new JsonObject();
        criteria.add("has_iron_ingot", inventoryCriterion("minecraft:iron_ingot"));
        criteria.add("has_netherite_ingot", inventoryCriterion("minecraft:netherite_ingot"));
        criteria.add("has_lodestone", inventoryCriterion("minecraft:lodestone"));
        JsonObject recipe = new JsonObject();
        recipe.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject recipeConditions = new JsonObject();
        recipeConditions.addProperty("recipe", "minecraft:lodestone");
        recipe.add("conditions", recipeConditions);
        criteria.add("has_the_recipe", recipe);
        root.add("criteria", criteria);
        JsonArray any = new JsonArray();
        any.add("has_the_recipe");
        any.add("has_iron_ingot");
        any.add("has_netherite_ingot");
        any.add("has_lodestone");
        JsonArray requirements = new JsonArray();
        requirements.add(any);
        root.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add("minecraft:lodestone");
        rewards.add("recipes", recipes);
        root.add("rewards", rewards);
        return root;
    }

    /**
     * Gives an inventory_changed trigger whose items array holds one predicate object, with the
     * item id string as that predicate's items value.
     */
    private static JsonObject inventoryCriterion(String item) {
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", "minecraft:inventory_changed");
        JsonObject conditions = new JsonObject();
        JsonArray items = new JsonArray();
        JsonObject match = new JsonObject();
        match.addProperty("items", item);
        items.add(match);
        conditions.add("items", items);
        criterion.add("conditions", conditions);
        return criterion;
    }

    /**
     * Makes a tag key in the structure registry, the same registry key, class_7924.field_41246,
     * that the village map test counts tags in.
     */
    private static class_6862<class_3195> structureTag(String path) {
        return class_6862.method_40092(class_7924.field_41246, vanilla(path));
    }

    /**
     * Builds an identifier from the path through class_2960.method_60656; the test logic uses the
     * same call for its lodestone recipe lookup.
     */
    private static class_2960 vanilla(String path) { return class_2960.method_60656(path); }
}
