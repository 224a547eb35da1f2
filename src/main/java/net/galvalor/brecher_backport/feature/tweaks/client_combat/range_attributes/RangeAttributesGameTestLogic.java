/*
 * Game tests for the two range-attribute features. Each test spawns the same mob at (2, 2, 2) and
 * requires the range attributes to be present on it whatever the feature flags are. It then sets
 * the attribute base values away from their defaults. Finally it checks that the behaviour layer
 * returns those values only while the matching feature is enabled.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1391;
import net.minecraft.class_1430;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class RangeAttributesGameTestLogic {
	static final String NAMEPLATE_TEST = "nameplate_distance_attribute_behavior";
	static final String TEMPT_TEST = "tempt_range_attribute_behavior";

	private RangeAttributesGameTestLogic() {
	}

	static List<GameTestDescriptor> descriptors() {
		return List.of(
				new GameTestDescriptor(
						RangeAttributesRegistrar.NAMEPLATE_DISTANCE_ATTRIBUTES,
						NAMEPLATE_TEST,
						GatePolicy.ACTIVE_MECHANICS,
						20,
						true,
						true,
						RangeAttributesGameTestLogic::verifyNameplate),
				new GameTestDescriptor(
						RangeAttributesRegistrar.TEMPT_RANGE_ATTRIBUTE,
						TEMPT_TEST,
						GatePolicy.ACTIVE_MECHANICS,
						20,
						true,
						true,
						RangeAttributesGameTestLogic::verifyTemptation));
	}

	private static void verifyNameplate(class_4516 helper) {
		// The spawned mob must carry both name attributes even with the feature off, because the
		// check below demands non-null instances.
		class_1430 cow = helper.method_35963(class_1299.field_6085, new class_243(2.0D, 2.0D, 2.0D));
		class_1324 name = cow.method_5996(RangeAttributeAccess.nameTagDistance());
		class_1324 below = cow.method_5996(RangeAttributeAccess.belowNameDistance());
		helper.method_46226(name != null && below != null,
				"living entity omitted register-always name distance attributes");
		// Setting 96 and 30, well apart from the defaults of 64 and 10, lets the check tell an
		// attribute read from a default.
		name.method_6192(96.0D);
		below.method_6192(30.0D);

		boolean enabled = CommonInit.features().isEnabled(RangeAttributesRegistrar.NAMEPLATE_DISTANCE_ATTRIBUTES);
		// Enabled expects 96 and 30 back. Disabled expects NAME_TAG_DEFAULT 64 and
		// BELOW_NAME_DEFAULT 10, even though the instances now hold other values.
		assertClose(helper, RangeAttributeBehavior.nameTagDistance(cow),
				enabled ? 96.0D : RangeAttributes.NAME_TAG_DEFAULT, "name-tag distance");
		assertClose(helper, RangeAttributeBehavior.belowNameDistance(cow),
				enabled ? 30.0D : RangeAttributes.BELOW_NAME_DEFAULT, "below-name distance");
		helper.method_36036();
	}

	private static void verifyTemptation(class_4516 helper) {
		class_1430 cow = helper.method_35963(class_1299.field_6085, new class_243(2.0D, 2.0D, 2.0D));
		class_1324 range = cow.method_5996(RangeAttributeAccess.temptRange());
		helper.method_46226(range != null, "animal omitted register-always tempt range attribute");
		// Base range becomes 14.
		range.method_6192(14.0D);

		class_3222 player = helper.method_51891();
		// The player is moved to test-relative (14, 2, 2), 12 blocks along x from the mob at (2,
		// 2, 2). That is inside the 14 set above but beyond TEMPT_DEFAULT of 10.
		player.method_29495(helper.method_35978(new class_243(14.0D, 2.0D, 2.0D)));
		player.method_6122(class_1268.field_5808, class_1802.field_8861.method_7854());
		// The goal's predicate accepts the same item the player now holds in that hand, so
		// distance is the only thing that can decide the result.
		class_1391 goal = new class_1391(
				cow,
				1.0D,
				stack -> stack.method_31574(class_1802.field_8861),
				false);
		boolean enabled = CommonInit.features().isEnabled(RangeAttributesRegistrar.TEMPT_RANGE_ATTRIBUTE);
		// method_6264 must be true exactly when the feature is enabled. Because the player stands
		// 12 blocks away, the goal passes only if the 14-block attribute is honoured.
		helper.method_46226(goal.method_6264() == enabled,
				"tempt goal range did not follow enabled=" + enabled);
		helper.method_36036();
	}

	/**
	 * Compares within 1e-6 instead of exact equality, and the failure message reports both the
	 * expected and the actual value.
	 */
	private static void assertClose(class_4516 helper, double actual, double expected, String label) {
		helper.method_46226(Math.abs(actual - expected) < 1.0E-6D,
				label + " expected " + expected + " but was " + actual);
	}
}
