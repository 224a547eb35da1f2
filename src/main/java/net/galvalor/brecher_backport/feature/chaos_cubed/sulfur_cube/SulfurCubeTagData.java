/*
 * Supplies the contents of every sulfur cube item tag as data. memberships() builds an
 * insertion-ordered map from each tag key to a list of Value entries, and values() turns short
 * string names into those entries. A leading '#' marks a reference to another tag rather than a
 * single item. Plain names listed in BACKPORTED take the mod's namespace through Constants.id, and
 * all other names go through class_2960.method_60656. The SWALLOWABLE entry is derived from
 * SulfurCubeTags.ARCHETYPES rather than written out by hand.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.Constants;

public final class SulfurCubeTagData {
	private SulfurCubeTagData() {
	}

	/**
	 * Names whose ids take the mod's namespace. The check applies only to plain names, so a
	 * '#'-prefixed path from this set would still use method_60656. Each name here appears in
	 * SLOW_BOUNCY or FAST_FLAT below.
	 */
	private static final Set<String> BACKPORTED = Set.of(
			"chiseled_cinnabar",
			"cinnabar",
			"cinnabar_bricks",
			"polished_cinnabar",
			"chiseled_sulfur",
			"polished_sulfur",
			"sulfur",
			"sulfur_bricks",
			"resin_block",
			"resin_bricks",
			"chiseled_resin_bricks");

	/**
	 * Builds a new map on each call and puts each tag key once; because put replaces, a second put
	 * for the same key would drop the first list. Callers get an unmodifiable map whose lists come
	 * from Stream.toList and are unmodifiable too.
	 */
	public static Map<class_6862<class_1792>, List<Value>> memberships() {
		// LinkedHashMap keeps the put order, so iteration yields FOOD first and SWALLOWABLE last.
		Map<class_6862<class_1792>, List<Value>> result = new LinkedHashMap<>();
		result.put(SulfurCubeTags.FOOD, values(
				"slime_ball"));
		// Tag references and plain items can mix: "#planks" becomes Value(method_60656("planks"),
		// true), while "bamboo_mosaic" becomes Value(method_60656("bamboo_mosaic"), false).
		result.put(SulfurCubeTags.BOUNCY, values(
				"#planks",
				"bamboo_mosaic",
				"#logs",
				"#bamboo_blocks"));
		result.put(SulfurCubeTags.REGULAR, values(
				"#concrete_powders",
				"mud",
				"muddy_mangrove_roots",
				"packed_mud",
				"coal_block",
				"dirt",
				"coarse_dirt",
				"rooted_dirt",
				"podzol",
				"grass_block",
				"clay",
				"bone_block"));
		// The eight cinnabar and sulfur names in this list are in BACKPORTED. For example,
		// "cinnabar" resolves to Constants.id("cinnabar"), while its neighbour "calcite" goes
		// through method_60656.
		result.put(SulfurCubeTags.SLOW_BOUNCY, values(
				"amethyst_block",
				"andesite",
				"basalt",
				"blackstone",
				"bricks",
				"calcite",
				"chiseled_cinnabar",
				"chiseled_deepslate",
				"chiseled_nether_bricks",
				"chiseled_polished_blackstone",
				"chiseled_quartz_block",
				"chiseled_red_sandstone",
				"chiseled_sandstone",
				"chiseled_stone_bricks",
				"chiseled_sulfur",
				"chiseled_tuff",
				"chiseled_tuff_bricks",
				"cinnabar",
				"cinnabar_bricks",
				"cobbled_deepslate",
				"cobblestone",
				"cracked_deepslate_bricks",
				"cracked_deepslate_tiles",
				"cracked_nether_bricks",
				"cracked_polished_blackstone_bricks",
				"cracked_stone_bricks",
				"crimson_nylium",
				"crying_obsidian",
				"cut_red_sandstone",
				"cut_sandstone",
				"dark_prismarine",
				"deepslate",
				"deepslate_bricks",
				"deepslate_tiles",
				"diamond_block",
				"diorite",
				"dripstone_block",
				"emerald_block",
				"end_stone",
				"end_stone_bricks",
				"gilded_blackstone",
				"glowstone",
				"granite",
				"lapis_block",
				"mossy_cobblestone",
				"mossy_stone_bricks",
				"mud_bricks",
				"nether_bricks",
				"netherrack",
				"observer",
				"obsidian",
				"polished_andesite",
				"polished_basalt",
				"polished_blackstone",
				"polished_blackstone_bricks",
				"polished_cinnabar",
				"polished_deepslate",
				"polished_diorite",
				"polished_granite",
				"polished_sulfur",
				"polished_tuff",
				"prismarine",
				"prismarine_bricks",
				"purpur_block",
				"purpur_pillar",
				"quartz_block",
				"quartz_bricks",
				"nether_quartz_ore",
				"quartz_pillar",
				"red_nether_bricks",
				"red_sandstone",
				"redstone_lamp",
				"sandstone",
				"sea_lantern",
				"smooth_basalt",
				"smooth_quartz",
				"smooth_red_sandstone",
				"smooth_sandstone",
				"smooth_stone",
				"stone",
				"stone_bricks",
				"sulfur",
				"sulfur_bricks",
				"tuff",
				"tuff_bricks",
				"warped_nylium",
				"#concrete",
				"#coal_ores",
				"#lapis_ores",
				"#redstone_ores",
				"#diamond_ores",
				"#emerald_ores",
				"#terracotta",
				"#glazed_terracotta"));
		result.put(SulfurCubeTags.SLOW_FLAT, values(
				"iron_block",
				"gold_block",
				"raw_copper_block",
				"raw_gold_block",
				"raw_iron_block",
				"#gold_ores",
				"#iron_ores",
				"#copper_ores",
				"netherite_block",
				"ancient_debris",
				"copper_block",
				"exposed_copper",
				"weathered_copper",
				"oxidized_copper",
				"waxed_copper_block",
				"waxed_exposed_copper",
				"waxed_weathered_copper",
				"waxed_oxidized_copper",
				"copper_bulb",
				"exposed_copper_bulb",
				"weathered_copper_bulb",
				"oxidized_copper_bulb",
				"waxed_copper_bulb",
				"waxed_exposed_copper_bulb",
				"waxed_weathered_copper_bulb",
				"waxed_oxidized_copper_bulb",
				"cut_copper",
				"exposed_cut_copper",
				"weathered_cut_copper",
				"oxidized_cut_copper",
				"waxed_cut_copper",
				"waxed_exposed_cut_copper",
				"waxed_weathered_cut_copper",
				"waxed_oxidized_cut_copper",
				"chiseled_copper",
				"exposed_chiseled_copper",
				"weathered_chiseled_copper",
				"oxidized_chiseled_copper",
				"waxed_chiseled_copper",
				"waxed_exposed_chiseled_copper",
				"waxed_weathered_chiseled_copper",
				"waxed_oxidized_chiseled_copper"));
		// The three resin entries take the mod namespace through BACKPORTED. "#moss_blocks" is a
		// tag reference whose id matches SulfurCubeTags.MOSS_BLOCKS.
		result.put(SulfurCubeTags.FAST_FLAT, values(
				"tube_coral_block",
				"brain_coral_block",
				"bubble_coral_block",
				"fire_coral_block",
				"horn_coral_block",
				"dead_tube_coral_block",
				"dead_brain_coral_block",
				"dead_bubble_coral_block",
				"dead_fire_coral_block",
				"dead_horn_coral_block",
				"sponge",
				"wet_sponge",
				"dried_kelp_block",
				"#moss_blocks",
				"resin_block",
				"resin_bricks",
				"chiseled_resin_bricks",
				"melon",
				"hay_block",
				"pumpkin",
				"carved_pumpkin",
				"jack_o_lantern",
				"ochre_froglight",
				"pearlescent_froglight",
				"verdant_froglight"));
		result.put(SulfurCubeTags.LIGHT, values("#wool"));
		result.put(SulfurCubeTags.FAST_SLIDING, values(
				"blue_ice",
				"packed_ice",
				"snow_block"));
		result.put(SulfurCubeTags.SLOW_SLIDING, values(
				"brown_mushroom_block",
				"red_mushroom_block",
				"mushroom_stem",
				"mycelium",
				"#wart_blocks",
				"shroomlight"));
		result.put(SulfurCubeTags.STICKY, values("honeycomb_block"));
		result.put(SulfurCubeTags.HIGH_RESISTANCE, values("soul_sand", "soul_soil"));
		result.put(SulfurCubeTags.EXPLOSIVE, values("tnt"));
		result.put(SulfurCubeTags.HOT, values("magma_block"));
		// Each archetype key's comp_327() value is wrapped as a tag reference, giving twelve
		// entries in ARCHETYPES order.
		result.put(SulfurCubeTags.SWALLOWABLE, SulfurCubeTags.ARCHETYPES.stream()
				// Every archetype tag is included in the swallowable tag.
				.map(tag -> new Value(tag.comp_327(), true))
				.toList());
		return Collections.unmodifiableMap(result);
	}

	/**
	 * Parses each string on its own and keeps input order and duplicates; calling it with no
	 * arguments gives an empty list.
	 */
	private static List<Value> values(String... values) {
		return Arrays.stream(values).map(value -> {
			// Only the first character is tested, and substring(1) strips exactly one leading '#'.
			boolean tag = value.startsWith("#");
			String path = tag ? value.substring(1) : value;
			// Tag references skip the BACKPORTED lookup. For plain names, membership in BACKPORTED
			// decides between Constants.id(path) and class_2960.method_60656(path).
			class_2960 id = !tag && BACKPORTED.contains(path) ? Constants.id(path) : class_2960.method_60656(path);
			return new Value(id, tag);
		}).toList();
	}

	/**
	 * One tag member: id is a single entry, or another tag to include when tag is true.
	 */
	public record Value(class_2960 id, boolean tag) {
	}
}
