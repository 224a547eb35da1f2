/*
 * Declares the tag keys the sulfur cube code refers to, each built with class_6862.method_40092
 * from a registry key constant and an id made by class_2960.method_60656. The private helpers
 * item, archetype, damage and entity differ only in the registry key constant they pass. The
 * remaining keys call method_40092 directly. ARCHETYPES groups the twelve archetype item tags in a
 * fixed order, which SulfurCubeTagData follows for the swallowable list.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class SulfurCubeTags {
	public static final class_6862<class_1792> FOOD = item("sulfur_cube_food");
	public static final class_6862<class_1792> SWALLOWABLE = item("sulfur_cube_swallowable");
	public static final class_6862<class_1792> REGULAR = archetype("regular");
	public static final class_6862<class_1792> BOUNCY = archetype("bouncy");
	public static final class_6862<class_1792> SLOW_BOUNCY = archetype("slow_bouncy");
	public static final class_6862<class_1792> SLOW_FLAT = archetype("slow_flat");
	public static final class_6862<class_1792> FAST_FLAT = archetype("fast_flat");
	public static final class_6862<class_1792> LIGHT = archetype("light");
	public static final class_6862<class_1792> FAST_SLIDING = archetype("fast_sliding");
	public static final class_6862<class_1792> SLOW_SLIDING = archetype("slow_sliding");
	public static final class_6862<class_1792> STICKY = archetype("sticky");
	public static final class_6862<class_1792> HIGH_RESISTANCE = archetype("high_resistance");
	public static final class_6862<class_1792> EXPLOSIVE = archetype("explosive");
	public static final class_6862<class_1792> HOT = archetype("hot");
	/**
	 * This list must stay below the twelve fields it holds. Static fields initialize in textual
	 * order, so an earlier position would see nulls, and List.of throws on null.
	 */
	public static final List<class_6862<class_1792>> ARCHETYPES = List.of(
			REGULAR, BOUNCY, SLOW_BOUNCY, SLOW_FLAT, FAST_FLAT, LIGHT, FAST_SLIDING,
			SLOW_SLIDING, STICKY, HIGH_RESISTANCE, EXPLOSIVE, HOT);

	/**
	 * Uses field_42534, the same registry key as the damage helper, so this tag sits in the same
	 * registry as HOT_DAMAGE_TAGS.
	 */
	public static final class_6862<class_8110> WITH_BLOCK_IMMUNE_TO = class_6862.method_40092(
			class_7924.field_42534, class_2960.method_60656("sulfur_cube_with_block_immune_to"));
	/**
	 * Both event tags use field_41273, the registry key SulfurCubeRuntimeParity also uses to build
	 * the bounce key.
	 */
	public static final class_6862<class_5712> VIBRATIONS = class_6862.method_40092(
			class_7924.field_41273, class_2960.method_60656("vibrations"));
	public static final class_6862<class_5712> WARDEN_CAN_LISTEN = class_6862.method_40092(
			class_7924.field_41273, class_2960.method_60656("warden_can_listen"));

	/**
	 * These ids match the "#concrete", "#concrete_powders", "#glazed_terracotta" and
	 * "#moss_blocks" references that SulfurCubeTagData resolves with method_60656.
	 */
	public static final class_6862<class_1792> CONCRETE = item("concrete");
	public static final class_6862<class_1792> CONCRETE_POWDERS = item("concrete_powders");
	public static final class_6862<class_1792> GLAZED_TERRACOTTA = item("glazed_terracotta");
	public static final class_6862<class_1792> MOSS_BLOCKS = item("moss_blocks");
	/**
	 * The only key here built on field_41254 and typed class_6862<class_2248>.
	 */
	public static final class_6862<class_2248> SUPPRESSES_BOUNCE = class_6862.method_40092(
			class_7924.field_41254, class_2960.method_60656("suppresses_bounce"));
	public static final class_6862<class_1299<?>> NON_CONTROLLING_RIDER = entity("non_controlling_rider");
	public static final class_6862<class_1299<?>> CANNOT_BE_PUSHED_ONTO_BOATS = entity("cannot_be_pushed_onto_boats");
	public static final class_6862<class_1299<?>> NOT_SCARY_FOR_PUFFERFISH = entity("not_scary_for_pufferfish");
	public static final List<class_6862<class_8110>> HOT_DAMAGE_TAGS = List.of(
			damage("burn_from_stepping"),
			damage("bypasses_shield"),
			damage("is_fire"),
			damage("no_knockback"),
			damage("no_wolf_retaliation"),
			damage("panic_environmental_causes"));

	private SulfurCubeTags() {
	}

	private static class_6862<class_1792> item(String path) {
		return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
	}

	/**
	 * Nests the path under a folder, so archetype("bouncy") yields the item tag path
	 * "sulfur_cube_archetype/bouncy".
	 */
	private static class_6862<class_1792> archetype(String path) {
		return item("sulfur_cube_archetype/" + path);
	}

	private static class_6862<class_8110> damage(String path) {
		return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(path));
	}

	private static class_6862<class_1299<?>> entity(String path) {
		return class_6862.method_40092(class_7924.field_41266, class_2960.method_60656(path));
	}
}
