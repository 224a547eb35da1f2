/*
 * Game-test checks that border clipping and bouncing follow the feature flag, run once with the
 * feature on and once with it off. Each run shrinks the world border around a test point and clips
 * a snowball through it. It then feeds that hit to an arrow and to the snowball, and ticks a fresh
 * arrow into the border. Every border change is undone in a finally block, so a failed assertion
 * cannot leave the level's border altered.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1667;
import net.minecraft.class_1675;
import net.minecraft.class_1680;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2784;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_9109;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.mixin.accessor.ProjectileHitInvoker;

final class ProjectileWorldBorderGameTestLogic {
	/**
	 * These names are also listed in the registrar's gate contract, so the two must match.
	 */
	static final String ACTIVE_TEST = "projectiles_bounce_world_border_active";
	static final String INERT_TEST = "projectiles_bounce_world_border_inert";

	private ProjectileWorldBorderGameTestLogic() {
	}

	static List<GameTestDescriptor> descriptors() {
		return List.of(
				descriptor(ACTIVE_TEST, true),
				descriptor(INERT_TEST, false));
	}

	/**
	 * The enabled flag and its negation are both passed, so one descriptor is built for each
	 * feature state.
	 */
	private static GameTestDescriptor descriptor(String name, boolean enabled) {
		return new GameTestDescriptor(
				ProjectileWorldBorderRegistrar.FEATURE,
				name,
				GatePolicy.ACTIVE_MECHANICS,
				20,
				enabled,
				!enabled,
				helper -> verifyBehavior(helper, enabled));
	}

	private static void verifyBehavior(class_4516 helper, boolean expectedEnabled) {
		// Fails early if the harness ran the descriptor under the other flag state, since every
		// later expectation depends on it.
		helper.method_46226(
				ProjectileWorldBorderBehavior.enabled() == expectedEnabled,
				"world-border projectile descriptor ran under the wrong feature state");

		class_1667 arrow = class_1299.field_6122.method_5883(helper.method_35943());
		class_1680 snowball = class_1299.field_6068.method_5883(helper.method_35943());

		if (arrow == null || snowball == null) {
			helper.method_35995("could not create projectile world-border probes");
			return;
		}

		// The centre of relative block (2, 3, 2) is the start point and the border centre.
		class_243 from = class_243.method_24953(helper.method_36052(new class_2338(2, 3, 2)));
		snowball.method_33574(from);
		snowball.method_18800(8.0d, 0.0d, 0.0d);

		class_2784 border = helper.method_35943().method_8621();
		double oldCenterX = border.method_11964();
		double oldCenterZ = border.method_11980();
		double oldSize = border.method_11965();

		class_3965 clipped;
		try {
			// With the border centred on the start point and sized 10, its east edge sits 5 blocks
			// east of the start, inside one tick of travel at 8.
			border.method_11978(from.field_1352, from.field_1350);
			border.method_11969(10.0d);
			// The entity filter always rejects, so only blocks and the border can produce the hit.
			clipped = (class_3965) class_1675.method_49997(snowball, entity -> false);
		} finally {
			border.method_11978(oldCenterX, oldCenterZ);
			border.method_11969(oldSize);
		}

		helper.method_46226(
				(clipped instanceof WorldBorderHitResult) == expectedEnabled,
				"live projectile clip marker disagreed with the feature state");
		if (expectedEnabled) {
			// Expects the clamp to land at the east edge minus the same epsilon used in the
			// behavior class.
			helper.method_46226(
					Math.abs(clipped.method_17784().field_1352 - (from.field_1352 + 5.0d - 1.0E-5f)) < 0.0000001d,
					"border hit was not clamped to the terminal east edge");
			helper.method_46226(
					clipped.method_17780() == class_2350.field_11034,
					"border hit did not retain the projectile travel direction");
		}

		arrow.method_18800(2.0d, 0.0d, 0.0d);
		if (expectedEnabled) {
			// Calls the hit handler through an accessor, so bounceIfNeeded runs without a real
			// collision.
			class_9109 arrowResult = ((ProjectileHitInvoker) arrow)
					.brecherBackport$invokeHitTargetOrDeflectSelf(clipped);
			helper.method_46226(arrowResult == class_9109.field_48348, "enabled arrow did not report a reverse deflection");
			helper.method_46226(
					Math.abs(arrow.method_18798().field_1352 + 0.2d) < 0.0000001d,
					"enabled arrow did not return at one tenth of its incoming velocity");
		} else {
			helper.method_46226(arrow.method_18798().field_1352 == 2.0d, "disabled arrow velocity changed");
		}

		// A fresh arrow keeps the first arrow's changed velocity out of the tick check.
		class_1667 tickingArrow = class_1299.field_6122.method_5883(helper.method_35943());
		if (tickingArrow == null) {
			helper.method_35995("could not create live arrow tick probe");
			return;
		}

		tickingArrow.method_33574(from);
		tickingArrow.method_18800(8.0d, 0.0d, 0.0d);
		try {
			border.method_11978(from.field_1352, from.field_1350);
			border.method_11969(10.0d);
			// A single tick with the shrunken border runs the full live clip-and-bounce path.
			tickingArrow.method_5773();
		} finally {
			border.method_11978(oldCenterX, oldCenterZ);
			border.method_11969(oldSize);
		}

		if (expectedEnabled) {
			helper.method_46226(
					Math.abs(tickingArrow.method_23317() - (from.field_1352 + 5.0d - 1.0E-5f)) < 0.0000001d,
					"live arrow reversed before reaching the border");
			helper.method_46226(
					Math.abs(tickingArrow.method_18798().field_1352 + 0.792d) < 0.0000001d,
					"live arrow did not retain terminal reverse deflection and inertia");
		} else {
			// With the feature off, the arrow passes the edge during its 8-block tick.
			helper.method_46226(tickingArrow.method_23317() > from.field_1352 + 5.0d, "disabled live arrow stopped at the world border");
		}

		snowball.method_18800(2.0d, 0.0d, 0.0d);
		if (expectedEnabled) {
			class_9109 snowballResult = ((ProjectileHitInvoker) snowball)
					.brecherBackport$invokeHitTargetOrDeflectSelf(clipped);
			// The snowball is not an accepted type, so it must get the non-deflecting result and
			// be removed by its ordinary impact.
			helper.method_46226(snowballResult == class_9109.field_48347, "non-bouncing projectile was incorrectly reversed");
			helper.method_46226(snowball.method_31481(), "non-bouncing projectile did not receive its ordinary border impact");
		} else {
			// In the inert run the hit is never delivered, so the snowball must still be present.
			helper.method_46226(!snowball.method_31481(), "disabled border clipping changed the untouched snowball");
		}

		// Reached only when no assertion above has failed.
		helper.method_36036();
	}
}
