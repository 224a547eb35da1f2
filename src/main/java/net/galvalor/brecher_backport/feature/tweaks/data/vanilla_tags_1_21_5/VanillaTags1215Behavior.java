/*
 * Decides, for each backported tag consumer, whether to test the new tag or the old literal check,
 * keyed on the vanilla_tags_1_21_5 feature flag. Each public check funnels into choose, which
 * returns the tag result when the feature is on and the literal result when it is off.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5;

import java.util.function.Predicate;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.CommonInit;

/** Central source behavior for backported vanilla tag consumers. */
public final class VanillaTags1215Behavior {
	private VanillaTags1215Behavior() {
	}

	public static boolean enabled() {
		return CommonInit.features().isEnabled("vanilla_tags_1_21_5");
	}

	/**
	 * Both the tag lookup and targetPredicate.test run on every call, because Java evaluates all
	 * arguments before choose picks one.
	 */
	public static boolean edibleForSheep(class_2680 state, Predicate<class_2680> targetPredicate) {
		return choose(enabled(), state.method_26164(VanillaTags1215Tags.EDIBLE_FOR_SHEEP), targetPredicate.test(state));
	}

	/**
	 * Only the class_1802.field_8674 target is gated; any other target is compared by item alone.
	 * When enabled, any stack in BOOK_CLONING_TARGET passes.
	 */
	public static boolean bookCloningTarget(class_1799 stack, class_1792 targetItem) {
		if (targetItem != class_1802.field_8674) {
			return stack.method_31574(targetItem);
		}
		return choose(
			enabled(),
			stack.method_31573(VanillaTags1215Tags.BOOK_CLONING_TARGET),
			stack.method_31574(class_1802.field_8674)
		);
	}

	/**
	 * Same shape as bookCloningTarget, gating only the class_1802.field_8803 target on the EGGS
	 * tag.
	 */
	public static boolean egg(class_1799 stack, class_1792 targetItem) {
		if (targetItem != class_1802.field_8803) {
			return stack.method_31574(targetItem);
		}
		return choose(
			enabled(),
			stack.method_31573(VanillaTags1215Tags.EGGS),
			stack.method_31574(class_1802.field_8803)
		);
	}

	static boolean choose(boolean enabled, boolean terminal, boolean target) {
		return enabled ? terminal : target;
	}

	static boolean targetEdible(class_2680 state) {
		return state.method_27852(class_2246.field_10479);
	}
}
