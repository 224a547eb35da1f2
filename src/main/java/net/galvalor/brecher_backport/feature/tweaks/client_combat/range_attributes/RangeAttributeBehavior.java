/*
 * Turns feature flags into effective range values for a living entity. When the matching feature
 * is enabled, the entity's attribute value is used. Otherwise a fixed default or a caller-supplied
 * fallback is returned. The attribute holders are fetched only in the enabled branch, so a
 * disabled feature never needs RangeAttributeAccess to be installed.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;

/** Reads range attribute values when their feature is enabled, otherwise the fixed defaults. */
public final class RangeAttributeBehavior {
	private RangeAttributeBehavior() {
	}

	/**
	 * Both nameplate getters follow the one nameplate_distance_attributes flag, so they switch
	 * together.
	 */
	public static double nameTagDistance(class_1309 entity) {
		return enabled("nameplate_distance_attributes")
				? value(entity, RangeAttributeAccess.nameTagDistance(), RangeAttributes.NAME_TAG_DEFAULT)
				: RangeAttributes.NAME_TAG_DEFAULT;
	}

	public static double belowNameDistance(class_1309 entity) {
		return enabled("nameplate_distance_attributes")
				? value(entity, RangeAttributeAccess.belowNameDistance(), RangeAttributes.BELOW_NAME_DEFAULT)
				: RangeAttributes.BELOW_NAME_DEFAULT;
	}

	/**
	 * The caller supplies the disabled value, and it doubles as the fallback when the entity lacks
	 * a tempt-range instance.
	 */
	public static double temptRange(class_1309 entity, double disabledFallback) {
		return enabled("tempt_range_attribute")
				? value(entity, RangeAttributeAccess.temptRange(), disabledFallback)
				: disabledFallback;
	}

	/**
	 * Returns the instance's method_6194 value when the entity has the attribute, else the
	 * fallback. An enabled feature on an entity without the attribute therefore still yields the
	 * default.
	 */
	private static double value(class_1309 entity, class_6880<class_1320> attribute, double fallback) {
		class_1324 instance = entity.method_5996(attribute);
		return instance == null ? fallback : instance.method_6194();
	}

	private static boolean enabled(String feature) {
		return CommonInit.features().isEnabled(feature);
	}
}
