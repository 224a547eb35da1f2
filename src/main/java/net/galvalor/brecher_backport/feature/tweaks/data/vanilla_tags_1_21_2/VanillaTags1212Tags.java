/*
 * Declares the backported tag keys and the entries each one should hold. Each constant is built by
 * item, entity or damage, which pair a registry from class_7924 with a vanilla-namespace
 * identifier. ALL collects the twenty declared keys. MEMBERSHIPS lists, in order, what goes into
 * them: either a single identifier or a whole other tag by reference. Membership and MEMBERSHIPS
 * are package-private, so only code in this package reads the entry list.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.galvalor.brecher_backport.Constants;

/** Runtime definitions of backported vanilla-reference tags and their memberships. */
public final class VanillaTags1212Tags {
	/**
	 * The damage tag's only entry in MEMBERSHIPS is the vanilla identifier with the same path,
	 * mace_smash.
	 */
	public static final class_6862<class_8110> MACE_SMASH = damage("mace_smash");
	/**
	 * BOAT is the only tag here with members outside the vanilla namespace: two of its three
	 * entries come from Constants.id.
	 */
	public static final class_6862<class_1299<?>> BOAT = entity("boat");

	public static final class_6862<class_1792> DUPLICATES_ALLAYS = item("duplicates_allays");
	public static final class_6862<class_1792> FURNACE_MINECART_FUEL = item("furnace_minecart_fuel");
	public static final class_6862<class_1792> PANDA_EATS_FROM_GROUND = item("panda_eats_from_ground");
	public static final class_6862<class_1792> PIGLIN_SAFE_ARMOR = item("piglin_safe_armor");
	public static final class_6862<class_1792> VILLAGER_PICKS_UP = item("villager_picks_up");
	/**
	 * Each tool-material tag holds one item identifier, except WOODEN_TOOL_MATERIALS, whose only
	 * entry is a reference to the planks item tag.
	 */
	public static final class_6862<class_1792> WOODEN_TOOL_MATERIALS = item("wooden_tool_materials");
	public static final class_6862<class_1792> GOLD_TOOL_MATERIALS = item("gold_tool_materials");
	public static final class_6862<class_1792> IRON_TOOL_MATERIALS = item("iron_tool_materials");
	public static final class_6862<class_1792> DIAMOND_TOOL_MATERIALS = item("diamond_tool_materials");
	public static final class_6862<class_1792> NETHERITE_TOOL_MATERIALS = item("netherite_tool_materials");
	/**
	 * One identifier may sit in several tags: iron_ingot is listed for IRON_TOOL_MATERIALS,
	 * REPAIRS_CHAIN_ARMOR and REPAIRS_IRON_ARMOR.
	 */
	public static final class_6862<class_1792> REPAIRS_LEATHER_ARMOR = item("repairs_leather_armor");
	public static final class_6862<class_1792> REPAIRS_CHAIN_ARMOR = item("repairs_chain_armor");
	public static final class_6862<class_1792> REPAIRS_IRON_ARMOR = item("repairs_iron_armor");
	public static final class_6862<class_1792> REPAIRS_GOLD_ARMOR = item("repairs_gold_armor");
	public static final class_6862<class_1792> REPAIRS_DIAMOND_ARMOR = item("repairs_diamond_armor");
	public static final class_6862<class_1792> REPAIRS_NETHERITE_ARMOR = item("repairs_netherite_armor");
	public static final class_6862<class_1792> REPAIRS_TURTLE_HELMET = item("repairs_turtle_helmet");
	public static final class_6862<class_1792> REPAIRS_WOLF_ARMOR = item("repairs_wolf_armor");

	/**
	 * Lists every key declared above, twenty in all, but not the tags named only as reference
	 * targets in MEMBERSHIPS (panda_food, villager_plantable_seeds, planks). Static fields
	 * initialize top to bottom, so this list must stay below the constants. Placed above them, it
	 * would see nulls, which List.of rejects with an exception during class initialization.
	 */
	public static final List<class_6862<?>> ALL = List.of(
		MACE_SMASH,
		BOAT,
		DUPLICATES_ALLAYS,
		FURNACE_MINECART_FUEL,
		PANDA_EATS_FROM_GROUND,
		PIGLIN_SAFE_ARMOR,
		VILLAGER_PICKS_UP,
		WOODEN_TOOL_MATERIALS,
		GOLD_TOOL_MATERIALS,
		IRON_TOOL_MATERIALS,
		DIAMOND_TOOL_MATERIALS,
		NETHERITE_TOOL_MATERIALS,
		REPAIRS_LEATHER_ARMOR,
		REPAIRS_CHAIN_ARMOR,
		REPAIRS_IRON_ARMOR,
		REPAIRS_GOLD_ARMOR,
		REPAIRS_DIAMOND_ARMOR,
		REPAIRS_NETHERITE_ARMOR,
		REPAIRS_TURTLE_HELMET,
		REPAIRS_WOLF_ARMOR
	);

	/**
	 * Entries are grouped by tag in the order of ALL, and one tag may mix references and elements,
	 * as PANDA_EATS_FROM_GROUND does with the panda_food tag plus cake. The same
	 * initialization-order rule as ALL applies here.
	 */
	static final List<Membership> MEMBERSHIPS = List.of(
		element(MACE_SMASH, vanilla("mace_smash")),
		element(BOAT, vanilla("boat")),
		element(BOAT, Constants.id("pale_oak_boat")),
		element(BOAT, Constants.id("poplar_boat")),
		element(DUPLICATES_ALLAYS, vanilla("amethyst_shard")),
		element(FURNACE_MINECART_FUEL, vanilla("coal")),
		element(FURNACE_MINECART_FUEL, vanilla("charcoal")),
		reference(PANDA_EATS_FROM_GROUND, item("panda_food")),
		element(PANDA_EATS_FROM_GROUND, vanilla("cake")),
		element(PIGLIN_SAFE_ARMOR, vanilla("golden_helmet")),
		element(PIGLIN_SAFE_ARMOR, vanilla("golden_chestplate")),
		element(PIGLIN_SAFE_ARMOR, vanilla("golden_leggings")),
		element(PIGLIN_SAFE_ARMOR, vanilla("golden_boots")),
		reference(VILLAGER_PICKS_UP, item("villager_plantable_seeds")),
		element(VILLAGER_PICKS_UP, vanilla("bread")),
		element(VILLAGER_PICKS_UP, vanilla("wheat")),
		element(VILLAGER_PICKS_UP, vanilla("beetroot")),
		reference(WOODEN_TOOL_MATERIALS, item("planks")),
		element(GOLD_TOOL_MATERIALS, vanilla("gold_ingot")),
		element(IRON_TOOL_MATERIALS, vanilla("iron_ingot")),
		element(DIAMOND_TOOL_MATERIALS, vanilla("diamond")),
		element(NETHERITE_TOOL_MATERIALS, vanilla("netherite_ingot")),
		element(REPAIRS_LEATHER_ARMOR, vanilla("leather")),
		element(REPAIRS_CHAIN_ARMOR, vanilla("iron_ingot")),
		element(REPAIRS_IRON_ARMOR, vanilla("iron_ingot")),
		element(REPAIRS_GOLD_ARMOR, vanilla("gold_ingot")),
		element(REPAIRS_DIAMOND_ARMOR, vanilla("diamond")),
		element(REPAIRS_NETHERITE_ARMOR, vanilla("netherite_ingot")),
		element(REPAIRS_TURTLE_HELMET, vanilla("turtle_scute")),
		element(REPAIRS_WOLF_ARMOR, vanilla("armadillo_scute"))
	);

	private VanillaTags1212Tags() {
	}

	/**
	 * Builds an item tag key from a vanilla-namespace path. It is also used inside MEMBERSHIPS to
	 * name referenced tags, which therefore share that namespace.
	 */
	private static class_6862<class_1792> item(String path) {
		return class_6862.method_40092(class_7924.field_41197, vanilla(path));
	}

	private static class_6862<class_1299<?>> entity(String path) {
		return class_6862.method_40092(class_7924.field_41266, vanilla(path));
	}

	private static class_6862<class_8110> damage(String path) {
		return class_6862.method_40092(class_7924.field_42534, vanilla(path));
	}

	/**
	 * Every path passed here goes through class_2960.method_60656; mod-owned ids in MEMBERSHIPS
	 * use Constants.id instead.
	 */
	private static class_2960 vanilla(String path) {
		return class_2960.method_60656(path);
	}

	/**
	 * Element entry: the reference slot is left null, so isReference returns false.
	 */
	private static Membership element(class_6862<?> tag, class_2960 member) {
		return new Membership(tag, member, null);
	}

	/**
	 * Reference entry: the element slot is left null, and the member is a whole tag rather than
	 * one identifier.
	 */
	private static Membership reference(class_6862<?> tag, class_6862<?> member) {
		return new Membership(tag, null, member);
	}

	/**
	 * The two factories always set exactly one of element and reference. The canonical constructor
	 * checks neither, so the rule holds only while entries are made through those factories.
	 * isReference tests only the reference slot, so consumers should branch on it before reading
	 * element.
	 */
	record Membership(class_6862<?> tag, class_2960 element, class_6862<?> reference) {
		boolean isReference() {
			return reference != null;
		}
	}
}
