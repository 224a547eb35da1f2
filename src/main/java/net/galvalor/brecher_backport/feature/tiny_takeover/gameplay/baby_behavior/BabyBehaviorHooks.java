/*
 * Decides whether baby-behavior changes apply to a mob. Each public check reads the feature state
 * for the mob's side, then passes it to a package-private overload that works only on booleans.
 * The age and panic overloads can only narrow what the target already allows.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior;

import net.minecraft.class_1296;
import net.minecraft.class_1456;
import net.minecraft.class_1496;
import net.minecraft.class_1506;
import net.minecraft.class_1507;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class BabyBehaviorHooks {
	private BabyBehaviorHooks() {
	}

	public static boolean enabled() {
		return CommonInit.features().isEnabled(BabyBehaviorRegistrar.FEATURE);
	}

	public static boolean enabled(class_1296 mob) {
		// Client-side mobs read the client's feature state; server-side mobs read the common one.
		return mob.method_37908().field_9236
			? ClientFeatureState.current().isEnabled(BabyBehaviorRegistrar.FEATURE)
			: enabled();
	}

	public static boolean mayTargetFox(class_1456 bear) {
		// With the feature off any bear may target foxes; with it on, only non-babies may.
		return mayTargetFox(enabled(bear), bear.method_6109());
	}

	static boolean mayTargetFox(boolean featureEnabled, boolean baby) {
		return !featureEnabled || !baby;
	}

	public static boolean mayAgeUp(class_1296 mob, boolean targetAllowsAgeUp) {
		return mayAgeUp(enabled(mob), isUndeadHorse(mob), targetAllowsAgeUp);
	}

	/**
	 * If targetAllowsAgeUp is false, the result is always false. With the feature on, an undead
	 * horse gets false, and any other mob keeps the target's answer.
	 */
	static boolean mayAgeUp(boolean featureEnabled, boolean undeadHorse, boolean targetAllowsAgeUp) {
		return targetAllowsAgeUp && (!featureEnabled || !undeadHorse);
	}

	public static boolean mayPanic(class_1496 horse, boolean targetAllowsPanic) {
		return mayPanic(enabled(horse), isUndeadHorse(horse), targetAllowsPanic);
	}

	static boolean mayPanic(boolean featureEnabled, boolean undeadHorse, boolean targetAllowsPanic) {
		// Same rule as mayAgeUp: the target's answer is kept unless the feature is on and the
		// horse is undead.
		return targetAllowsPanic && (!featureEnabled || !undeadHorse);
	}

	public static boolean isUndeadHorse(class_1296 mob) {
		// Only these two types count as undead horses for aging and panic.
		return mob instanceof class_1506 || mob instanceof class_1507;
	}
}
