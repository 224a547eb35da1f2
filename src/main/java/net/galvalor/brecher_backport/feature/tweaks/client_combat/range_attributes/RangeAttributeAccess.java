/*
 * Holds the three range attribute holders after registration, for common-side readers. install
 * must run exactly once before any accessor. Each accessor throws IllegalStateException while its
 * holder is still null.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes;

import net.minecraft.class_1320;
import net.minecraft.class_6880;

/** Common-side access to the registered range attribute holders. */
public final class RangeAttributeAccess {
	private static volatile class_6880<class_1320> nameTagDistance;
	private static volatile class_6880<class_1320> belowNameDistance;
	private static volatile class_6880<class_1320> temptRange;

	private RangeAttributeAccess() {
	}

	/**
	 * The guard treats any non-null field as already installed. A call that passes nulls therefore
	 * leaves the accessors still throwing and lets a later install succeed.
	 */
	public static synchronized void install(
			class_6880<class_1320> nameTag,
			class_6880<class_1320> belowName,
			class_6880<class_1320> tempt) {
		if (nameTagDistance != null || belowNameDistance != null || temptRange != null) {
			throw new IllegalStateException("Range attributes were installed twice");
		}
		nameTagDistance = nameTag;
		belowNameDistance = belowName;
		temptRange = tempt;
	}

	public static class_6880<class_1320> nameTagDistance() {
		return require(nameTagDistance, "name tag distance");
	}

	public static class_6880<class_1320> belowNameDistance() {
		return require(belowNameDistance, "below-name distance");
	}

	public static class_6880<class_1320> temptRange() {
		return require(temptRange, "tempt range");
	}

	/**
	 * Turns a missing holder into a named error instead of letting a null reach attribute lookups.
	 */
	private static class_6880<class_1320> require(class_6880<class_1320> holder, String name) {
		if (holder == null) {
			throw new IllegalStateException(name + " attribute is not installed");
		}
		return holder;
	}
}
