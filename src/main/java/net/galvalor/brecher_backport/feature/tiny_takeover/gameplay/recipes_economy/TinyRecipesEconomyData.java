/*
 * Builds Gson JSON documents for the recipes/economy features: a shaped Name Tag recipe and its
 * recipe advancement, one stonecutting recipe and one advancement per entry of a fixed route
 * table, two emerald-for-candle trades, and the Librarian level 5 trade set. Every builder returns
 * a fresh JsonObject and keeps no mutable state, so callers may add to or change a result without
 * affecting later calls. Recipe ids come from Constants.id plus the route basename (or
 * "name_tag"), so each advancement's criterion and reward name the same id that the game test in
 * this package loads. The candle trades carry requires_feature "librarian_candle_trades", the same
 * flag LibrarianCandleTradeHook checks.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.recipes_economy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

/** Pure document builders and direct-route inventory for the recipes/economy features. */
final class TinyRecipesEconomyData {
    /**
     * Has the same path as LIBRARIAN_LEVEL_5_SET but is built with method_60656 instead of
     * Constants.id, so the two values need not be equal.
     */
    static final class_2960 LIBRARIAN_LEVEL_5_TAG = class_2960.method_60656("librarian/level_5");
    /**
     * LibrarianCandleTradeHook looks this id up with containsSet and passes it to addOffers; if no
     * set is loaded under it, the hook returns false and the caller fills the offers as usual.
     */
    static final class_2960 LIBRARIAN_LEVEL_5_SET = Constants.id("librarian/level_5");
    /**
     * trades() pairs these two ids with their candle documents; the two documents differ only in
     * the result item.
     */
    static final class_2960 RED_CANDLE_TRADE = Constants.id("librarian/5/emerald_red_candle");
    static final class_2960 YELLOW_CANDLE_TRADE = Constants.id("librarian/5/emerald_yellow_candle");

    /** A direct vanilla stonecutting pair: recipe basename, ingredient, result, and count. */
    record StonecuttingRoute(
        String basename,
        String ingredient,
        String result,
        int count
    ) {
    }

    /** Target data path and JSON document of a trade. */
    record TradeDocument(
        class_2960 id,
        JsonElement value
    ) {
    }

    /** Direct stonecutting routes that get their own recipe documents. */
    private static final List<StonecuttingRoute> STONECUTTING_ROUTES = List.of(
        route("chiseled_deepslate_from_deepslate_stonecutting", "deepslate", "chiseled_deepslate"),
        route("cobbled_deepslate_from_deepslate_stonecutting", "deepslate", "cobbled_deepslate"),
        route("cobbled_deepslate_slab_from_deepslate_stonecutting", "deepslate", "cobbled_deepslate_slab", 2),
        route("cobbled_deepslate_stairs_from_deepslate_stonecutting", "deepslate", "cobbled_deepslate_stairs"),
        route("cobbled_deepslate_wall_from_deepslate_stonecutting", "deepslate", "cobbled_deepslate_wall"),
        route("cobblestone_from_stone_stonecutting", "stone", "cobblestone"),
        route("cobblestone_slab_from_stone_stonecutting", "stone", "cobblestone_slab", 2),
        route("cobblestone_stairs_from_stone_stonecutting", "stone", "cobblestone_stairs"),
        route("cobblestone_wall_from_stone_stonecutting", "stone", "cobblestone_wall"),
        route("deepslate_brick_slab_from_deepslate_stonecutting", "deepslate", "deepslate_brick_slab", 2),
        route("deepslate_brick_stairs_from_deepslate_stonecutting", "deepslate", "deepslate_brick_stairs"),
        route("deepslate_brick_wall_from_deepslate_stonecutting", "deepslate", "deepslate_brick_wall"),
        route("deepslate_bricks_from_deepslate_stonecutting", "deepslate", "deepslate_bricks"),
        route("deepslate_tile_slab_from_deepslate_stonecutting", "deepslate", "deepslate_tile_slab", 2),
        route("deepslate_tile_stairs_from_deepslate_stonecutting", "deepslate", "deepslate_tile_stairs"),
        route("deepslate_tile_wall_from_deepslate_stonecutting", "deepslate", "deepslate_tile_wall"),
        route("deepslate_tiles_from_deepslate_stonecutting", "deepslate", "deepslate_tiles"),
        route("polished_deepslate_from_deepslate_stonecutting", "deepslate", "polished_deepslate"),
        route("polished_deepslate_slab_from_deepslate_stonecutting", "deepslate", "polished_deepslate_slab", 2),
        route("polished_deepslate_stairs_from_deepslate_stonecutting", "deepslate", "polished_deepslate_stairs"),
        route("polished_deepslate_wall_from_deepslate_stonecutting", "deepslate", "polished_deepslate_wall")
    );

    private TinyRecipesEconomyData() {
    }

    /**
     * Returns the shared List.of instance, which throws on mutation. It holds 21 routes (17 from
     * deepslate, 4 from stone), and the 5 slab routes have a count of 2.
     */
    static List<StonecuttingRoute> stonecuttingRoutes() {
        return STONECUTTING_ROUTES;
    }

    /**
     * The result goes through recipeStack, so "count": 1 is written explicitly, unlike the trade
     * stacks.
     */
    static JsonObject nameTagRecipe() {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shaped");
        recipe.addProperty("category", "equipment");
        JsonObject key = new JsonObject();
        key.add("#", itemIngredient("minecraft:paper"));
        key.add("X", tagIngredient("minecraft:metal_nuggets"));
        recipe.add("key", key);
        // In the 2x2 grid, " X" / "# " puts the nugget tag at the top right and paper at the
        // bottom left; the game test fills row by row as [empty, nugget, paper, empty] to match.
        JsonArray pattern = new JsonArray();
        pattern.add(" X");
        pattern.add("# ");
        recipe.add("pattern", pattern);
        recipe.add("result", recipeStack("minecraft:name_tag", 1));
        return recipe;
    }

    /**
     * Any one of the four criteria completes the advancement and unlocks the recipe, because
     * requirements holds a single inner array and entries within an inner array are alternatives.
     */
    static JsonObject nameTagAdvancement() {
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteria = new JsonObject();
        criteria.add("has_metal_nugget", inventoryCriterion("#minecraft:metal_nuggets"));
        criteria.add("has_name_tag", inventoryCriterion("minecraft:name_tag"));
        criteria.add("has_paper", inventoryCriterion("minecraft:paper"));
        criteria.add("has_the_recipe", recipeCriterion(Constants.id("name_tag")));
        advancement.add("criteria", criteria);
        // Each string here must equal a key added to criteria above; a name with no matching
        // criterion would leave the requirement unmet.
        JsonArray alternatives = new JsonArray();
        alternatives.add("has_the_recipe");
        alternatives.add("has_metal_nugget");
        alternatives.add("has_paper");
        alternatives.add("has_name_tag");
        JsonArray requirements = new JsonArray();
        requirements.add(alternatives);
        advancement.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        // The reward names the same Constants.id("name_tag") that has_the_recipe watches.
        recipes.add(Constants.id("name_tag").toString());
        rewards.add("recipes", recipes);
        advancement.add("rewards", rewards);
        return advancement;
    }

    /**
     * Route strings are bare paths and get the "minecraft:" prefix here. For example, the
     * cobblestone_slab route yields ingredient minecraft:stone and a result of count 2.
     */
    static JsonObject stonecuttingRecipe(StonecuttingRoute route) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:stonecutting");
        recipe.add("ingredient", itemIngredient("minecraft:" + route.ingredient()));
        recipe.add("result", recipeStack("minecraft:" + route.result(), route.count()));
        return recipe;
    }

    /**
     * The criterion key is built as "has_" plus the ingredient (for example "has_deepslate"), and
     * the alternatives below rebuild the same string, so both places must change together.
     */
    static JsonObject stonecuttingAdvancement(StonecuttingRoute route) {
        class_2960 recipeId = Constants.id(route.basename());
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteria = new JsonObject();
        criteria.add("has_" + route.ingredient(), inventoryCriterion("minecraft:" + route.ingredient()));
        criteria.add("has_the_recipe", recipeCriterion(recipeId));
        advancement.add("criteria", criteria);
        JsonArray alternatives = new JsonArray();
        alternatives.add("has_the_recipe");
        alternatives.add("has_" + route.ingredient());
        JsonArray requirements = new JsonArray();
        requirements.add(alternatives);
        advancement.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(recipeId.toString());
        rewards.add("recipes", recipes);
        advancement.add("rewards", rewards);
        return advancement;
    }

    /**
     * Picks the category from the result suffix: cobblestone_wall gives "decorations" and
     * cobblestone_stairs gives "building_blocks". The documents built in this class do not use the
     * value.
     */
    static String advancementCategory(StonecuttingRoute route) {
        return route.result().endsWith("_wall") ? "decorations" : "building_blocks";
    }

    static List<TradeDocument> trades() {
        return List.of(
            new TradeDocument(RED_CANDLE_TRADE, candleTrade("minecraft:red_candle")),
            new TradeDocument(YELLOW_CANDLE_TRADE, candleTrade("minecraft:yellow_candle"))
        );
    }

    /**
     * The set draws 3 offers from the trades referenced by "#minecraft:librarian/level_5". A
     * leading '#' in that field refers to a tag rather than a single trade.
     */
    static JsonObject librarianLevel5Set() {
        JsonObject set = new JsonObject();
        set.addProperty("amount", 3);
        set.addProperty("random_sequence", "minecraft:trade_set/librarian/level_5");
        set.addProperty("trades", "#minecraft:librarian/level_5");
        return set;
    }

    /**
     * Each trade takes 3 emeralds for 1 candle, with 12 uses, 30 xp and a 0.05 reputation
     * discount. The game test's enabled branch checks an offer against exactly these numbers.
     */
    private static JsonObject candleTrade(String result) {
        JsonObject trade = new JsonObject();
        trade.add("gives", stack(result, 1));
        trade.addProperty("max_uses", 12);
        trade.addProperty("reputation_discount", 0.05f);
        trade.addProperty("requires_feature", "librarian_candle_trades");
        trade.add("wants", stack("minecraft:emerald", 3));
        trade.addProperty("xp", 30);
        return trade;
    }

    private static JsonObject itemIngredient(String id) {
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty("item", id);
        return ingredient;
    }

    private static JsonObject tagIngredient(String id) {
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty("tag", id);
        return ingredient;
    }

    /**
     * Writes "count" only when it is not 1, so stack("minecraft:emerald", 3) gives
     * {"count":3,"id":"minecraft:emerald"} while a single candle gives just {"id":...}.
     */
    private static JsonObject stack(String id, int count) {
        JsonObject stack = new JsonObject();
        if (count != 1) {
            stack.addProperty("count", count);
        }
        stack.addProperty("id", id);
        return stack;
    }

    /**
     * Unlike stack, always writes count, even when it is 1.
     */
    private static JsonObject recipeStack(String id, int count) {
        JsonObject stack = new JsonObject();
        stack.addProperty("count", count);
        stack.addProperty("id", id);
        return stack;
    }

    /**
     * Builds an inventory_changed criterion with one item predicate. The string may be a plain
     * item id or a '#'-prefixed tag, as nameTagAdvancement passes "#minecraft:metal_nuggets".
     */
    private static JsonObject inventoryCriterion(String itemOrTag) {
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", "minecraft:inventory_changed");
        JsonObject conditions = new JsonObject();
        JsonArray items = new JsonArray();
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", itemOrTag);
        items.add(predicate);
        conditions.add("items", items);
        criterion.add("conditions", conditions);
        return criterion;
    }

    /**
     * Builds a recipe_unlocked criterion on the given id; the advancement builders pass the same
     * id they grant in their rewards.
     */
    private static JsonObject recipeCriterion(class_2960 recipeId) {
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject conditions = new JsonObject();
        conditions.addProperty("recipe", recipeId.toString());
        criterion.add("conditions", conditions);
        return criterion;
    }

    /**
     * Most routes yield one item; only the slab entries use the four-argument form with a count of
     * 2.
     */
    private static StonecuttingRoute route(String basename, String ingredient, String result) {
        return route(basename, ingredient, result, 1);
    }

    private static StonecuttingRoute route(String basename, String ingredient, String result, int count) {
        return new StonecuttingRoute(basename, ingredient, result, count);
    }
}
