/*
 * Registers the tweaks-systems group with the content framework: four backport features, a gate
 * contract for each of them, three loot-function capabilities, the data fragments and the game
 * tests. The feature id constants are the keys that join these lists together. features(),
 * gateContracts() and declareData() all refer to the same strings. The three capability ids appear
 * in capabilities() and again in declareContent(), but they are not features. The generated data
 * covers the flat preset and the recipe book's shulker-box entries. Each data entry is filed under
 * the id of the feature it belongs to.
 */
package net.galvalor.brecher_backport.feature.tweaks.systems;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_5339;
import net.minecraft.class_6862;
import net.minecraft.class_7089;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.loot.DiscardItemFunction;
import net.galvalor.brecher_backport.content.loot.SetRandomDyesFunction;
import net.galvalor.brecher_backport.content.loot.SetRandomPotionFunction;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class TweaksSystemsRegistrar implements ContentRegistrar {
    /**
     * Each feature id below is used as the feature key, the gate contract key and the owner of its
     * data entries. A rename has to reach all three places at once.
     */
    public static final String FLAT_ALL_DIMENSIONS = "flat_all_dimensions_preset";
    public static final String LEASHED_BEES = "leashed_bees_avoid_hives";
    public static final String PARENT_COLLAR_BLEND = "parent_collar_blend";
    public static final String RECIPE_BOOK = "recipe_book_tweaks";
    /**
     * Capability ids, not features: they are returned by capabilities() and passed to
     * addCapability() in declareContent().
     */
    public static final String LOOT_DISCARD = "loot_function_discard";
    public static final String LOOT_RANDOM_DYES = "loot_function_set_random_dyes";
    public static final String LOOT_RANDOM_POTION = "loot_function_set_random_potion";

    /**
     * Tag key in the class_7924.field_41197 registry under method_60656("shulker_boxes"). It
     * serves as the recipe book contract's mirrored tag and as the target of the shulker-box tag
     * entries in declareData().
     */
    private static final class_6862<class_1792> SHULKER_BOXES =
            class_6862.method_40092(class_7924.field_41197,
                    class_2960.method_60656("shulker_boxes"));

    @Override
    public String registrarId() {
        return "tweaks_systems";
    }

    @Override
    public List<BackportFeature> features() {
        // One builder per feature, each giving its id, game drop, category and description. The
        // loot capabilities are not listed here.
        return List.of(
                BackportFeature.builder(FLAT_ALL_DIMENSIONS,
                                GameDrop.CHAOS_CUBED, FeatureCategory.WORLDGEN)
                        .description("Adds the Flat All Dimensions world preset.")
                        .build(),
                BackportFeature.builder(LEASHED_BEES,
                                GameDrop.GARDEN_AWAKENS, FeatureCategory.MECHANICS)
                        .description("Drops a bee's lead before it enters a hive or nest.")
                        .build(),
                BackportFeature.builder(PARENT_COLLAR_BLEND,
                                GameDrop.GARDEN_AWAKENS, FeatureCategory.MOBS)
                        .description("Mixes tame cat and wolf parent collar colors for offspring.")
                        .build(),
                BackportFeature.builder(RECIPE_BOOK,
                                GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MECHANICS)
                        .description("Adds repeat-selection controls and dyed shulker-box recipes to the recipe book.")
                        .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // FLAT_ALL_DIMENSIONS declares two policies and a justification for each, and names its
        // registry entry and mirrored tag. LEASHED_BEES and PARENT_COLLAR_BLEND declare only
        // ACTIVE_MECHANICS. RECIPE_BOOK declares three policies but justifies only
        // ACTIVE_MECHANICS.
        return List.of(
                GateContract.builder(FLAT_ALL_DIMENSIONS)
                        .policy(GatePolicy.DISCOVERY,
                                GatePolicy.NEW_ACQUISITION)
                        .justify(GatePolicy.DISCOVERY,
                                "The register-always preset is filtered from the client world-type lists while disabled; the registry and tag contract is audited by its both-state GameTest.")
                        .justify(GatePolicy.NEW_ACQUISITION,
                                "Selecting the tagged preset is the acquisition seam and is gated by the same client list filter.")
                        .dynamicRegistryEntry(new RegistryEntryId(
                                class_7924.field_41250,
                                FlatAllDimensionsPreset.KEY.method_29177()))
                        .vanillaMirroredTag(class_7089.field_37406)
                        .behaviorTest("flat_all_dimensions_preset_behavior")
                        .build(),
                GateContract.builder(LEASHED_BEES)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("leashed_bee_hive_behavior")
                        .build(),
                GateContract.builder(PARENT_COLLAR_BLEND)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("parent_collar_blend_behavior")
                        .build(),
                GateContract.builder(RECIPE_BOOK)
                        .policy(GatePolicy.DISCOVERY,
                                GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .justify(GatePolicy.ACTIVE_MECHANICS,
                                "The client-only repeat-selection input seam is covered by the both-loader live scenario and the paired server recipe GameTest.")
                        .vanillaMirroredTag(SHULKER_BOXES)
                        .behaviorTest("recipe_book_tweaks_behavior")
                        .build());
    }

    @Override
    public List<String> capabilities() {
        // The same three ids that declareContent() passes to addCapability().
        return List.of(LOOT_DISCARD, LOOT_RANDOM_DYES, LOOT_RANDOM_POTION);
    }

    @Override
    public void declareContent(final ContentSink sink) {
        // Each call passes the class_7924.field_41199 registry, a path name, the capability id, a
        // supplier that wraps the function's CODEC in a class_5339, and the ModContent holder. The
        // supplier defers building the class_5339 until the sink invokes it.
        sink.addCapability(class_7924.field_41199, "discard",
                LOOT_DISCARD, () -> new class_5339(
                        DiscardItemFunction.CODEC), ModContent.LOOT_FUNCTION_DISCARD);
        sink.addCapability(class_7924.field_41199, "set_random_dyes",
                LOOT_RANDOM_DYES, () -> new class_5339(
                        SetRandomDyesFunction.CODEC),
                ModContent.LOOT_FUNCTION_SET_RANDOM_DYES);
        sink.addCapability(class_7924.field_41199, "set_random_potion",
                LOOT_RANDOM_POTION, () -> new class_5339(
                        SetRandomPotionFunction.CODEC),
                ModContent.LOOT_FUNCTION_SET_RANDOM_POTION);
    }

    @Override
    public void declareData(final DataFragmentSink sink) {
        // Adds the preset id to class_7089.field_37406, which is the same tag the gate contract
        // names as vanillaMirroredTag. The data and the contract therefore refer to one tag.
        sink.tag(FLAT_ALL_DIMENSIONS, class_7089.field_37406,
                FlatAllDimensionsPreset.KEY.method_29177());
        // The preset body comes from TweaksSystemsData::flatPreset through a method reference, so
        // it is only built when the sink asks for it.
        sink.portedWorldPreset(FLAT_ALL_DIMENSIONS,
                FlatAllDimensionsPreset.KEY.method_29177(), TweaksSystemsData::flatPreset);
        sink.lang("generator.brecher_backport.flat_all_dimensions", "Flat All Dimensions");

        // The plain "shulker_box" id is added once, outside the loop, because the loop only
        // produces colored ids.
        sink.tag(RECIPE_BOOK, SHULKER_BOXES, class_2960.method_60656("shulker_box"));
        // For each dye color the loop adds one tag entry, one recipe and one advancement. For
        // example, "red" gives the tag id "red_shulker_box", recipeId("red") and
        // advancementId("red").
        for (String color : TweaksSystemsData.DYE_COLORS) {
            sink.tag(RECIPE_BOOK, SHULKER_BOXES,
                    class_2960.method_60656(color + "_shulker_box"));
            // The recipe and advancement suppliers capture the loop's color, so each lambda builds
            // data for its own color.
            sink.portedRecipe(RECIPE_BOOK, TweaksSystemsData.recipeId(color),
                    () -> TweaksSystemsData.recipe(color));
            sink.portedAdvancement(RECIPE_BOOK, TweaksSystemsData.advancementId(color),
                    () -> TweaksSystemsData.advancement(color));
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Descriptors come from TweaksSystemsGameTestLogic rather than being built here.
        return TweaksSystemsGameTestLogic.descriptors();
    }
}
