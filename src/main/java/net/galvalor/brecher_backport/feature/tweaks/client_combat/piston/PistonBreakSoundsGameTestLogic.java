/*
 * Game test for the piston break-sound feature, built from a piston, a fragile block, a support
 * block and a power block at fixed test-relative positions. It first checks that select's
 * server-side answer matches the current feature flag. It then powers the piston and, eight ticks
 * after scheduling starts, counts the matching item drops in the test bounds. Exactly one drop
 * must appear whether the feature is on or off.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.piston;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2665;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class PistonBreakSoundsGameTestLogic {
	static final String DESTRUCTION_TEST = "piston_break_sounds_destruction";
	/**
	 * PISTON and FRAGILE differ by one on x, and POWER sits on PISTON's other x side, so the three
	 * blocks form a straight line.
	 */
	private static final class_2338 PISTON = new class_2338(1, 2, 2);
	private static final class_2338 FRAGILE = new class_2338(2, 2, 2);
	private static final class_2338 SUPPORT = FRAGILE.method_10074();
	private static final class_2338 POWER = new class_2338(0, 2, 2);

	private PistonBreakSoundsGameTestLogic() {
	}

	static List<GameTestDescriptor> descriptors() {
		return List.of(new GameTestDescriptor(
				PistonBreakSoundsRegistrar.FEATURE,
				DESTRUCTION_TEST,
				GatePolicy.ACTIVE_MECHANICS,
				20,
				true,
				true,
				PistonBreakSoundsGameTestLogic::verifyDestruction));
	}

	private static void verifyDestruction(class_4516 helper) {
		boolean enabled = CommonInit.features().isEnabled(PistonBreakSoundsRegistrar.FEATURE);
		// Server side with no fire flag: an enabled feature must give NONE and a disabled one
		// TARGET_DESTROY_EFFECT, matching the expected value below.
		PistonBreakSoundBehavior.EffectPath serverPath = PistonBreakSoundBehavior.select(enabled, false, false);
		helper.method_46226(serverPath == (enabled
				? PistonBreakSoundBehavior.EffectPath.NONE
				: PistonBreakSoundBehavior.EffectPath.TARGET_DESTROY_EFFECT),
				"server destruction-effect path did not match enabled=" + enabled);

		helper.method_35984(SUPPORT, class_2246.field_10340);
		helper.method_35986(PISTON, class_2246.field_10560.method_9564()
				.method_11657(class_2665.field_10927, class_2350.field_11034));
		helper.method_35984(FRAGILE, class_2246.field_10336);

		// The power block is placed one tick in, after the piston and its target are set, so the
		// piston fires against a fully built layout.
		helper.method_35951(1L, () -> helper.method_35984(POWER, class_2246.field_10002));
		helper.method_35951(8L, () -> {
			helper.method_35972(class_2246.field_10379, FRAGILE);
			// Sums stack counts, not entity count, over every item entity in the test bounds
			// holding the tracked item. A single entity carrying two items would therefore still
			// fail the check.
			int drops = helper.method_35943().method_8390(
							class_1542.class,
							helper.method_36051(),
							entity -> entity.method_6983().method_31574(class_1802.field_8810))
					.stream()
					.mapToInt(entity -> entity.method_6983().method_7947())
					.sum();
			// One drop either way shows that choosing a different effect path does not change what
			// the destroyed block drops.
			helper.method_46226(drops == 1,
					"piston destruction produced " + drops + " torch drops while feature enabled=" + enabled);
			helper.method_36036();
		});
	}
}
