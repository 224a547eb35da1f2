/*
 * Holds the default and maximum values, identifiers and content holders for the three range
 * attributes. It also has factories that build each attribute with its default and a 0 lower
 * bound. The registrar passes the factories and holders to the content sink, and the behaviour and
 * defaults code read the constants.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

/** Shared constants and factories for the two range-attribute features. */
public final class RangeAttributes {
	/**
	 * Defaults used both as each attribute's built-in default and as the value returned while a
	 * feature is disabled, so changing one changes both.
	 */
	public static final double NAME_TAG_DEFAULT = 64.0D;
	public static final double BELOW_NAME_DEFAULT = 10.0D;
	public static final double TEMPT_DEFAULT = 10.0D;
	public static final double HAPPY_GHAST_TEMPT_DEFAULT = 16.0D;
	public static final double SULFUR_CUBE_TEMPT_DEFAULT = 8.0D;

	/**
	 * Upper bounds for the factories below: both name distances are capped at 512, tempt range at
	 * 2048.
	 */
	public static final double NAME_DISTANCE_MAX = 512.0D;
	public static final double TEMPT_RANGE_MAX = 2048.0D;

	public static final class_2960 NAME_TAG_DISTANCE_ID = Constants.id("name_tag_distance");
	public static final class_2960 BELOW_NAME_DISTANCE_ID = Constants.id("below_name_distance");
	public static final class_2960 TEMPT_RANGE_ID = Constants.id("tempt_range");

	public static final ModContent.Holder<class_1320> NAME_TAG_DISTANCE =
			new ModContent.Holder<>("NAME_TAG_DISTANCE");
	public static final ModContent.Holder<class_1320> BELOW_NAME_DISTANCE =
			new ModContent.Holder<>("BELOW_NAME_DISTANCE");
	public static final ModContent.Holder<class_1320> TEMPT_RANGE =
			new ModContent.Holder<>("TEMPT_RANGE");

	private RangeAttributes() {
	}

	/**
	 * The name key must match the lang key declared by the registrar, or the attribute shows an
	 * untranslated name. Both name-distance factories also call method_26829(true).
	 */
	public static class_1320 createNameTagDistance() {
		return new class_1329(
				"attribute.name.name_tag_distance",
				NAME_TAG_DEFAULT,
				0.0D,
				NAME_DISTANCE_MAX).method_26829(true);
	}

	public static class_1320 createBelowNameDistance() {
		return new class_1329(
				"attribute.name.below_name_distance",
				BELOW_NAME_DEFAULT,
				0.0D,
				NAME_DISTANCE_MAX).method_26829(true);
	}

	/**
	 * Unlike the two name-distance attributes, this one is built without the method_26829(true)
	 * call.
	 */
	public static class_1320 createTemptRange() {
		return new class_1329(
				"attribute.name.tempt_range",
				TEMPT_DEFAULT,
				0.0D,
				TEMPT_RANGE_MAX);
	}
}
