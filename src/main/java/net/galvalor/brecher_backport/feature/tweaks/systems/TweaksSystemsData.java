/*
 * Builds Gson trees for three kinds of data: a shulker-box dye recipe per color, an advancement
 * that grants that recipe, and a flat world preset covering the overworld, nether and end. recipe
 * and advancement both take a color string, and advancement names the recipe through recipeId, so
 * the two always refer to the same id for a color. flatPreset builds each dimension through
 * flatDimension, which builds its layers through layer.
 */
package net.galvalor.brecher_backport.feature.tweaks.systems;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

/** Data payloads for the backported tweaks and systems surfaces. */
final class TweaksSystemsData {
    /**
     * Sixteen color names, each inserted unchanged into minecraft:<color>_dye and
     * minecraft:<color>_shulker_box. A name that isn't a vanilla color would point those entries
     * at item ids that don't exist.
     */
    static final List<String> DYE_COLORS = List.of(
            "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black");

    private TweaksSystemsData() {}

    /**
     * For red this gives Constants.id("red_shulker_box"). That is the same path as the vanilla
     * item the recipe yields, built by Constants.id.
     */
    static class_2960 recipeId(final String color) {
        return Constants.id(color + "_shulker_box");
    }

    /**
     * Places the advancement under recipes/decorations/; for red the path is
     * recipes/decorations/red_shulker_box.
     */
    static class_2960 advancementId(final String color) {
        return Constants.id("recipes/decorations/" + color + "_shulker_box");
    }

    static JsonElement recipe(final String color) {
        final JsonObject recipe = new JsonObject();
        // Uses the mod's crafting_transmute type. The fields below set the input to any item
        // tagged minecraft:shulker_boxes, the material to the color's dye and the result to that
        // color's box.
        recipe.addProperty("type", "brecher_backport:crafting_transmute");
        recipe.addProperty("category", "misc");
        recipe.addProperty("group", "shulker_box_dye");
        final JsonObject input = new JsonObject();
        input.addProperty("tag", "minecraft:shulker_boxes");
        recipe.add("input", input);
        final JsonObject material = new JsonObject();
        material.addProperty("item", "minecraft:" + color + "_dye");
        recipe.add("material", material);
        final JsonObject result = new JsonObject();
        result.addProperty("id", "minecraft:" + color + "_shulker_box");
        recipe.add("result", result);
        return recipe;
    }

    static JsonElement advancement(final String color) {
        // Computed once and used in both the recipe_unlocked condition and the rewards list, so
        // the two always name the same recipe.
        final String recipe = recipeId(color).toString();
        final JsonObject root = new JsonObject();
        root.addProperty("parent", "minecraft:recipes/root");
        final JsonObject criteria = new JsonObject();
        final JsonObject hasBox = new JsonObject();
        hasBox.addProperty("trigger", "minecraft:inventory_changed");
        final JsonObject boxConditions = new JsonObject();
        final JsonArray boxes = new JsonArray();
        final JsonObject boxItem = new JsonObject();
        // The # prefix makes this match any item in the shulker_boxes tag rather than a single
        // item.
        boxItem.addProperty("items", "#minecraft:shulker_boxes");
        boxes.add(boxItem);
        boxConditions.add("items", boxes);
        hasBox.add("conditions", boxConditions);
        criteria.add("has_shulker_box", hasBox);
        final JsonObject hasRecipe = new JsonObject();
        hasRecipe.addProperty("trigger", "minecraft:recipe_unlocked");
        final JsonObject recipeConditions = new JsonObject();
        recipeConditions.addProperty("recipe", recipe);
        hasRecipe.add("conditions", recipeConditions);
        criteria.add("has_the_recipe", hasRecipe);
        root.add("criteria", criteria);
        // Both criterion names sit in one inner array, so requirements treats them as
        // alternatives. Either owning a shulker box or already having the recipe completes the
        // advancement.
        final JsonArray requirement = new JsonArray();
        requirement.add("has_the_recipe");
        requirement.add("has_shulker_box");
        final JsonArray requirements = new JsonArray();
        requirements.add(requirement);
        root.add("requirements", requirements);
        // Completing the advancement grants this same recipe, so picking up any shulker box is
        // enough to unlock it.
        final JsonObject rewards = new JsonObject();
        final JsonArray recipes = new JsonArray();
        recipes.add(recipe);
        rewards.add("recipes", recipes);
        root.add("rewards", rewards);
        return root;
    }

    /**
     * Counting the bedrock layer, the overworld is 1 + 67 = 68 layers thick, while the nether and
     * end are 1 + 3 = 4 layers each.
     */
    static JsonElement flatPreset() {
        final JsonObject dimensions = new JsonObject();
        dimensions.add("minecraft:overworld", flatDimension(
                "minecraft:overworld", "minecraft:desert", "minecraft:sandstone", 67));
        dimensions.add("minecraft:the_nether", flatDimension(
                "minecraft:the_nether", "minecraft:basalt_deltas", "minecraft:basalt", 3));
        // The End uses the_end as both its dimension type and its biome.
        dimensions.add("minecraft:the_end", flatDimension(
                "minecraft:the_end", "minecraft:the_end", "minecraft:end_stone", 3));
        final JsonObject root = new JsonObject();
        root.add("dimensions", dimensions);
        return root;
    }

    /**
     * features and lakes are written as false, so each dimension is only the two layers under the
     * given biome.
     */
    private static JsonObject flatDimension(
            final String dimensionType, final String biome, final String topBlock, final int topHeight) {
        final JsonObject settings = new JsonObject();
        settings.addProperty("biome", biome);
        settings.addProperty("features", false);
        settings.addProperty("lakes", false);
        final JsonArray layers = new JsonArray();
        // Bedrock is added first, so it is the bottom layer and topBlock lies directly above it.
        layers.add(layer("minecraft:bedrock", 1));
        layers.add(layer(topBlock, topHeight));
        settings.add("layers", layers);
        final JsonObject generator = new JsonObject();
        generator.addProperty("type", "minecraft:flat");
        generator.add("settings", settings);
        final JsonObject dimension = new JsonObject();
        dimension.addProperty("type", dimensionType);
        dimension.add("generator", generator);
        return dimension;
    }

    private static JsonObject layer(final String block, final int height) {
        final JsonObject layer = new JsonObject();
        layer.addProperty("block", block);
        layer.addProperty("height", height);
        return layer;
    }
}
