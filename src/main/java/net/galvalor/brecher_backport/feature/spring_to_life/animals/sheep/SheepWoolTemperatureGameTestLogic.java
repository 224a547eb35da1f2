/*
 * Builds the two game tests for the sheep wool-temperature feature and the check they share.
 * descriptors() wraps verify in one descriptor flagged runEnabled and one flagged runDisabled.
 * verify first confirms the live feature state matches the descriptor, then tallies 4096 colors
 * from sample and checks the common and uncommon rows. Last, it spawns a real sheep to check that
 * finalization yields a color.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.sheep;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_1767;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SheepWoolTemperatureGameTestLogic {
	static final String ACTIVE_TEST = "sheep_wool_temperature_active";
	static final String INERT_TEST = "sheep_wool_temperature_inert";
	private static final int SAMPLES = 4096;

	private SheepWoolTemperatureGameTestLogic() {
	}

	static List<GameTestDescriptor> descriptors() {
		return List.of(
			descriptor(ACTIVE_TEST, true, false, helper -> verify(helper, true)),
			descriptor(INERT_TEST, false, true, helper -> verify(helper, false))
		);
	}

	private static GameTestDescriptor descriptor(String name, boolean runEnabled, boolean runDisabled,
			Consumer<class_4516> body) {
		return new GameTestDescriptor(
			SheepWoolTemperatureRegistrar.FEATURE,
			name,
			GatePolicy.ACTIVE_MECHANICS,
			40,
			runEnabled,
			runDisabled,
			body
		);
	}

	private static void verify(class_4516 helper, boolean expectedEnabled) {
		helper.method_46226(
			SheepWoolTemperatureHooks.enabled() == expectedEnabled,
			"sheep wool-temperature descriptor ran under the wrong feature state"
		);
		Map<class_1767, Integer> colors = sample(expectedEnabled);
		class_1767 expectedCommon = expectedEnabled ? class_1767.field_7957 : class_1767.field_7952;
		// The 3_000 bar sits below the expected count. With the warm rules, 82 of 100 primary
		// rolls reach the common branch, and 499 of 500 of those keep the common color, so about
		// 4096 × 0.82 × 0.998 ≈ 3352 draws give field_7957.
		helper.method_46226(
			colors.getOrDefault(expectedCommon, 0) > 3_000,
			"configured sheep-color distribution did not retain its 82% common family"
		);
		if (expectedEnabled) {
			helper.method_46226(
				colors.getOrDefault(class_1767.field_7952, 0) > 0,
				"warm sheep-color distribution omitted its uncommon white row"
			);
		} else {
			helper.method_46226(
				colors.getOrDefault(class_1767.field_7957, 0) > 0,
				"disabled sheep-color distribution did not preserve vanilla brown wool"
			);
		}

		// The sheep is placed at relative block (1, 2, 1) and finalized with
		// class_3730.field_16459 and null extra data, and its color must then be non-null;
		// method_36036 is reached only after every check above.
		class_1472 sheep = class_1299.field_6115.method_5883(helper.method_35943());
		helper.method_46226(sheep != null, "vanilla sheep could not be created");
		sheep.method_5725(helper.method_36052(new class_2338(1, 2, 1)), 0.0F, 0.0F);
		sheep.method_5943(
			helper.method_35943(),
			helper.method_35943().method_8404(sheep.method_24515()),
			class_3730.field_16459,
			null
		);
		helper.method_46226(sheep.method_6633() != null, "Sheep finalization hook produced no wool color");
		helper.method_36036();
	}

	private static Map<class_1767, Integer> sample(boolean enabled) {
		Map<class_1767, Integer> colors = new EnumMap<>(class_1767.class);
		// The fixed long 24_301L is the source of the 4096 draws. The feature-on branch always
		// uses the warm row (warm true, cold false), while the off branch uses
		// class_1472.method_6632.
		class_5819 random = class_5819.method_43049(24_301L);
		for (int i = 0; i < SAMPLES; i++) {
			class_1767 color = enabled
				? SheepWoolTemperatureRules.select(true, false, random)
				: class_1472.method_6632(random);
			colors.merge(color, 1, Integer::sum);
		}
		return colors;
	}
}
