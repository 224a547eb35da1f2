/*
 * Holds four class_6862<class_2248> keys for ice cave generation and a fixed list of class_2960
 * values parsed from a text block. All four keys come from one helper, which puts each name under
 * an "ice_caves/" path before passing it to Constants.id. The fields are set once, in textual
 * order, when the class first initializes: the four keys call tag, then the text block is parsed
 * into the list. If any of these initializers throws, the class's initialization fails, so the
 * error shows up at the first use of any member. Nothing in this class links the list to any of
 * the keys; the code that reads them decides how each is used.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated from outside. Other code reads its static final fields directly. Every field is
 * fixed at class initialization, and a reference can never be reassigned afterwards.
 */
public final class IceCavesWorldgenTags {
    /**
     * This empty private constructor takes the place of Java's default public one. Without it, any
     * code could create instances of a class that holds only static state.
     */
    private IceCavesWorldgenTags() {
    }

    /**
     * Built once, when the class initializes, and shared by every reader. The argument goes
     * through tag, so the id actually requested is
     * Constants.id("ice_caves/deepslate_ore_replaceables"). Renaming only the Java field leaves
     * that id unchanged, but editing the string changes which tag the key refers to.
     */
    public static final class_6862<class_2248> DEEPSLATE = tag("deepslate_ore_replaceables");
    /**
     * Same pattern as the field above: tag turns "height_specific_ore_replaceables" into
     * Constants.id("ice_caves/height_specific_ore_replaceables"). The registry argument is the
     * same fixed one for every key in this class.
     */
    public static final class_6862<class_2248> HEIGHT_SPECIFIC = tag("height_specific_ore_replaceables");
    /**
     * Traced through tag, "ice_cave_ore_replaceables" becomes
     * Constants.id("ice_caves/ice_cave_ore_replaceables"). The string passed in must not carry the
     * "ice_caves/" prefix itself, or the prefix would appear twice in the id.
     */
    public static final class_6862<class_2248> ICE_ORE = tag("ice_cave_ore_replaceables");
    /**
     * This single key differs in name by only one letter from the FLUID_BARRIERS list further
     * down, and the two are separate values. The key's id is
     * Constants.id("ice_caves/blocks_fluid_flow"), while the list is built from literal
     * identifiers that never pass through tag or Constants.id.
     */
    public static final class_6862<class_2248> FLUID_BARRIER = tag("blocks_fluid_flow");

    /**
     * Public, so other code can build more keys under the same "ice_caves/" prefix without
     * repeating it. It creates a new key on each call and caches nothing, so keys used more than
     * once are kept in the static fields above. A null path is not rejected: Java string
     * concatenation turns it into "ice_caves/null", which is then passed to Constants.id.
     */
    public static class_6862<class_2248> tag(String path) {
        // The three steps run in this order: join the prefix and path, turn the joined string into
        // an id with Constants.id, then pass the fixed registry reference class_7924.field_41254
        // and that id to class_6862.method_40092. The registry argument is hard-coded, so every
        // key this helper returns is typed class_6862<class_2248> and built against the same
        // registry. A key for another registry would need a separate helper.
        return class_6862.method_40092(class_7924.field_41254, Constants.id("ice_caves/" + path));
    }

    /**
     * Built by a stream over a text block: strip() trims the ends, split("\\s+") cuts the text at
     * every run of spaces or newlines, each token goes through class_2960::method_60654, and
     * toList() gathers the results. The strip is needed because split keeps an empty first token
     * when the input starts with whitespace, and that empty string would then be parsed. Each
     * token carries its own namespace, brecher_backport or minecraft. Tokens must be separated by
     * whitespace, since two run together would be parsed as one value. List order follows the
     * text, duplicates are kept, and the returned list is unmodifiable, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<class_2960> FLUID_BARRIERS = Arrays.stream("""
            brecher_backport:acacia_shelf brecher_backport:bamboo_shelf brecher_backport:birch_shelf brecher_backport:black_concrete_slab
            brecher_backport:black_concrete_stairs brecher_backport:black_wool_slab brecher_backport:black_wool_stairs brecher_backport:blue_concrete_slab
            brecher_backport:blue_concrete_stairs brecher_backport:blue_wool_slab brecher_backport:blue_wool_stairs brecher_backport:brittle_ice
            brecher_backport:brown_concrete_slab brecher_backport:brown_concrete_stairs brecher_backport:brown_wool_slab brecher_backport:brown_wool_stairs
            brecher_backport:calcite_pillar brecher_backport:calcite_slab brecher_backport:calcite_stairs brecher_backport:calcite_wall
            brecher_backport:cherry_shelf brecher_backport:chiseled_cinnabar brecher_backport:chiseled_packed_ice brecher_backport:chiseled_resin_bricks
            brecher_backport:chiseled_soulshale brecher_backport:chiseled_sulfur brecher_backport:cinnabar brecher_backport:cinnabar_brick_slab
            brecher_backport:cinnabar_brick_stairs brecher_backport:cinnabar_brick_wall brecher_backport:cinnabar_bricks brecher_backport:cinnabar_slab
            brecher_backport:cinnabar_stairs brecher_backport:cinnabar_wall brecher_backport:copper_bars brecher_backport:copper_chain
            brecher_backport:copper_chest brecher_backport:copper_lantern brecher_backport:creaking_heart brecher_backport:crimson_shelf
            brecher_backport:cyan_concrete_slab brecher_backport:cyan_concrete_stairs brecher_backport:cyan_wool_slab brecher_backport:cyan_wool_stairs
            brecher_backport:dark_oak_shelf brecher_backport:dried_ghast brecher_backport:exposed_copper_bars brecher_backport:exposed_copper_chain
            brecher_backport:exposed_copper_chest brecher_backport:exposed_copper_lantern brecher_backport:exposed_lightning_rod brecher_backport:gray_concrete_slab
            brecher_backport:gray_concrete_stairs brecher_backport:gray_wool_slab brecher_backport:gray_wool_stairs brecher_backport:green_concrete_slab
            brecher_backport:green_concrete_stairs brecher_backport:green_wool_slab brecher_backport:green_wool_stairs brecher_backport:icicle
            brecher_backport:jungle_shelf brecher_backport:light_blue_concrete_slab brecher_backport:light_blue_concrete_stairs brecher_backport:light_blue_wool_slab
            brecher_backport:light_blue_wool_stairs brecher_backport:light_gray_concrete_slab brecher_backport:light_gray_concrete_stairs brecher_backport:light_gray_wool_slab
            brecher_backport:light_gray_wool_stairs brecher_backport:lime_concrete_slab brecher_backport:lime_concrete_stairs brecher_backport:lime_wool_slab
            brecher_backport:lime_wool_stairs brecher_backport:magenta_concrete_slab brecher_backport:magenta_concrete_stairs brecher_backport:magenta_wool_slab
            brecher_backport:magenta_wool_stairs brecher_backport:mangrove_shelf brecher_backport:oak_shelf brecher_backport:orange_concrete_slab
            brecher_backport:orange_concrete_stairs brecher_backport:orange_poplar_leaves brecher_backport:orange_wool_slab brecher_backport:orange_wool_stairs
            brecher_backport:oxidized_copper_bars brecher_backport:oxidized_copper_chain brecher_backport:oxidized_copper_chest brecher_backport:oxidized_copper_lantern
            brecher_backport:oxidized_lightning_rod brecher_backport:packed_ice_brick_slab brecher_backport:packed_ice_brick_stairs brecher_backport:packed_ice_brick_wall
            brecher_backport:packed_ice_bricks brecher_backport:pale_moss_block brecher_backport:pale_oak_door brecher_backport:pale_oak_fence
            brecher_backport:pale_oak_fence_gate brecher_backport:pale_oak_hanging_sign brecher_backport:pale_oak_leaves brecher_backport:pale_oak_log
            brecher_backport:pale_oak_planks brecher_backport:pale_oak_pressure_plate brecher_backport:pale_oak_shelf brecher_backport:pale_oak_sign
            brecher_backport:pale_oak_slab brecher_backport:pale_oak_stairs brecher_backport:pale_oak_trapdoor brecher_backport:pale_oak_wall_hanging_sign
            brecher_backport:pale_oak_wall_sign brecher_backport:pale_oak_wood brecher_backport:pink_concrete_slab brecher_backport:pink_concrete_stairs
            brecher_backport:pink_wool_slab brecher_backport:pink_wool_stairs brecher_backport:polished_calcite brecher_backport:polished_calcite_brick_slab
            brecher_backport:polished_calcite_brick_stairs brecher_backport:polished_calcite_brick_wall brecher_backport:polished_calcite_bricks brecher_backport:polished_calcite_slab
            brecher_backport:polished_calcite_stairs brecher_backport:polished_calcite_wall brecher_backport:polished_cinnabar brecher_backport:polished_cinnabar_slab
            brecher_backport:polished_cinnabar_stairs brecher_backport:polished_cinnabar_wall brecher_backport:polished_sulfur brecher_backport:polished_sulfur_slab
            brecher_backport:polished_sulfur_stairs brecher_backport:polished_sulfur_wall brecher_backport:poplar_door brecher_backport:poplar_fence
            brecher_backport:poplar_fence_gate brecher_backport:poplar_hanging_sign brecher_backport:poplar_log brecher_backport:poplar_planks
            brecher_backport:poplar_pressure_plate brecher_backport:poplar_shelf brecher_backport:poplar_sign brecher_backport:poplar_slab
            brecher_backport:poplar_stairs brecher_backport:poplar_trapdoor brecher_backport:poplar_wall_hanging_sign brecher_backport:poplar_wall_sign
            brecher_backport:poplar_wood brecher_backport:potent_sulfur brecher_backport:purple_concrete_slab brecher_backport:purple_concrete_stairs
            brecher_backport:purple_wool_slab brecher_backport:purple_wool_stairs brecher_backport:red_concrete_slab brecher_backport:red_concrete_stairs
            brecher_backport:red_poplar_leaves brecher_backport:red_wool_slab brecher_backport:red_wool_stairs brecher_backport:resin_block
            brecher_backport:resin_brick_slab brecher_backport:resin_brick_stairs brecher_backport:resin_brick_wall brecher_backport:resin_bricks
            brecher_backport:snow_brick_slab brecher_backport:snow_brick_stairs brecher_backport:snow_brick_wall brecher_backport:snow_bricks
            brecher_backport:spruce_shelf brecher_backport:straw_bed brecher_backport:stripped_pale_oak_log brecher_backport:stripped_pale_oak_wood
            brecher_backport:stripped_poplar_log brecher_backport:stripped_poplar_wood brecher_backport:sulfur brecher_backport:sulfur_brick_slab
            brecher_backport:sulfur_brick_stairs brecher_backport:sulfur_brick_wall brecher_backport:sulfur_bricks brecher_backport:sulfur_slab
            brecher_backport:sulfur_spike brecher_backport:sulfur_stairs brecher_backport:sulfur_wall brecher_backport:warped_shelf
            brecher_backport:waxed_copper_bars brecher_backport:waxed_copper_chain brecher_backport:waxed_copper_chest brecher_backport:waxed_copper_lantern
            brecher_backport:waxed_exposed_copper_bars brecher_backport:waxed_exposed_copper_chain brecher_backport:waxed_exposed_copper_chest brecher_backport:waxed_exposed_copper_lantern
            brecher_backport:waxed_exposed_lightning_rod brecher_backport:waxed_lightning_rod brecher_backport:waxed_oxidized_copper_bars brecher_backport:waxed_oxidized_copper_chain
            brecher_backport:waxed_oxidized_copper_chest brecher_backport:waxed_oxidized_copper_lantern brecher_backport:waxed_oxidized_lightning_rod brecher_backport:waxed_weathered_copper_bars
            brecher_backport:waxed_weathered_copper_chain brecher_backport:waxed_weathered_copper_chest brecher_backport:waxed_weathered_copper_lantern brecher_backport:waxed_weathered_lightning_rod
            brecher_backport:weathered_copper_bars brecher_backport:weathered_copper_chain brecher_backport:weathered_copper_chest brecher_backport:weathered_copper_lantern
            brecher_backport:weathered_lightning_rod brecher_backport:white_concrete_slab brecher_backport:white_concrete_stairs brecher_backport:white_wool_slab
            brecher_backport:white_wool_stairs brecher_backport:yellow_concrete_slab brecher_backport:yellow_concrete_stairs brecher_backport:yellow_poplar_leaves
            brecher_backport:yellow_wool_slab brecher_backport:yellow_wool_stairs minecraft:acacia_door minecraft:acacia_fence
            minecraft:acacia_fence_gate minecraft:acacia_hanging_sign minecraft:acacia_leaves minecraft:acacia_log
            minecraft:acacia_planks minecraft:acacia_pressure_plate minecraft:acacia_sign minecraft:acacia_slab
            minecraft:acacia_stairs minecraft:acacia_trapdoor minecraft:acacia_wall_hanging_sign minecraft:acacia_wall_sign
            minecraft:acacia_wood minecraft:amethyst_block minecraft:amethyst_cluster minecraft:ancient_debris
            minecraft:andesite minecraft:andesite_slab minecraft:andesite_stairs minecraft:andesite_wall
            minecraft:anvil minecraft:azalea_leaves minecraft:bamboo minecraft:bamboo_block
            minecraft:bamboo_door minecraft:bamboo_fence minecraft:bamboo_fence_gate minecraft:bamboo_hanging_sign
            minecraft:bamboo_mosaic minecraft:bamboo_mosaic_slab minecraft:bamboo_mosaic_stairs minecraft:bamboo_planks
            minecraft:bamboo_pressure_plate minecraft:bamboo_sign minecraft:bamboo_slab minecraft:bamboo_stairs
            minecraft:bamboo_trapdoor minecraft:bamboo_wall_hanging_sign minecraft:bamboo_wall_sign minecraft:barrel
            minecraft:barrier minecraft:basalt minecraft:beacon minecraft:bedrock
            minecraft:bee_nest minecraft:beehive minecraft:bell minecraft:birch_door
            minecraft:birch_fence minecraft:birch_fence_gate minecraft:birch_hanging_sign minecraft:birch_leaves
            minecraft:birch_log minecraft:birch_planks minecraft:birch_pressure_plate minecraft:birch_sign
            minecraft:birch_slab minecraft:birch_stairs minecraft:birch_trapdoor minecraft:birch_wall_hanging_sign
            minecraft:birch_wall_sign minecraft:birch_wood minecraft:black_banner minecraft:black_bed
            minecraft:black_candle_cake minecraft:black_concrete minecraft:black_concrete_powder minecraft:black_glazed_terracotta
            minecraft:black_shulker_box minecraft:black_stained_glass minecraft:black_stained_glass_pane minecraft:black_terracotta
            minecraft:black_wall_banner minecraft:black_wool minecraft:blackstone minecraft:blackstone_slab
            minecraft:blackstone_stairs minecraft:blackstone_wall minecraft:blast_furnace minecraft:blue_banner
            minecraft:blue_bed minecraft:blue_candle_cake minecraft:blue_concrete minecraft:blue_concrete_powder
            minecraft:blue_glazed_terracotta minecraft:blue_ice minecraft:blue_shulker_box minecraft:blue_stained_glass
            minecraft:blue_stained_glass_pane minecraft:blue_terracotta minecraft:blue_wall_banner minecraft:blue_wool
            minecraft:bone_block minecraft:bookshelf minecraft:brain_coral_block minecraft:brewing_stand
            minecraft:brick_slab minecraft:brick_stairs minecraft:brick_wall minecraft:bricks
            minecraft:brown_banner minecraft:brown_bed minecraft:brown_candle_cake minecraft:brown_concrete
            minecraft:brown_concrete_powder minecraft:brown_glazed_terracotta minecraft:brown_mushroom_block minecraft:brown_shulker_box
            minecraft:brown_stained_glass minecraft:brown_stained_glass_pane minecraft:brown_terracotta minecraft:brown_wall_banner
            minecraft:brown_wool minecraft:bubble_coral_block minecraft:budding_amethyst minecraft:cactus
            minecraft:cake minecraft:calcite minecraft:calibrated_sculk_sensor minecraft:campfire
            minecraft:candle_cake minecraft:cartography_table minecraft:carved_pumpkin minecraft:cauldron
            minecraft:chain minecraft:chain_command_block minecraft:cherry_door minecraft:cherry_fence
            minecraft:cherry_fence_gate minecraft:cherry_hanging_sign minecraft:cherry_leaves minecraft:cherry_log
            minecraft:cherry_planks minecraft:cherry_pressure_plate minecraft:cherry_sign minecraft:cherry_slab
            minecraft:cherry_stairs minecraft:cherry_trapdoor minecraft:cherry_wall_hanging_sign minecraft:cherry_wall_sign
            minecraft:cherry_wood minecraft:chest minecraft:chipped_anvil minecraft:chiseled_bookshelf
            minecraft:chiseled_copper minecraft:chiseled_deepslate minecraft:chiseled_nether_bricks minecraft:chiseled_polished_blackstone
            minecraft:chiseled_quartz_block minecraft:chiseled_red_sandstone minecraft:chiseled_sandstone minecraft:chiseled_stone_bricks
            minecraft:chiseled_tuff minecraft:chiseled_tuff_bricks minecraft:clay minecraft:coal_block
            minecraft:coal_ore minecraft:coarse_dirt minecraft:cobbled_deepslate minecraft:cobbled_deepslate_slab
            minecraft:cobbled_deepslate_stairs minecraft:cobbled_deepslate_wall minecraft:cobblestone minecraft:cobblestone_slab
            minecraft:cobblestone_stairs minecraft:cobblestone_wall minecraft:command_block minecraft:composter
            minecraft:conduit minecraft:copper_block minecraft:copper_bulb minecraft:copper_door
            minecraft:copper_grate minecraft:copper_ore minecraft:copper_trapdoor minecraft:cracked_deepslate_bricks
            minecraft:cracked_deepslate_tiles minecraft:cracked_nether_bricks minecraft:cracked_polished_blackstone_bricks minecraft:cracked_stone_bricks
            minecraft:crafter minecraft:crafting_table minecraft:crimson_door minecraft:crimson_fence
            minecraft:crimson_fence_gate minecraft:crimson_hanging_sign minecraft:crimson_hyphae minecraft:crimson_nylium
            minecraft:crimson_planks minecraft:crimson_pressure_plate minecraft:crimson_sign minecraft:crimson_slab
            minecraft:crimson_stairs minecraft:crimson_stem minecraft:crimson_trapdoor minecraft:crimson_wall_hanging_sign
            minecraft:crimson_wall_sign minecraft:crying_obsidian minecraft:cut_copper minecraft:cut_copper_slab
            minecraft:cut_copper_stairs minecraft:cut_red_sandstone minecraft:cut_red_sandstone_slab minecraft:cut_sandstone
            minecraft:cut_sandstone_slab minecraft:cyan_banner minecraft:cyan_bed minecraft:cyan_candle_cake
            minecraft:cyan_concrete minecraft:cyan_concrete_powder minecraft:cyan_glazed_terracotta minecraft:cyan_shulker_box
            minecraft:cyan_stained_glass minecraft:cyan_stained_glass_pane minecraft:cyan_terracotta minecraft:cyan_wall_banner
            minecraft:cyan_wool minecraft:damaged_anvil minecraft:dark_oak_door minecraft:dark_oak_fence
            minecraft:dark_oak_fence_gate minecraft:dark_oak_hanging_sign minecraft:dark_oak_leaves minecraft:dark_oak_log
            minecraft:dark_oak_planks minecraft:dark_oak_pressure_plate minecraft:dark_oak_sign minecraft:dark_oak_slab
            minecraft:dark_oak_stairs minecraft:dark_oak_trapdoor minecraft:dark_oak_wall_hanging_sign minecraft:dark_oak_wall_sign
            minecraft:dark_oak_wood minecraft:dark_prismarine minecraft:dark_prismarine_slab minecraft:dark_prismarine_stairs
            minecraft:daylight_detector minecraft:dead_brain_coral minecraft:dead_brain_coral_block minecraft:dead_brain_coral_fan
            minecraft:dead_brain_coral_wall_fan minecraft:dead_bubble_coral minecraft:dead_bubble_coral_block minecraft:dead_bubble_coral_fan
            minecraft:dead_bubble_coral_wall_fan minecraft:dead_fire_coral minecraft:dead_fire_coral_block minecraft:dead_fire_coral_fan
            minecraft:dead_fire_coral_wall_fan minecraft:dead_horn_coral minecraft:dead_horn_coral_block minecraft:dead_horn_coral_fan
            minecraft:dead_horn_coral_wall_fan minecraft:dead_tube_coral minecraft:dead_tube_coral_block minecraft:dead_tube_coral_fan
            minecraft:dead_tube_coral_wall_fan minecraft:decorated_pot minecraft:deepslate minecraft:deepslate_brick_slab
            minecraft:deepslate_brick_stairs minecraft:deepslate_brick_wall minecraft:deepslate_bricks minecraft:deepslate_coal_ore
            minecraft:deepslate_copper_ore minecraft:deepslate_diamond_ore minecraft:deepslate_emerald_ore minecraft:deepslate_gold_ore
            minecraft:deepslate_iron_ore minecraft:deepslate_lapis_ore minecraft:deepslate_redstone_ore minecraft:deepslate_tile_slab
            minecraft:deepslate_tile_stairs minecraft:deepslate_tile_wall minecraft:deepslate_tiles minecraft:diamond_block
            minecraft:diamond_ore minecraft:diorite minecraft:diorite_slab minecraft:diorite_stairs
            minecraft:diorite_wall minecraft:dirt minecraft:dirt_path minecraft:dispenser
            minecraft:dragon_egg minecraft:dried_kelp_block minecraft:dripstone_block minecraft:dropper
            minecraft:emerald_block minecraft:emerald_ore minecraft:enchanting_table minecraft:end_portal_frame
            minecraft:end_stone minecraft:end_stone_brick_slab minecraft:end_stone_brick_stairs minecraft:end_stone_brick_wall
            minecraft:end_stone_bricks minecraft:ender_chest minecraft:exposed_chiseled_copper minecraft:exposed_copper
            minecraft:exposed_copper_bulb minecraft:exposed_copper_door minecraft:exposed_copper_grate minecraft:exposed_copper_trapdoor
            minecraft:exposed_cut_copper minecraft:exposed_cut_copper_slab minecraft:exposed_cut_copper_stairs minecraft:farmland
            minecraft:fire_coral_block minecraft:fletching_table minecraft:flowering_azalea_leaves minecraft:frosted_ice
            minecraft:furnace minecraft:gilded_blackstone minecraft:glass minecraft:glass_pane
            minecraft:glowstone minecraft:gold_block minecraft:gold_ore minecraft:granite
            minecraft:granite_slab minecraft:granite_stairs minecraft:granite_wall minecraft:grass_block
            minecraft:gravel minecraft:gray_banner minecraft:gray_bed minecraft:gray_candle_cake
            minecraft:gray_concrete minecraft:gray_concrete_powder minecraft:gray_glazed_terracotta minecraft:gray_shulker_box
            minecraft:gray_stained_glass minecraft:gray_stained_glass_pane minecraft:gray_terracotta minecraft:gray_wall_banner
            minecraft:gray_wool minecraft:green_banner minecraft:green_bed minecraft:green_candle_cake
            minecraft:green_concrete minecraft:green_concrete_powder minecraft:green_glazed_terracotta minecraft:green_shulker_box
            minecraft:green_stained_glass minecraft:green_stained_glass_pane minecraft:green_terracotta minecraft:green_wall_banner
            minecraft:green_wool minecraft:grindstone minecraft:hay_block minecraft:heavy_weighted_pressure_plate
            minecraft:honey_block minecraft:honeycomb_block minecraft:hopper minecraft:horn_coral_block
            minecraft:ice minecraft:infested_chiseled_stone_bricks minecraft:infested_cobblestone minecraft:infested_cracked_stone_bricks
            minecraft:infested_deepslate minecraft:infested_mossy_stone_bricks minecraft:infested_stone minecraft:infested_stone_bricks
            minecraft:iron_bars minecraft:iron_block minecraft:iron_door minecraft:iron_ore
            minecraft:iron_trapdoor minecraft:jack_o_lantern minecraft:jigsaw minecraft:jukebox
            minecraft:jungle_door minecraft:jungle_fence minecraft:jungle_fence_gate minecraft:jungle_hanging_sign
            minecraft:jungle_leaves minecraft:jungle_log minecraft:jungle_planks minecraft:jungle_pressure_plate
            minecraft:jungle_sign minecraft:jungle_slab minecraft:jungle_stairs minecraft:jungle_trapdoor
            minecraft:jungle_wall_hanging_sign minecraft:jungle_wall_sign minecraft:jungle_wood minecraft:lantern
            minecraft:lapis_block minecraft:lapis_ore minecraft:large_amethyst_bud minecraft:lava_cauldron
            minecraft:lectern minecraft:light_blue_banner minecraft:light_blue_bed minecraft:light_blue_candle_cake
            minecraft:light_blue_concrete minecraft:light_blue_concrete_powder minecraft:light_blue_glazed_terracotta minecraft:light_blue_shulker_box
            minecraft:light_blue_stained_glass minecraft:light_blue_stained_glass_pane minecraft:light_blue_terracotta minecraft:light_blue_wall_banner
            minecraft:light_blue_wool minecraft:light_gray_banner minecraft:light_gray_bed minecraft:light_gray_candle_cake
            minecraft:light_gray_concrete minecraft:light_gray_concrete_powder minecraft:light_gray_glazed_terracotta minecraft:light_gray_shulker_box
            minecraft:light_gray_stained_glass minecraft:light_gray_stained_glass_pane minecraft:light_gray_terracotta minecraft:light_gray_wall_banner
            minecraft:light_gray_wool minecraft:light_weighted_pressure_plate minecraft:lightning_rod minecraft:lime_banner
            minecraft:lime_bed minecraft:lime_candle_cake minecraft:lime_concrete minecraft:lime_concrete_powder
            minecraft:lime_glazed_terracotta minecraft:lime_shulker_box minecraft:lime_stained_glass minecraft:lime_stained_glass_pane
            minecraft:lime_terracotta minecraft:lime_wall_banner minecraft:lime_wool minecraft:lodestone
            minecraft:loom minecraft:magenta_banner minecraft:magenta_bed minecraft:magenta_candle_cake
            minecraft:magenta_concrete minecraft:magenta_concrete_powder minecraft:magenta_glazed_terracotta minecraft:magenta_shulker_box
            minecraft:magenta_stained_glass minecraft:magenta_stained_glass_pane minecraft:magenta_terracotta minecraft:magenta_wall_banner
            minecraft:magenta_wool minecraft:magma_block minecraft:mangrove_door minecraft:mangrove_fence
            minecraft:mangrove_fence_gate minecraft:mangrove_hanging_sign minecraft:mangrove_leaves minecraft:mangrove_log
            minecraft:mangrove_planks minecraft:mangrove_pressure_plate minecraft:mangrove_roots minecraft:mangrove_sign
            minecraft:mangrove_slab minecraft:mangrove_stairs minecraft:mangrove_trapdoor minecraft:mangrove_wall_hanging_sign
            minecraft:mangrove_wall_sign minecraft:mangrove_wood minecraft:medium_amethyst_bud minecraft:melon
            minecraft:moss_block minecraft:mossy_cobblestone minecraft:mossy_cobblestone_slab minecraft:mossy_cobblestone_stairs
            minecraft:mossy_cobblestone_wall minecraft:mossy_stone_brick_slab minecraft:mossy_stone_brick_stairs minecraft:mossy_stone_brick_wall
            minecraft:mossy_stone_bricks minecraft:moving_piston minecraft:mud minecraft:mud_brick_slab
            minecraft:mud_brick_stairs minecraft:mud_brick_wall minecraft:mud_bricks minecraft:muddy_mangrove_roots
            minecraft:mushroom_stem minecraft:mycelium minecraft:nether_brick_fence minecraft:nether_brick_slab
            minecraft:nether_brick_stairs minecraft:nether_brick_wall minecraft:nether_bricks minecraft:nether_gold_ore
            minecraft:nether_quartz_ore minecraft:nether_wart_block minecraft:netherite_block minecraft:netherrack
            minecraft:note_block minecraft:oak_door minecraft:oak_fence minecraft:oak_fence_gate
            minecraft:oak_hanging_sign minecraft:oak_leaves minecraft:oak_log minecraft:oak_planks
            minecraft:oak_pressure_plate minecraft:oak_sign minecraft:oak_slab minecraft:oak_stairs
            minecraft:oak_trapdoor minecraft:oak_wall_hanging_sign minecraft:oak_wall_sign minecraft:oak_wood
            minecraft:observer minecraft:obsidian minecraft:ochre_froglight minecraft:orange_banner
            minecraft:orange_bed minecraft:orange_candle_cake minecraft:orange_concrete minecraft:orange_concrete_powder
            minecraft:orange_glazed_terracotta minecraft:orange_shulker_box minecraft:orange_stained_glass minecraft:orange_stained_glass_pane
            minecraft:orange_terracotta minecraft:orange_wall_banner minecraft:orange_wool minecraft:oxidized_chiseled_copper
            minecraft:oxidized_copper minecraft:oxidized_copper_bulb minecraft:oxidized_copper_door minecraft:oxidized_copper_grate
            minecraft:oxidized_copper_trapdoor minecraft:oxidized_cut_copper minecraft:oxidized_cut_copper_slab minecraft:oxidized_cut_copper_stairs
            minecraft:packed_ice minecraft:packed_mud minecraft:pearlescent_froglight minecraft:petrified_oak_slab
            minecraft:pink_banner minecraft:pink_bed minecraft:pink_candle_cake minecraft:pink_concrete
            minecraft:pink_concrete_powder minecraft:pink_glazed_terracotta minecraft:pink_shulker_box minecraft:pink_stained_glass
            minecraft:pink_stained_glass_pane minecraft:pink_terracotta minecraft:pink_wall_banner minecraft:pink_wool
            minecraft:piston minecraft:piston_head minecraft:podzol minecraft:pointed_dripstone
            minecraft:polished_andesite minecraft:polished_andesite_slab minecraft:polished_andesite_stairs minecraft:polished_basalt
            minecraft:polished_blackstone minecraft:polished_blackstone_brick_slab minecraft:polished_blackstone_brick_stairs minecraft:polished_blackstone_brick_wall
            minecraft:polished_blackstone_bricks minecraft:polished_blackstone_pressure_plate minecraft:polished_blackstone_slab minecraft:polished_blackstone_stairs
            minecraft:polished_blackstone_wall minecraft:polished_deepslate minecraft:polished_deepslate_slab minecraft:polished_deepslate_stairs
            minecraft:polished_deepslate_wall minecraft:polished_diorite minecraft:polished_diorite_slab minecraft:polished_diorite_stairs
            minecraft:polished_granite minecraft:polished_granite_slab minecraft:polished_granite_stairs minecraft:polished_tuff
            minecraft:polished_tuff_slab minecraft:polished_tuff_stairs minecraft:polished_tuff_wall minecraft:powder_snow_cauldron
            minecraft:prismarine minecraft:prismarine_brick_slab minecraft:prismarine_brick_stairs minecraft:prismarine_bricks
            minecraft:prismarine_slab minecraft:prismarine_stairs minecraft:prismarine_wall minecraft:pumpkin
            minecraft:purple_banner minecraft:purple_bed minecraft:purple_candle_cake minecraft:purple_concrete
            minecraft:purple_concrete_powder minecraft:purple_glazed_terracotta minecraft:purple_shulker_box minecraft:purple_stained_glass
            minecraft:purple_stained_glass_pane minecraft:purple_terracotta minecraft:purple_wall_banner minecraft:purple_wool
            minecraft:purpur_block minecraft:purpur_pillar minecraft:purpur_slab minecraft:purpur_stairs
            minecraft:quartz_block minecraft:quartz_bricks minecraft:quartz_pillar minecraft:quartz_slab
            minecraft:quartz_stairs minecraft:raw_copper_block minecraft:raw_gold_block minecraft:raw_iron_block
            minecraft:red_banner minecraft:red_bed minecraft:red_candle_cake minecraft:red_concrete
            minecraft:red_concrete_powder minecraft:red_glazed_terracotta minecraft:red_mushroom_block minecraft:red_nether_brick_slab
            minecraft:red_nether_brick_stairs minecraft:red_nether_brick_wall minecraft:red_nether_bricks minecraft:red_sand
            minecraft:red_sandstone minecraft:red_sandstone_slab minecraft:red_sandstone_stairs minecraft:red_sandstone_wall
            minecraft:red_shulker_box minecraft:red_stained_glass minecraft:red_stained_glass_pane minecraft:red_terracotta
            minecraft:red_wall_banner minecraft:red_wool minecraft:redstone_block minecraft:redstone_lamp
            minecraft:redstone_ore minecraft:reinforced_deepslate minecraft:repeating_command_block minecraft:respawn_anchor
            minecraft:rooted_dirt minecraft:sand minecraft:sandstone minecraft:sandstone_slab
            minecraft:sandstone_stairs minecraft:sandstone_wall minecraft:sculk minecraft:sculk_catalyst
            minecraft:sculk_sensor minecraft:sculk_shrieker minecraft:sculk_vein minecraft:sea_lantern
            minecraft:shroomlight minecraft:shulker_box minecraft:slime_block minecraft:small_amethyst_bud
            minecraft:smithing_table minecraft:smoker minecraft:smooth_basalt minecraft:smooth_quartz
            minecraft:smooth_quartz_slab minecraft:smooth_quartz_stairs minecraft:smooth_red_sandstone minecraft:smooth_red_sandstone_slab
            minecraft:smooth_red_sandstone_stairs minecraft:smooth_sandstone minecraft:smooth_sandstone_slab minecraft:smooth_sandstone_stairs
            minecraft:smooth_stone minecraft:smooth_stone_slab minecraft:sniffer_egg minecraft:snow_block
            minecraft:soul_campfire minecraft:soul_lantern minecraft:soul_sand minecraft:soul_soil
            minecraft:spawner minecraft:sponge minecraft:spruce_door minecraft:spruce_fence
            minecraft:spruce_fence_gate minecraft:spruce_hanging_sign minecraft:spruce_leaves minecraft:spruce_log
            minecraft:spruce_planks minecraft:spruce_pressure_plate minecraft:spruce_sign minecraft:spruce_slab
            minecraft:spruce_stairs minecraft:spruce_trapdoor minecraft:spruce_wall_hanging_sign minecraft:spruce_wall_sign
            minecraft:spruce_wood minecraft:sticky_piston minecraft:stone minecraft:stone_brick_slab
            minecraft:stone_brick_stairs minecraft:stone_brick_wall minecraft:stone_bricks minecraft:stone_pressure_plate
            minecraft:stone_slab minecraft:stone_stairs minecraft:stonecutter minecraft:stripped_acacia_log
            minecraft:stripped_acacia_wood minecraft:stripped_bamboo_block minecraft:stripped_birch_log minecraft:stripped_birch_wood
            minecraft:stripped_cherry_log minecraft:stripped_cherry_wood minecraft:stripped_crimson_hyphae minecraft:stripped_crimson_stem
            minecraft:stripped_dark_oak_log minecraft:stripped_dark_oak_wood minecraft:stripped_jungle_log minecraft:stripped_jungle_wood
            minecraft:stripped_mangrove_log minecraft:stripped_mangrove_wood minecraft:stripped_oak_log minecraft:stripped_oak_wood
            minecraft:stripped_spruce_log minecraft:stripped_spruce_wood minecraft:stripped_warped_hyphae minecraft:stripped_warped_stem
            minecraft:structure_block minecraft:suspicious_gravel minecraft:suspicious_sand minecraft:target
            minecraft:terracotta minecraft:tinted_glass minecraft:tnt minecraft:trapped_chest
            minecraft:trial_spawner minecraft:tube_coral_block minecraft:tuff minecraft:tuff_brick_slab
            minecraft:tuff_brick_stairs minecraft:tuff_brick_wall minecraft:tuff_bricks minecraft:tuff_slab
            minecraft:tuff_stairs minecraft:tuff_wall minecraft:turtle_egg minecraft:vault
            minecraft:verdant_froglight minecraft:warped_door minecraft:warped_fence minecraft:warped_fence_gate
            minecraft:warped_hanging_sign minecraft:warped_hyphae minecraft:warped_nylium minecraft:warped_planks
            minecraft:warped_pressure_plate minecraft:warped_sign minecraft:warped_slab minecraft:warped_stairs
            minecraft:warped_stem minecraft:warped_trapdoor minecraft:warped_wall_hanging_sign minecraft:warped_wall_sign
            minecraft:warped_wart_block minecraft:water_cauldron minecraft:waxed_chiseled_copper minecraft:waxed_copper_block
            minecraft:waxed_copper_bulb minecraft:waxed_copper_door minecraft:waxed_copper_grate minecraft:waxed_copper_trapdoor
            minecraft:waxed_cut_copper minecraft:waxed_cut_copper_slab minecraft:waxed_cut_copper_stairs minecraft:waxed_exposed_chiseled_copper
            minecraft:waxed_exposed_copper minecraft:waxed_exposed_copper_bulb minecraft:waxed_exposed_copper_door minecraft:waxed_exposed_copper_grate
            minecraft:waxed_exposed_copper_trapdoor minecraft:waxed_exposed_cut_copper minecraft:waxed_exposed_cut_copper_slab minecraft:waxed_exposed_cut_copper_stairs
            minecraft:waxed_oxidized_chiseled_copper minecraft:waxed_oxidized_copper minecraft:waxed_oxidized_copper_bulb minecraft:waxed_oxidized_copper_door
            minecraft:waxed_oxidized_copper_grate minecraft:waxed_oxidized_copper_trapdoor minecraft:waxed_oxidized_cut_copper minecraft:waxed_oxidized_cut_copper_slab
            minecraft:waxed_oxidized_cut_copper_stairs minecraft:waxed_weathered_chiseled_copper minecraft:waxed_weathered_copper minecraft:waxed_weathered_copper_bulb
            minecraft:waxed_weathered_copper_door minecraft:waxed_weathered_copper_grate minecraft:waxed_weathered_copper_trapdoor minecraft:waxed_weathered_cut_copper
            minecraft:waxed_weathered_cut_copper_slab minecraft:waxed_weathered_cut_copper_stairs minecraft:weathered_chiseled_copper minecraft:weathered_copper
            minecraft:weathered_copper_bulb minecraft:weathered_copper_door minecraft:weathered_copper_grate minecraft:weathered_copper_trapdoor
            minecraft:weathered_cut_copper minecraft:weathered_cut_copper_slab minecraft:weathered_cut_copper_stairs minecraft:wet_sponge
            minecraft:white_banner minecraft:white_bed minecraft:white_candle_cake minecraft:white_concrete
            minecraft:white_concrete_powder minecraft:white_glazed_terracotta minecraft:white_shulker_box minecraft:white_stained_glass
            minecraft:white_stained_glass_pane minecraft:white_terracotta minecraft:white_wall_banner minecraft:white_wool
            minecraft:yellow_banner minecraft:yellow_bed minecraft:yellow_candle_cake minecraft:yellow_concrete
            minecraft:yellow_concrete_powder minecraft:yellow_glazed_terracotta minecraft:yellow_shulker_box minecraft:yellow_stained_glass
            minecraft:yellow_stained_glass_pane minecraft:yellow_terracotta minecraft:yellow_wall_banner minecraft:yellow_wool
            """.strip().split("\\s+")).map(class_2960::method_60654).toList();
}
