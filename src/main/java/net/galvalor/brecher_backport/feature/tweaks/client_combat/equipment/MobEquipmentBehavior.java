/*
 * Decides whether a mob should swap its equipped stack for a candidate, returning ACCEPT, REJECT
 * or FALL_THROUGH so callers can keep their own logic when nothing is decided. Each entry point
 * reads three feature toggles into a FeatureSet. Generic mobs, drowned and piglins each try a
 * preferred-weapon tag check first, then use terminalComparator when upgrade is on, or
 * targetComparator. Package-private overloads take plain booleans and ints, so the branching can
 * run without live entities. Attribute comparisons rebuild a stat from the mob's base value plus
 * the stack's modifiers for the slot.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.equipment;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1547;
import net.minecraft.class_1551;
import net.minecraft.class_1604;
import net.minecraft.class_1639;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1890;
import net.minecraft.class_3489;
import net.minecraft.class_4836;
import net.minecraft.class_5134;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9323;
import net.minecraft.class_9334;
import net.minecraft.class_9701;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;

public final class MobEquipmentBehavior {
	private MobEquipmentBehavior() {
	}

	/**
	 * Three-way verdict. FALL_THROUGH has no boolean, so value() throws for it and callers must
	 * test decided() first.
	 */
	public enum Decision {
		FALL_THROUGH,
		ACCEPT,
		REJECT;

		public boolean decided() {
			return this != FALL_THROUGH;
		}

		public boolean value() {
			if (!decided()) {
				throw new IllegalStateException("FALL_THROUGH has no boolean value");
			}
			return this == ACCEPT;
		}
	}

	/**
	 * Snapshot of the three toggles. any() ignores mobSpears, so with only spears enabled every
	 * FeatureSet-based entry point falls through.
	 */
	record FeatureSet(boolean upgrade, boolean preference, boolean mobSpears) {
		boolean any() {
			return upgrade || preference;
		}
	}

	/**
	 * Reads the toggles fresh on each call, then delegates to the overload that takes them
	 * explicitly.
	 */
	public static Decision mobDecision(class_1308 mob, class_1799 candidate, class_1799 equipped) {
		return mobDecision(mob, candidate, equipped, currentFeatures());
	}

	/**
	 * Drowned path. An equipped field_8864 is never swapped out. Without preference, field_8547 is
	 * special-cased: if it is equipped, only a field_8547 candidate with lower damage wins, and a
	 * field_8547 candidate replaces anything else. All other pairs go to terminalComparator, since
	 * upgrade must be on for any() to have passed.
	 */
	public static Decision drownedDecision(class_1551 drowned, class_1799 candidate, class_1799 equipped) {
		var features = currentFeatures();
		if (!features.any()) {
			return Decision.FALL_THROUGH;
		}
		// This is checked before the preference step, so it also overrides the tag comparison.
		if (equipped.method_31574(class_1802.field_8864)) {
			return Decision.REJECT;
		}
		var slot = drowned.method_32326(candidate);
		if (!features.preference()) {
			if (equipped.method_31574(class_1802.field_8547)) {
				return decide(candidate.method_31574(class_1802.field_8547)
						&& candidate.method_7919() < equipped.method_7919());
			}
			if (candidate.method_31574(class_1802.field_8547)) {
				return Decision.ACCEPT;
			}
			return decide(terminalComparator(drowned, candidate, equipped, slot));
		}
		// piglinTag is false here, so the golden-spear gate does not apply to drowned.
		var preference = preferredDecision(slot, candidate, equipped,
				MobEquipmentTags.DROWNED_PREFERRED_WEAPONS, features, false);
		if (preference.decided()) {
			return preference;
		}
		// Preference is on but undecided. Upgrade picks terminalComparator; otherwise
		// targetComparator gives a verdict instead of falling through.
		return decide(features.upgrade()
				? terminalComparator(drowned, candidate, equipped, slot)
				: targetComparator(drowned, candidate, equipped));
	}

	/**
	 * Piglin path. An equipped stack whose enchantments carry the class_9701.field_51656 effect is
	 * never replaced. piglinWantedDecision resolves loved, tagged and crossbow wants, and the
	 * comparison goes on only when both sides are equally wanted.
	 */
	public static Decision piglinDecision(class_4836 piglin, class_1799 candidate, class_1799 equipped) {
		var features = currentFeatures();
		if (!features.any()) {
			return Decision.FALL_THROUGH;
		}
		if (class_1890.method_60142(equipped, class_9701.field_51656)) {
			return Decision.REJECT;
		}
		boolean candidateWanted = candidate.method_31573(class_3489.field_24481);
		boolean equippedWanted = equipped.method_31573(class_3489.field_24481);
		var wanted = piglinWantedDecision(
				features.preference(),
				piglin.method_6109(),
				candidateWanted,
				equippedWanted,
				candidate.method_31573(MobEquipmentTags.PIGLIN_PREFERRED_WEAPONS),
				equipped.method_31573(MobEquipmentTags.PIGLIN_PREFERRED_WEAPONS),
				isGoldenSpear(candidate),
				isGoldenSpear(equipped),
				candidate.method_31574(class_1802.field_8399),
				equipped.method_31574(class_1802.field_8399),
				features.mobSpears()
		);
		if (wanted.decided()) {
			return wanted;
		}
		// Reached only when wants are undecided, for example a loved non-crossbow candidate
		// against an equipped crossbow, where both count as wanted. Here a piglin passing
		// method_30236 keeps the crossbow.
		if (!features.preference() && piglin.method_30236() && !candidate.method_31574(class_1802.field_8399)
				&& equipped.method_31574(class_1802.field_8399)) {
			return Decision.REJECT;
		}
		var slot = piglin.method_32326(candidate);
		return decide(features.upgrade()
				? terminalComparator(piglin, candidate, equipped, slot)
				: targetComparator(piglin, candidate, equipped));
	}

	/**
	 * Filters an existing verdict: a disliked stack is refused only while mob_weapon_preference is
	 * on, and otherwise targetResult passes through unchanged.
	 */
	public static boolean witherSkeletonMayHold(class_1799 stack, boolean targetResult) {
		return witherSkeletonMayHold(
				CommonInit.features().isEnabled("mob_weapon_preference"),
				stack.method_31573(MobEquipmentTags.WITHER_SKELETON_DISLIKED_WEAPONS),
				targetResult
		);
	}

	/**
	 * A false targetResult gives false. With targetResult true, only preference on and disliked
	 * together give false.
	 */
	static boolean witherSkeletonMayHold(boolean preferenceEnabled, boolean disliked, boolean targetResult) {
		return targetResult && (!preferenceEnabled || !disliked);
	}

	/**
	 * Generic path. Piglins get the golden-spear gate through piglinTag. With upgrade off and no
	 * tag verdict the result is FALL_THROUGH, which leaves the caller's default comparison in
	 * charge.
	 */
	static Decision mobDecision(class_1308 mob, class_1799 candidate, class_1799 equipped, FeatureSet features) {
		if (!features.any()) {
			return Decision.FALL_THROUGH;
		}
		var slot = mob.method_32326(candidate);
		var preference = preferredDecision(slot, candidate, equipped, preferredWeaponTag(mob), features,
				mob instanceof class_4836);
		if (preference.decided()) {
			return preference;
		}
		return features.upgrade()
				? decide(terminalComparator(mob, candidate, equipped, slot))
				: Decision.FALL_THROUGH;
	}

	/**
	 * Restates mobDecision's order with booleans only. Both toggles off falls through; a decided
	 * preference wins only while preference is on; then upgrade turns terminalResult into ACCEPT
	 * or REJECT. Example: upgrade false, preference true and an undecided preference give
	 * FALL_THROUGH.
	 */
	static Decision compose(boolean upgrade, boolean preference, Decision preferenceDecision, boolean terminalResult) {
		if (!upgrade && !preference) {
			return Decision.FALL_THROUGH;
		}
		if (preference && preferenceDecision.decided()) {
			return preferenceDecision;
		}
		return upgrade ? decide(terminalResult) : Decision.FALL_THROUGH;
	}

	/**
	 * Decides only when exactly one side is preferred. If both or neither are preferred, later
	 * comparisons settle it.
	 */
	static Decision preferredDecision(boolean candidatePreferred, boolean equippedPreferred) {
		if (candidatePreferred == equippedPreferred) {
			return Decision.FALL_THROUGH;
		}
		return candidatePreferred ? Decision.ACCEPT : Decision.REJECT;
	}

	/**
	 * A tagged item counts unless it is a golden spear while mob spears are off. An untagged item
	 * never counts.
	 */
	static boolean allowsPiglinGoldenSpear(boolean inPreferredTag, boolean goldenSpear, boolean mobSpearsEnabled) {
		return inPreferredTag && (!goldenSpear || mobSpearsEnabled);
	}

	static Decision piglinWantedDecision(
			boolean preferenceEnabled,
			boolean baby,
			boolean candidateLoved,
			boolean equippedLoved,
			boolean candidateTagged,
			boolean equippedTagged,
			boolean candidateGoldenSpear,
			boolean equippedGoldenSpear,
			boolean candidateCrossbow,
			boolean equippedCrossbow,
			boolean mobSpearsEnabled
	) {
		// Loved items count as wanted in both modes. With preference, adults also want tagged
		// items (golden spears only when mobSpearsEnabled) and babies get nothing extra; without
		// it, crossbows are wanted. Example: preference on, adult, candidate is a tagged golden
		// spear, spears off, equipped is loved. The candidate is unwanted and the equipped stack
		// is wanted, so the result is REJECT.
		boolean candidateWanted = candidateLoved;
		boolean equippedWanted = equippedLoved;
		if (preferenceEnabled) {
			candidateWanted |= !baby && allowsPiglinGoldenSpear(candidateTagged, candidateGoldenSpear, mobSpearsEnabled);
			equippedWanted |= !baby && allowsPiglinGoldenSpear(equippedTagged, equippedGoldenSpear, mobSpearsEnabled);
		} else {
			candidateWanted |= candidateCrossbow;
			equippedWanted |= equippedCrossbow;
		}
		return preferredDecision(candidateWanted, equippedWanted);
	}

	/**
	 * Tie-breaker for terminalComparator. It counts enchantments from the component (the empty
	 * default when absent) and checks whether field_49631 is present before delegating.
	 */
	static boolean terminalEqualItem(class_1799 candidate, class_1799 equipped) {
		int candidateEnchantments = candidate.method_57825(
				class_9334.field_49633,
				class_9304.field_49385
		).method_57541();
		int equippedEnchantments = equipped.method_57825(
				class_9334.field_49633,
				class_9304.field_49385
		).method_57541();
		return terminalEqualValues(
				candidateEnchantments,
				equippedEnchantments,
				candidate.method_7919(),
				equipped.method_7919(),
				candidate.method_57826(class_9334.field_49631),
				equipped.method_57826(class_9334.field_49631)
		);
	}

	static boolean terminalEqualValues(
			int candidateEnchantments,
			int equippedEnchantments,
			int candidateDamage,
			int equippedDamage,
			boolean candidateNamed,
			boolean equippedNamed
	) {
		// Compared in order: more enchantments wins, then lower damage, then a candidate with
		// field_49631 against an equipped stack without it. Example: (1,1,3,7,false,false) returns
		// true on damage. Full equality returns false, so ties never swap.
		if (candidateEnchantments != equippedEnchantments) {
			return candidateEnchantments > equippedEnchantments;
		}
		return candidateDamage != equippedDamage
				? candidateDamage < equippedDamage
				: candidateNamed && !equippedNamed;
	}

	/**
	 * An empty equipped slot always loses. Slots where method_46643 holds refuse when the equipped
	 * stack has the class_9701.field_51656 effect, then compare armor, then toughness, then
	 * terminalEqualItem. Among other slots only field_6173 is compared, by attack damage; any
	 * other slot returns false.
	 */
	static boolean terminalComparator(class_1308 mob, class_1799 candidate, class_1799 equipped, class_1304 slot) {
		if (equipped.method_7960()) {
			return true;
		}
		if (slot.method_46643()) {
			if (class_1890.method_60142(equipped, class_9701.field_51656)) {
				return false;
			}
			// Each value includes the mob's own base, so a stack with no matching modifiers scores
			// that base, not zero.
			double candidateArmor = approximateAttribute(mob, candidate, class_5134.field_23724, slot);
			double equippedArmor = approximateAttribute(mob, equipped, class_5134.field_23724, slot);
			double candidateToughness = approximateAttribute(mob, candidate, class_5134.field_23725, slot);
			double equippedToughness = approximateAttribute(mob, equipped, class_5134.field_23725, slot);
			if (candidateArmor != equippedArmor) {
				return candidateArmor > equippedArmor;
			}
			return candidateToughness != equippedToughness
					? candidateToughness > equippedToughness
					: terminalEqualItem(candidate, equipped);
		}
		if (slot != class_1304.field_6173) {
			return false;
		}
		double candidateDamage = approximateAttribute(mob, candidate, class_5134.field_23721, slot);
		double equippedDamage = approximateAttribute(mob, equipped, class_5134.field_23721, slot);
		return candidateDamage != equippedDamage
				? candidateDamage > equippedDamage
				: terminalEqualItem(candidate, equipped);
	}

	/**
	 * Compares item kind by kind. A class_1829 candidate beats any non-class_1829 item and
	 * otherwise compares attack. class_1753 and class_1764 pairs go to targetEqualItem. A
	 * class_1738 candidate compares method_7687, then method_26353, and beats non-class_1738 items
	 * unless the equipped stack has the field_51656 effect. A class_1766 candidate beats
	 * class_1747 or compares attack against another class_1766. Everything else returns false.
	 */
	static boolean targetComparator(class_1308 mob, class_1799 candidate, class_1799 equipped) {
		if (equipped.method_7960()) {
			return true;
		}
		if (candidate.method_7909() instanceof class_1829) {
			if (!(equipped.method_7909() instanceof class_1829)) {
				return true;
			}
			double candidateDamage = approximateTargetAttack(mob, candidate);
			double equippedDamage = approximateTargetAttack(mob, equipped);
			return candidateDamage != equippedDamage
					? candidateDamage > equippedDamage
					: targetEqualItem(candidate, equipped);
		}
		if (candidate.method_7909() instanceof class_1753 && equipped.method_7909() instanceof class_1753) {
			return targetEqualItem(candidate, equipped);
		}
		if (candidate.method_7909() instanceof class_1764 && equipped.method_7909() instanceof class_1764) {
			return targetEqualItem(candidate, equipped);
		}
		if (candidate.method_7909() instanceof class_1738 candidateArmor) {
			if (class_1890.method_60142(equipped, class_9701.field_51656)) {
				return false;
			}
			if (equipped.method_7909() instanceof class_1738 equippedArmor) {
				if (candidateArmor.method_7687() != equippedArmor.method_7687()) {
					return candidateArmor.method_7687() > equippedArmor.method_7687();
				}
				return candidateArmor.method_26353() != equippedArmor.method_26353()
						? candidateArmor.method_26353() > equippedArmor.method_26353()
						: targetEqualItem(candidate, equipped);
			}
			return true;
		}
		if (candidate.method_7909() instanceof class_1766) {
			if (equipped.method_7909() instanceof class_1747) {
				return true;
			}
			if (equipped.method_7909() instanceof class_1766) {
				double candidateDamage = approximateTargetAttack(mob, candidate);
				double equippedDamage = approximateTargetAttack(mob, equipped);
				return candidateDamage != equippedDamage
						? candidateDamage > equippedDamage
						: targetEqualItem(candidate, equipped);
			}
		}
		return false;
	}

	/**
	 * Falls through when preference is off, the slot is not field_6173, the mob has no tag, or
	 * nothing is equipped. An empty hand is therefore left to the comparators, which accept any
	 * candidate for it.
	 */
	private static Decision preferredDecision(
			class_1304 slot,
			class_1799 candidate,
			class_1799 equipped,
			class_6862<class_1792> preferredTag,
			FeatureSet features,
			boolean piglinTag
	) {
		if (!features.preference() || slot != class_1304.field_6173 || preferredTag == null || equipped.method_7960()) {
			return Decision.FALL_THROUGH;
		}
		return preferredDecision(
				isPreferred(candidate, preferredTag, features.mobSpears(), piglinTag),
				isPreferred(equipped, preferredTag, features.mobSpears(), piglinTag)
		);
	}

	private static boolean isPreferred(
			class_1799 stack,
			class_6862<class_1792> tag,
			boolean mobSpearsEnabled,
			boolean piglinTag
	) {
		boolean inTag = stack.method_31573(tag);
		if (!piglinTag) {
			return inTag;
		}
		return allowsPiglinGoldenSpear(inTag, isGoldenSpear(stack), mobSpearsEnabled);
	}

	/**
	 * Uses the fifth entry of SpearContent.ITEMS. The isSet guard returns false when that holder
	 * is not yet filled, instead of reading it.
	 */
	private static boolean isGoldenSpear(class_1799 stack) {
		return SpearContent.ITEMS.get(4).holder().isSet()
				&& stack.method_31574(SpearContent.ITEMS.get(4).holder().get());
	}

	private static class_6862<class_1792> preferredWeaponTag(class_1308 mob) {
		// Order matters: class_1639 is tested before class_1547, so it gets null even if it also
		// matches that type. Baby piglins also get null, which turns off the tag step for them.
		if (mob instanceof class_1639) {
			return null;
		}
		if (mob instanceof class_1547) {
			return MobEquipmentTags.SKELETON_PREFERRED_WEAPONS;
		}
		if (mob instanceof class_1551) {
			return MobEquipmentTags.DROWNED_PREFERRED_WEAPONS;
		}
		if (mob instanceof class_1604) {
			return MobEquipmentTags.PILLAGER_PREFERRED_WEAPONS;
		}
		if (mob instanceof class_4836 piglin && !piglin.method_6109()) {
			return MobEquipmentTags.PIGLIN_PREFERRED_WEAPONS;
		}
		return null;
	}

	private static double approximateAttribute(
			class_1308 mob,
			class_1799 stack,
			class_6880<class_1320> attribute,
			class_1304 slot
	) {
		// Mobs that lack the attribute start from 0.0.
		double base = mob.method_6127().method_45331(attribute) ? mob.method_45326(attribute) : 0.0D;
		return computeAttribute(stack, attribute, base, slot);
	}

	static double computeAttribute(
			class_1799 stack,
			class_6880<class_1320> attribute,
			double base,
			class_1304 slot
	) {
		// A one-element array lets the lambda update the running total.
		double[] value = {base};
		stack.method_57354(slot, (entryAttribute, modifier) -> {
			if (!entryAttribute.equals(attribute)) {
				return;
			}
			// Modifiers apply in the order they are visited, with base fixed at the mob's value.
			// Example: base 2, then +3 (field_6328) gives 5, then 0.5 field_6330 adds 1 for 6,
			// then 0.5 field_6331 adds 3 for 9. A different order changes the result.
			value[0] = applyModifier(value[0], base, modifier);
		});
		return value[0];
	}

	static double computeAttribute(
			class_9285 modifiers,
			class_6880<class_1320> attribute,
			double base,
			class_1304 slot
	) {
		// Same fold over an explicit modifier list. An entry is kept only when its slot group
		// matches slot and its attribute equals the one asked for.
		double value = base;
		for (class_9285.class_9287 entry : modifiers.comp_2393()) {
			if (entry.comp_2397().method_57286(slot) && entry.comp_2395().equals(attribute)) {
				value = applyModifier(value, base, entry.comp_2396());
			}
		}
		return value;
	}

	private static double applyModifier(double value, double base, class_1322 modifier) {
		double amount = modifier.comp_2449();
		value += switch (modifier.comp_2450()) {
			case field_6328 -> amount;
			case field_6330 -> amount * base;
			case field_6331 -> amount * value;
		};
		return value;
	}

	private static double approximateTargetAttack(class_1308 mob, class_1799 stack) {
		// Uses the stack's field_49636 component, or the empty default, evaluated against the
		// mob's field_23721 value for field_6173.
		return stack.method_57825(class_9334.field_49636, class_9285.field_49326)
				.method_57481(mob.method_45326(class_5134.field_23721), class_1304.field_6173);
	}

	private static boolean targetEqualItem(class_1799 candidate, class_1799 equipped) {
		// Lower damage wins. Otherwise a candidate with any component besides damage beats an
		// equipped stack with none; plain stacks of equal damage return false.
		if (candidate.method_7919() < equipped.method_7919()) {
			return true;
		}
		return hasAnyComponentExceptDamage(candidate) && !hasAnyComponentExceptDamage(equipped);
	}

	private static boolean hasAnyComponentExceptDamage(class_1799 stack) {
		class_9323 components = stack.method_57353();
		// Example: a stack whose only component is field_49629 counts as plain, while two
		// components, or one that is not field_49629, count as extra.
		int size = components.method_57835();
		return size > 1 || size == 1 && !components.method_57832(class_9334.field_49629);
	}

	private static Decision decide(boolean value) {
		return value ? Decision.ACCEPT : Decision.REJECT;
	}

	private static FeatureSet currentFeatures() {
		return new FeatureSet(
				CommonInit.features().isEnabled("mob_equipment_upgrade"),
				CommonInit.features().isEnabled("mob_weapon_preference"),
				CommonInit.features().isEnabled("mob_spears")
		);
	}
}
