/*
 * Game tests for the baby behavior feature: two descriptors run the same verify routine, once
 * expecting the feature enabled and once expecting it disabled. verify spawns baby and adult
 * bears, a fox, baby skeleton and zombie horses, and horses with positive age. After 80 ticks it
 * checks fox targeting, frozen aging, cooldown countdown, feeding and panic goals against the
 * expected state. The helper methods each assert one behavior and fail the test with a message
 * naming the horse.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1374;
import net.minecraft.class_1456;
import net.minecraft.class_1496;
import net.minecraft.class_1506;
import net.minecraft.class_1507;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_4019;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class BabyBehaviorGameTestLogic {
	static final String ACTIVE_TEST = "baby_behavior_tweaks_active";
	static final String INERT_TEST = "baby_behavior_tweaks_inert";
	/**
	 * assertAge compares against this exact value, so the horses' ages must be set to it.
	 */
	private static final int STARTING_AGE = -200;

	private BabyBehaviorGameTestLogic() {
	}

	static List<GameTestDescriptor> descriptors() {
		// The two descriptors share feature, policy and the 100 value, but swap their two boolean
		// flags and pass opposite expected states to verify.
		return List.of(
			new GameTestDescriptor(BabyBehaviorRegistrar.FEATURE, ACTIVE_TEST, GatePolicy.ACTIVE_MECHANICS, 100, true, false, helper -> verify(helper, true)),
			new GameTestDescriptor(BabyBehaviorRegistrar.FEATURE, INERT_TEST, GatePolicy.ACTIVE_MECHANICS, 100, false, true, helper -> verify(helper, false))
		);
	}

	private static void verify(class_4516 helper, boolean enabled) {
		// Five bears per group, because targetsFox passes if any single bear has the fox as its
		// target.
		class_1456[] babyBears = {
			spawn(helper, class_1299.field_6042, new class_2338(1, 2, 1)),
			spawn(helper, class_1299.field_6042, new class_2338(2, 2, 1)),
			spawn(helper, class_1299.field_6042, new class_2338(3, 2, 1)),
			spawn(helper, class_1299.field_6042, new class_2338(4, 2, 1)),
			spawn(helper, class_1299.field_6042, new class_2338(5, 2, 1))
		};
		for (class_1456 bear : babyBears) bear.method_5614(STARTING_AGE);
		class_1456[] adultBears = {
			spawn(helper, class_1299.field_6042, new class_2338(1, 2, 3)),
			spawn(helper, class_1299.field_6042, new class_2338(2, 2, 3)),
			spawn(helper, class_1299.field_6042, new class_2338(3, 2, 3)),
			spawn(helper, class_1299.field_6042, new class_2338(4, 2, 3)),
			spawn(helper, class_1299.field_6042, new class_2338(5, 2, 3))
		};
		class_4019 fox = spawn(helper, class_1299.field_17943, new class_2338(3, 2, 6));
		fox.method_6092(new class_1293(class_1294.field_5907, 100, 255, false, false));
		fox.method_5977(true);

		class_1506 skeleton = spawn(helper, class_1299.field_6075, new class_2338(7, 2, 1));
		class_1507 zombie = spawn(helper, class_1299.field_6048, new class_2338(7, 2, 2));
		skeleton.method_5614(STARTING_AGE);
		zombie.method_5614(STARTING_AGE);
		skeleton.method_6766(true);
		zombie.method_6766(true);

		class_1506 positiveSkeleton = spawn(helper, class_1299.field_6075, new class_2338(6, 2, 3));
		class_1507 positiveZombie = spawn(helper, class_1299.field_6048, new class_2338(6, 2, 5));
		// The countdown check on these horses does not depend on the gate, so a positive age must
		// drop below 200 in both states.
		positiveSkeleton.method_5614(200);
		positiveZombie.method_5614(200);

		helper.method_36003(80L, () -> {
			boolean anyBabyTargetedFox = targetsFox(babyBears, fox);
			// When enabled, no baby may target the fox; when disabled, at least one must, which
			// shows the change comes from the gate.
			helper.method_46226(anyBabyTargetedFox != enabled, "baby Polar Bear fox targeting did not follow the feature gate");
			// Adult bears must target the fox in both states.
			helper.method_46226(targetsFox(adultBears, fox), "adult Polar Bear lost the target fox behavior");
			assertAge(helper, skeleton, enabled, "Skeleton Horse");
			assertAge(helper, zombie, enabled, "Zombie Horse");
			helper.method_46226(positiveSkeleton.method_5618() < 200 && positiveZombie.method_5618() < 200,
				"positive undead-horse breeding cooldown did not count down (skeleton=" + positiveSkeleton.method_5618()
					+ ", zombie=" + positiveZombie.method_5618() + ")");
			assertFeeding(helper, skeleton, enabled, "Skeleton Horse", class_1802.field_8861, false);
			// The skeleton is fed the same item in both states without a rider, while the zombie
			// gets a state-dependent item and is mounted first.
			assertFeeding(helper, zombie, enabled, "Zombie Horse", enabled ? class_1802.field_17517 : class_1802.field_8861, true);
			assertPanicInventory(helper, skeleton, enabled, "Skeleton Horse");
			assertPanicInventory(helper, zombie, enabled, "Zombie Horse");
			// method_36036 is reached only if every assertion above passed.
			helper.method_36036();
		});
	}

	private static boolean targetsFox(class_1456[] bears, class_4019 fox) {
		for (class_1456 bear : bears) {
			// This compares identity against the single fox spawned in verify.
			if (bear.method_5968() == fox) return true;
		}
		return false;
	}

	private static void assertPanicInventory(class_4516 helper, class_1496 horse, boolean enabled, String name) {
		// Casting requires the horse to implement BabyBehaviorGoalAccess; the check looks through
		// its goal selector for any goal of type class_1374.
		boolean hasPanic = ((BabyBehaviorGoalAccess) horse).brecherBackport$goalSelector().method_35115().stream()
			.anyMatch(wrapped -> wrapped.method_19058() instanceof class_1374);
		helper.method_46226(hasPanic != enabled, name + " panic-goal inventory did not follow the feature gate");
	}

	private static void assertFeeding(class_4516 helper, class_1496 horse, boolean enabled, String name, class_1792 food, boolean mountPlayer) {
		// Setting the age far below zero leaves room for a successful feeding to raise it
		// measurably.
		horse.method_5614(-24000);
		int ageBefore = horse.method_5618();
		class_1799 stack = new class_1799(food);
		class_1657 player = helper.method_36021(class_1934.field_9215);
		player.method_6122(class_1268.field_5808, stack);
		// The food must pass method_6481 in both states, which is why callers choose the item per
		// state.
		helper.method_46226(horse.method_6481(stack), name + " feeding probe did not use food recognized in this feature state");
		if (mountPlayer) {
			helper.method_46226(player.method_5873(horse, true), "could not mount the Zombie Horse feeding probe");
			helper.method_46226(horse.method_5782(), "mounted Zombie Horse feeding probe was not a vehicle");
		}
		try {
			horse.method_5688(player, class_1268.field_5808);
			// Enabled means feeding was refused: one item left and age unchanged at -24000.
			// Disabled means the stack is emptied and the age rises above -24000.
			helper.method_46226(enabled ? stack.method_7947() == 1 && horse.method_5618() == ageBefore : stack.method_7960() && horse.method_5618() > ageBefore,
				name + " ordinary feeding did not follow the feature gate");
		} finally {
			// Putting this in finally makes method_5848 run on the player even when an assertion
			// throws.
			player.method_5848();
		}
	}

	private static void assertAge(class_4516 helper, class_1496 horse, boolean enabled, String name) {
		// Enabled requires the age to stay exactly at -200 after 80 ticks; disabled requires it to
		// have moved above -200.
		helper.method_46226(enabled ? horse.method_5618() == STARTING_AGE : horse.method_5618() > STARTING_AGE,
			name + " aging did not follow the feature gate (age=" + horse.method_5618() + ")");
	}

	/**
	 * The entity is created in the test world, placed at the block center (+0.5 on x and z) of the
	 * position converted by method_36052, and then added; a null from creation throws instead of
	 * spawning.
	 */
	private static <T extends class_1296> T spawn(class_4516 helper, class_1299<T> type, class_2338 relativePos) {
		T entity = type.method_5883(helper.method_35943());
		if (entity == null) throw new IllegalStateException("could not create " + type);
		class_2338 pos = helper.method_36052(relativePos);
		entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
		helper.method_35943().method_8649(entity);
		return entity;
	}
}
