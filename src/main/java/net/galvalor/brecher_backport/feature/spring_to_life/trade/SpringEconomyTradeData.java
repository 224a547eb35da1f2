/*
 * Builds, as Gson JSON, the data documents for a rebalanced cartographer and wandering trader
 * economy: single trade entries and the trade sets that draw from them. trades() runs the
 * cartographer and wandering builders into one list, and sets() builds sets that refer back to
 * those trades by the same "spring_to_life/" id paths. The two sides are linked only by matching
 * path strings, so any trade path renamed in a builder must also be renamed in the set lists.
 * wanderingCommonTradeIds() filters the built trades, while the common set points at
 * WANDERING_COMMON_TAG rather than listing ids. Each result is wrapped in a Document that carries
 * an owner string, the id and the JSON value.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.trade;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

/**
 * Static-only holder; the private constructor stops instantiation, and the class is
 * package-private so only code in this package reads the data.
 */
final class SpringEconomyTradeData {
    /**
     * Tag id that the common wandering trade set points at through setTag, instead of naming each
     * common trade one by one.
     */
    static final class_2960 WANDERING_COMMON_TAG = class_2960.method_60656("wandering_trader/common");

    private SpringEconomyTradeData() {}

    /**
     * Rebuilds the full list on each call, cartographer entries first and then wandering ones, and
     * returns an unmodifiable copy so callers cannot change the shared result.
     */
    static List<Document> trades() {
        List<Document> values = new ArrayList<>();
        cartographer(values);
        wandering(values);
        return List.copyOf(values);
    }

    /**
     * Each set names its trades by path; set() turns every path into a "spring_to_life/<path>" id,
     * which must equal an id that trades() registers. Every set offers 2 trades except the
     * tag-based common set, which offers 5.
     */
    static List<Document> sets() {
        List<Document> values = new ArrayList<>();
        set(values, "cartographer_rebalance", "cartographer/level_1", 2, "cartographer/1/paper_emerald", "cartographer/1/emerald_map");
        set(values, "cartographer_rebalance", "cartographer/level_2", 2, cartographerLevel2());
        set(values, "cartographer_rebalance", "cartographer/level_3", 2, "cartographer/3/compass_emerald", "cartographer/3/monument_map", "cartographer/3/trial_chambers_map");
        set(values, "cartographer_rebalance", "cartographer/level_4", 2, cartographerLevel4());
        set(values, "cartographer_rebalance", "cartographer/level_5", 2, "cartographer/5/globe_banner_pattern", "cartographer/5/mansion_map");
        set(values, "wandering_trader_rebalance", "wandering_trader/buying", 2, "wandering/buying/water_potion", "wandering/buying/water_bucket", "wandering/buying/milk_bucket", "wandering/buying/fermented_spider_eye", "wandering/buying/baked_potato", "wandering/buying/hay_block");
        set(values, "wandering_trader_rebalance", "wandering_trader/uncommon", 2, wanderingIds("uncommon", uncommonItems()));
        // The common pool is referenced as a tag string ("#" plus the tag id) rather than an
        // explicit id list.
        setTag(values, "wandering_trader_rebalance", "wandering_trader/common", 5, WANDERING_COMMON_TAG);
        return List.copyOf(values);
    }

    /**
     * Builds every trade and keeps those whose method_12832 string starts with
     * "spring_to_life/wandering/common/", which matches the ids sell() makes for the "common"
     * pool. For example, the fern sale becomes "spring_to_life/wandering/common/fern" and passes
     * the filter.
     */
    static List<class_2960> wanderingCommonTradeIds() {
        return trades().stream()
                .map(Document::id)
                .filter(id -> id.method_12832().startsWith("spring_to_life/wandering/common/"))
                .toList();
    }

    /**
     * Order within each level does not matter to the sets, because they reference trades by id.
     * All plain trades here use a 0.05 reputation discount and 12 max uses, and xp climbs per
     * level: for example, 2 for paper at level 1 and 30 for the level 5 items.
     */
    private static void cartographer(List<Document> values) {
        add(values, "cartographer_rebalance", "cartographer/1/paper_emerald", trade("minecraft:paper", 24, "minecraft:emerald", 1, 12, 2, 0.05F));
        add(values, "cartographer_rebalance", "cartographer/1/emerald_map", trade("minecraft:emerald", 7, "minecraft:map", 1, 12, 1, 0.05F));
        add(values, "cartographer_rebalance", "cartographer/2/glass_pane_emerald", trade("minecraft:glass_pane", 11, "minecraft:emerald", 1, 12, 10, 0.05F));
        // Arguments, in order, are: trade path, emerald price, structure tag suffix, map
        // decoration, translation key, xp, and the villager types that may offer it.
        map(values, "cartographer/2/taiga_village_map", 8, "on_taiga_village_maps", "village_taiga", "filled_map.village_taiga", 5, "swamp", "snow", "plains");
        map(values, "cartographer/2/swamp_explorer_map", 8, "on_swamp_hut_maps", "swamp_hut", "item.minecraft.swamp_hut_map", 5, "taiga", "snow", "jungle");
        map(values, "cartographer/2/snowy_village_map", 8, "on_snowy_village_maps", "village_snowy", "filled_map.village_snowy", 5, "taiga", "swamp");
        map(values, "cartographer/2/savanna_village_map", 8, "on_savanna_village_maps", "village_savanna", "filled_map.village_savanna", 5, "plains", "jungle", "desert");
        map(values, "cartographer/2/plains_village_map", 8, "on_plains_village_maps", "village_plains", "filled_map.village_plains", 5, "taiga", "snow", "savanna", "desert");
        map(values, "cartographer/2/jungle_explorer_map", 8, "on_jungle_pyramid_maps", "jungle_temple", "item.minecraft.jungle_pyramid_map", 5, "swamp", "savanna", "desert");
        map(values, "cartographer/2/desert_village_map", 8, "on_desert_village_maps", "village_desert", "filled_map.village_desert", 5, "savanna", "jungle");
        add(values, "cartographer_rebalance", "cartographer/3/compass_emerald", trade("minecraft:compass", 1, "minecraft:emerald", 1, 12, 20, 0.05F));
        // No villager types are passed, so villagerTypes adds no "villager_types" field and the
        // offer is not limited by type.
        map(values, "cartographer/3/monument_map", 13, "on_ocean_monument_maps", "monument", "item.minecraft.ocean_monument_map", 10);
        map(values, "cartographer/3/trial_chambers_map", 12, "on_buried_trial_chambers_maps", "trial_chambers", "item.minecraft.buried_trial_chambers_map", 10);
        add(values, "cartographer_rebalance", "cartographer/4/item_frame", trade("minecraft:emerald", 7, "minecraft:item_frame", 1, 12, 15, 0.05F));
        // Each banner is limited to the listed villager types. The colours must stay in step with
        // the list in cartographerLevel4, or the level 4 set will point at ids that do not exist.
        banner(values, "blue", "snow", "taiga");
        banner(values, "white", "snow", "plains");
        banner(values, "red", "snow", "savanna");
        banner(values, "green", "desert", "savanna", "jungle");
        banner(values, "lime", "desert", "taiga");
        banner(values, "purple", "taiga", "swamp");
        banner(values, "cyan", "desert", "snow");
        banner(values, "yellow", "plains", "jungle");
        banner(values, "orange", "savanna", "desert");
        banner(values, "brown", "plains", "jungle");
        banner(values, "magenta", "savanna");
        banner(values, "light_blue", "snow", "swamp");
        banner(values, "pink", "taiga", "plains");
        banner(values, "gray", "desert");
        banner(values, "black", "swamp");
        add(values, "cartographer_rebalance", "cartographer/5/globe_banner_pattern", trade("minecraft:emerald", 8, "minecraft:globe_banner_pattern", 1, 12, 30, 0.05F));
        map(values, "cartographer/5/mansion_map", 14, "on_woodland_mansion_maps", "mansion", "item.minecraft.woodland_mansion_map", 30);
    }

    /**
     * Registers the buying trades first, then the uncommon sales, then the common sales. The
     * uncommon paths created here have to match those that wanderingIds derives from
     * uncommonItems().
     */
    private static void wandering(List<Document> values) {
        // Water potion buy: the trader wants one potion and pays one emerald, with 2 uses and 1
        // xp. The potion_contents component is then attached to the "wants" stack so that only a
        // water potion qualifies.
        JsonObject water = trade("minecraft:potion", 1, "minecraft:emerald", 1, 2, 1, 0.05F);
        components(water.getAsJsonObject("wants"), "minecraft:potion_contents", potion("water"));
        add(values, "wandering_trader_rebalance", "wandering/buying/water_potion", water);
        // buy(item, count, emeralds, xp): the trader takes count of the item and gives emeralds.
        // For example, baked_potato asks for 4 potatoes for 2 emeralds.
        buy(values, "water_bucket", 1, 2, 1);
        buy(values, "milk_bucket", 1, 2, 1);
        buy(values, "fermented_spider_eye", 1, 2, 3);
        buy(values, "baked_potato", 4, 2, 1);
        buy(values, "hay_block", 1, 2, 1);

        sell(values, "uncommon", "packed_ice", 1, 1, 6, null);
        sell(values, "uncommon", "blue_ice", 6, 1, 6, null);
        sell(values, "uncommon", "gunpowder", 1, 4, 2, null);
        sell(values, "uncommon", "podzol", 3, 3, 6, null);
        for (String log : List.of("acacia_log", "birch_log", "dark_oak_log", "jungle_log", "oak_log", "spruce_log", "cherry_log", "mangrove_log")) {
            sell(values, "uncommon", log, 1, 8, 4, null);
        }
        // A namespaced item keeps its own namespace; sell() strips it for the path, giving
        // "wandering/uncommon/pale_oak_log", and adds a requires_feature of "pale_oak_wood_set".
        sell(values, "uncommon", "brecher_backport:pale_oak_log", 1, 8, 4, "pale_oak_wood_set");

        // Sells one iron pickaxe for 1 emerald, with a single use and a 0.2 discount. The modifier
        // enchants it at a level drawn uniformly from 5 to 19 and passes true for
        // include_additional_cost_component.
        JsonObject pickaxe = trade("minecraft:emerald", 1, "minecraft:iron_pickaxe", 1, 1, 1, 0.2F);
        JsonArray modifiers = new JsonArray();
        JsonObject enchant = new JsonObject();
        enchant.addProperty("type", "minecraft:enchant_with_levels");
        enchant.addProperty("include_additional_cost_component", true);
        JsonObject levels = new JsonObject();
        levels.addProperty("type", "minecraft:uniform");
        levels.addProperty("min", 5);
        levels.addProperty("max", 19);
        enchant.add("levels", levels);
        modifiers.add(enchant);
        pickaxe.add("given_item_modifier", modifiers);
        add(values, "wandering_trader_rebalance", "wandering/uncommon/iron_pickaxe", pickaxe);

        // Invisibility potion for 5 emeralds; the potion_contents component goes on the "gives"
        // stack, unlike the water potion, where it sits on "wants".
        JsonObject invisibility = trade("minecraft:emerald", 5, "minecraft:potion", 1, 1, 1, 0.05F);
        components(invisibility.getAsJsonObject("gives"), "minecraft:potion_contents", potion("long_invisibility"));
        add(values, "wandering_trader_rebalance", "wandering/uncommon/invisibility_potion", invisibility);

        for (Sale sale : commonItems()) {
            sell(values, "common", sale.item(), sale.price(), sale.count(), sale.maxUses(), sale.requiredFeature());
        }
    }

    /**
     * Mirrors the uncommon sales registered in wandering() so that wanderingIds can rebuild their
     * paths. Only each entry's item is read there, so the last two items must match the hand-built
     * "iron_pickaxe" and "invisibility_potion" paths.
     */
    private static List<Sale> uncommonItems() {
        List<Sale> values = new ArrayList<>();
        values.add(new Sale("packed_ice", 1, 1, 6, null));
        values.add(new Sale("blue_ice", 6, 1, 6, null));
        values.add(new Sale("gunpowder", 1, 4, 2, null));
        values.add(new Sale("podzol", 3, 3, 6, null));
        for (String log : List.of("acacia_log", "birch_log", "dark_oak_log", "jungle_log", "oak_log", "spruce_log", "cherry_log", "mangrove_log")) {
            values.add(new Sale(log, 1, 8, 4, null));
        }
        values.add(new Sale("brecher_backport:pale_oak_log", 1, 8, 4, "pale_oak_wood_set"));
        values.add(new Sale("iron_pickaxe", 1, 1, 1, null));
        values.add(new Sale("invisibility_potion", 5, 1, 1, null));
        return List.copyOf(values);
    }

    /**
     * Feeds wandering(), which turns each entry into an emerald-for-item sale in the "common"
     * pool. Namespaced entries carry a requiredFeature, which becomes the trade's requires_feature
     * field.
     */
    private static List<Sale> commonItems() {
        List<Sale> values = new ArrayList<>();
        addSales(values, 3, 1, 4, "tropical_fish_bucket", "pufferfish_bucket");
        addSales(values, 2, 1, 5, "sea_pickle");
        addSales(values, 4, 1, 5, "slime_ball");
        addSales(values, 2, 1, 5, "glowstone");
        addSales(values, 5, 1, 5, "nautilus_shell");
        addSales(values, 1, 1, 12, "fern");
        addSales(values, 1, 1, 8, "sugar_cane");
        addSales(values, 1, 1, 4, "pumpkin");
        addSales(values, 3, 1, 12, "kelp");
        addSales(values, 3, 1, 8, "cactus");
        addSales(values, 1, 1, 12, "dandelion", "poppy");
        addSales(values, 1, 1, 8, "blue_orchid");
        addSales(values, 1, 1, 12, "allium", "azure_bluet", "red_tulip", "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower");
        addSales(values, 1, 1, 7, "lily_of_the_valley");
        values.add(new Sale("brecher_backport:open_eyeblossom", 1, 1, 7, "eyeblossom"));
        addSales(values, 1, 1, 12, "wheat_seeds", "beetroot_seeds", "pumpkin_seeds", "melon_seeds");
        addSales(values, 5, 1, 8, "acacia_sapling", "birch_sapling", "dark_oak_sapling", "jungle_sapling", "oak_sapling", "spruce_sapling", "cherry_sapling");
        values.add(new Sale("brecher_backport:pale_oak_sapling", 5, 1, 8, "pale_oak_wood_set"));
        addSales(values, 5, 1, 8, "mangrove_propagule");
        addSales(values, 1, 3, 12, "red_dye", "white_dye", "blue_dye", "pink_dye", "black_dye", "green_dye", "light_gray_dye", "magenta_dye", "yellow_dye", "gray_dye", "purple_dye", "light_blue_dye", "lime_dye", "orange_dye", "brown_dye", "cyan_dye");
        addSales(values, 3, 1, 8, "brain_coral_block", "bubble_coral_block", "fire_coral_block", "horn_coral_block", "tube_coral_block");
        addSales(values, 1, 3, 4, "vine");
        values.add(new Sale("brecher_backport:pale_hanging_moss", 1, 3, 4, "pale_moss"));
        addSales(values, 1, 3, 4, "brown_mushroom", "red_mushroom");
        addSales(values, 1, 5, 2, "lily_pad");
        addSales(values, 1, 2, 5, "small_dripleaf");
        addSales(values, 1, 8, 8, "sand");
        addSales(values, 1, 4, 6, "red_sand");
        addSales(values, 1, 2, 5, "pointed_dripstone", "rooted_dirt", "moss_block");
        values.add(new Sale("brecher_backport:pale_moss_block", 1, 2, 5, "pale_moss"));
        values.add(new Sale("brecher_backport:wildflowers", 1, 1, 12, "wildflowers"));
        values.add(new Sale("brecher_backport:tall_dry_grass", 1, 1, 12, "dry_grass"));
        values.add(new Sale("brecher_backport:firefly_bush", 3, 1, 12, "firefly_bush"));
        return List.copyOf(values);
    }

    /**
     * Adds one Sale per item with shared price, count and uses and no required feature. For
     * example, the tulip call adds eight separate 1-emerald entries.
     */
    private static void addSales(List<Sale> values, int price, int count, int maxUses, String... items) {
        for (String item : items) {
            values.add(new Sale(item, price, count, maxUses, null));
        }
    }

    /**
     * The trader gives emeralds for goods. Max uses is fixed at 2 and the discount at 0.05, and
     * the item is always put in the "minecraft:" namespace.
     */
    private static void buy(List<Document> values, String item, int count, int emeralds, int xp) {
        add(values, "wandering_trader_rebalance", "wandering/buying/" + item, trade("minecraft:" + item, count, "minecraft:emerald", emeralds, 2, xp, 0.05F));
    }

    /**
     * The id keeps an explicit namespace or else gets "minecraft:", while the path drops
     * everything up to the first colon. xp is fixed at 1 and the discount at 0.05. A null
     * requiredFeature leaves the field out.
     */
    private static void sell(List<Document> values, String pool, String item, int price, int count, int maxUses, String requiredFeature) {
        String id = item.contains(":") ? item : "minecraft:" + item;
        String path = item.contains(":") ? item.substring(item.indexOf(':') + 1) : item;
        JsonObject trade = trade("minecraft:emerald", price, id, count, maxUses, 1, 0.05F);
        if (requiredFeature != null) trade.addProperty("requires_feature", requiredFeature);
        add(values, "wandering_trader_rebalance", "wandering/" + pool + "/" + path, trade);
    }

    /**
     * Level 4 banner sale for 2 emeralds, with 12 uses and 15 xp, stored at
     * "cartographer/4/<color>_banner".
     */
    private static void banner(List<Document> values, String color, String... types) {
        JsonObject trade = trade("minecraft:emerald", 2, "minecraft:" + color + "_banner", 1, 12, 15, 0.05F);
        villagerTypes(trade, types);
        add(values, "cartographer_rebalance", "cartographer/4/" + color + "_banner", trade);
    }

    /**
     * Explorer map offer: the emerald price plus one compass (from additional_wants) buys a map.
     * Its modifiers run in order: first turn it into an exploration map searching within radius
     * 100, then drop the offer if the result lacks a map_id, then set the item name from the
     * translation key.
     */
    private static void map(List<Document> values, String path, int price, String destination, String decoration, String name, int xp, String... types) {
        JsonObject trade = trade("minecraft:emerald", price, "minecraft:map", 1, 12, xp, 0.2F);
        JsonObject additional = new JsonObject();
        additional.addProperty("id", "minecraft:compass");
        trade.add("additional_wants", additional);
        trade.addProperty("requires_feature", "village_explorer_maps");
        villagerTypes(trade, types);

        JsonArray modifiers = new JsonArray();
        JsonObject exploration = new JsonObject();
        exploration.addProperty("type", "minecraft:exploration_map");
        // The destination is written as a tag reference, so "on_taiga_village_maps" becomes
        // "#minecraft:on_taiga_village_maps".
        exploration.addProperty("destination", "#minecraft:" + destination);
        exploration.addProperty("decoration", "minecraft:" + decoration);
        exploration.addProperty("search_radius", 100);
        modifiers.add(exploration);

        // Discard the offer when the exploration map ended up without a map id
        JsonObject filtered = new JsonObject();
        filtered.addProperty("type", "minecraft:filtered");
        JsonObject filter = new JsonObject();
        JsonObject predicates = new JsonObject();
        predicates.add("minecraft:map_id", new JsonObject());
        filter.add("predicates", predicates);
        filtered.add("item_filter", filter);
        JsonObject discard = new JsonObject();
        discard.addProperty("type", "minecraft:discard");
        filtered.add("on_fail", discard);
        modifiers.add(filtered);

        JsonObject setName = new JsonObject();
        setName.addProperty("type", "minecraft:set_name");
        JsonObject translated = new JsonObject();
        translated.addProperty("translate", name);
        setName.add("name", translated);
        // The name goes to the item_name target, set from a translation key rather than literal
        // text.
        setName.addProperty("target", "item_name");
        modifiers.add(setName);
        trade.add("given_item_modifier", modifiers);
        // These map trades carry the owner "village_explorer_maps", while the cartographer sets
        // that list them carry "cartographer_rebalance".
        add(values, "village_explorer_maps", path, trade);
    }

    /**
     * Adds "minecraft:"-prefixed villager types; with no types it leaves the field out, so absence
     * is the way to express "any type".
     */
    private static void villagerTypes(JsonObject trade, String... types) {
        if (types.length == 0) return;
        JsonArray values = new JsonArray();
        for (String type : types) values.add("minecraft:" + type);
        trade.add("villager_types", values);
    }

    /**
     * Shared shape for every trade: the wants and gives stacks, max uses, xp and reputation
     * discount. Callers add feature, type and modifier fields afterwards.
     */
    private static JsonObject trade(String wantsId, int wantsCount, String givesId, int givesCount, int maxUses, int xp, float discount) {
        JsonObject value = new JsonObject();
        value.add("wants", stack(wantsId, wantsCount));
        value.add("gives", stack(givesId, givesCount));
        value.addProperty("max_uses", maxUses);
        value.addProperty("xp", xp);
        value.addProperty("reputation_discount", discount);
        return value;
    }

    /**
     * Omits "count" when it is 1, so single-item stacks carry only their id.
     */
    private static JsonObject stack(String id, int count) {
        JsonObject value = new JsonObject();
        value.addProperty("id", id);
        if (count != 1) value.addProperty("count", count);
        return value;
    }

    /**
     * Writes a new components object holding one entry, which replaces any components the stack
     * already had.
     */
    private static void components(JsonObject stack, String component, JsonElement value) {
        JsonObject components = new JsonObject();
        components.add(component, value);
        stack.add("components", components);
    }

    /**
     * Potion contents value that names a "minecraft:" potion, for example "minecraft:water".
     */
    private static JsonObject potion(String id) {
        JsonObject value = new JsonObject();
        value.addProperty("potion", "minecraft:" + id);
        return value;
    }

    /**
     * Converts each trade path into the string form of a Constants.id under "spring_to_life/", and
     * stores the set under the same prefix. random_sequence gets its own id under
     * "trade_set/spring_to_life/", one per set path.
     */
    private static void set(List<Document> values, String owner, String path, int amount, String... tradePaths) {
        JsonObject value = new JsonObject();
        JsonArray trades = new JsonArray();
        for (String trade : tradePaths) trades.add(Constants.id("spring_to_life/" + trade).toString());
        value.add("trades", trades);
        value.addProperty("amount", amount);
        value.addProperty("random_sequence", Constants.id("trade_set/spring_to_life/" + path).toString());
        values.add(new Document(owner, Constants.id("spring_to_life/" + path), value));
    }

    /**
     * Same layout as set(), except that "trades" is a single tag string instead of an array of
     * ids.
     */
    private static void setTag(List<Document> values, String owner, String path, int amount, class_2960 tag) {
        JsonObject value = new JsonObject();
        value.addProperty("trades", "#" + tag);
        value.addProperty("amount", amount);
        value.addProperty("random_sequence", Constants.id("trade_set/spring_to_life/" + path).toString());
        values.add(new Document(owner, Constants.id("spring_to_life/" + path), value));
    }

    private static void add(List<Document> values, String owner, String path, JsonElement value) {
        values.add(new Document(owner, Constants.id("spring_to_life/" + path), value));
    }

    /**
     * Prefixes each item with "wandering/<pool>/" after removing any namespace. For example,
     * "brecher_backport:pale_oak_log" with pool "uncommon" gives
     * "wandering/uncommon/pale_oak_log".
     */
    private static String[] wanderingIds(String pool, List<Sale> sales) {
        return sales.stream()
                .map(sale -> "wandering/" + pool + "/" + (sale.item().contains(":") ? sale.item().substring(sale.item().indexOf(':') + 1) : sale.item()))
                .toArray(String[]::new);
    }

    /**
     * Must list the same eight level 2 paths that cartographer() registers: the glass pane trade
     * and seven maps.
     */
    private static String[] cartographerLevel2() {
        return new String[]{
                "cartographer/2/glass_pane_emerald", "cartographer/2/taiga_village_map", "cartographer/2/swamp_explorer_map",
                "cartographer/2/snowy_village_map", "cartographer/2/savanna_village_map", "cartographer/2/plains_village_map",
                "cartographer/2/jungle_explorer_map", "cartographer/2/desert_village_map"
        };
    }

    /**
     * Item frame followed by one banner path per colour; the 15 colours have to match the banner()
     * calls.
     */
    private static String[] cartographerLevel4() {
        List<String> values = new ArrayList<>();
        values.add("cartographer/4/item_frame");
        for (String color : List.of("blue", "white", "red", "green", "lime", "purple", "cyan", "yellow", "orange", "brown", "magenta", "light_blue", "pink", "gray", "black")) {
            values.add("cartographer/4/" + color + "_banner");
        }
        return values.toArray(String[]::new);
    }

    /**
     * Output unit: owner groups the entry, id is its registry id, and value is the JSON body.
     */
    record Document(String owner, class_2960 id, JsonElement value) {}

    /**
     * requiredFeature may be null, in which case no requires_feature field is written.
     */
    private record Sale(String item, int price, int count, int maxUses, String requiredFeature) {}
}
