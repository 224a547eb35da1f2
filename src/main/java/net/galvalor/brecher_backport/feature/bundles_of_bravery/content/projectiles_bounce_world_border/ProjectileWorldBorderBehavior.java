/*
 * Decides whether the world border counts as a projectile obstacle and what happens when a
 * projectile meets it, with both paths gated by the feature flag. clipIncludingBorder runs the
 * level's ordinary clip and, when the feature is on, passes the result to includeBorder.
 * includeBorder swaps the ordinary hit for a WorldBorderHitResult clamped to the border.
 * bounceIfNeeded later recognises that marker type and reverses only the two accepted projectile
 * types.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border;

import net.minecraft.class_1536;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2784;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_9109;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/** Live reversal rules for the backported collision and bounce behavior. */
public final class ProjectileWorldBorderBehavior {
	/**
	 * The float literal is widened to double, so the game test subtracts the same float literal to
	 * get an exact match.
	 */
	private static final double BORDER_EPSILON = 1.0E-5f;
	/**
	 * The test expects an arrow at 2.0 on x to end at -0.2 after the deflection plus this scale.
	 */
	private static final double BOUNCE_SCALE = 0.2d;

	private ProjectileWorldBorderBehavior() {
	}

	public static boolean enabled() {
		return FeatureStateAccess.effective().isEnabled(ProjectileWorldBorderRegistrar.FEATURE);
	}

	public static class_3965 clipIncludingBorder(class_1937 level, class_3959 context) {
		class_3965 ordinaryHit = level.method_17742(context);

		if (!enabled()) {
			return ordinaryHit;
		}

		// The border is checked from the context's start point, not from the hit.
		return includeBorder(ordinaryHit, level.method_8621(), context.method_17750());
	}

	static class_3965 includeBorder(class_3965 ordinaryHit, class_2784 border, class_243 from) {
		// A border hit is built only when the start passes the border test and the ordinary hit
		// point fails it; otherwise the ordinary hit is returned unchanged.
		if (!border.method_61115(from) || border.method_61115(ordinaryHit.method_17784())) {
			return ordinaryHit;
		}

		class_243 travel = ordinaryHit.method_17784().method_1020(from);
		// The test expects travel along +x to give east.
		class_2350 direction = class_2350.method_10142(travel.field_1352, travel.field_1351, travel.field_1350);
		// X and z are clamped into the border bounds, and y is kept. With the border centred at 0
		// and size 10, a hit at x 7 becomes 5 minus the epsilon.
		class_243 location = new class_243(
				class_3532.method_15350(
						ordinaryHit.method_17784().field_1352,
						border.method_11976(),
						border.method_11963() - BORDER_EPSILON),
				ordinaryHit.method_17784().field_1351,
				class_3532.method_15350(
						ordinaryHit.method_17784().field_1350,
						border.method_11958(),
						border.method_11977() - BORDER_EPSILON));

		return new WorldBorderHitResult(location, direction, class_2338.method_49638(location));
	}

	/** Reverses arrows and fishing hooks that hit the world border and slows them down. */
	public static class_9109 bounceIfNeeded(class_1676 projectile, class_239 hit) {
		// Other projectiles and ordinary hits get the non-deflecting result, so their usual impact
		// proceeds.
		if (!enabled() || !(hit instanceof WorldBorderHitResult) || !(projectile instanceof class_1665
				|| projectile instanceof class_1536)) {
			return class_9109.field_48347;
		}

		class_9109 deflection = class_9109.field_48348;
		if (projectile instanceof class_1665 && projectile instanceof WorldBorderArrowState arrowState) {
			// Stores the contact point on the arrow so it can be consumed later.
			arrowState.brecherBackport$recordWorldBorderHit(hit.method_17784());
		}

		if (projectile.method_37908().field_9236) {
			deflection.deflect(projectile, null, projectile.method_59922());
		} else {
			projectile.method_59859(deflection, null, projectile.method_24921(), false);
		}

		// Runs after the deflection, so it scales the already reversed velocity.
		projectile.method_18799(projectile.method_18798().method_1021(BOUNCE_SCALE));
		return deflection;
	}
}
