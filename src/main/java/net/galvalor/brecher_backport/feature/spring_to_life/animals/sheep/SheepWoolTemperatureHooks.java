/*
 * Routes sheep wool-color selection: with the feature off, select returns whatever the supplied
 * target yields. With it on, select takes the biome holder at the sheep's block position and
 * delegates to SheepWoolTemperatureRules.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.sheep;

import java.util.function.Supplier;

import net.minecraft.class_1472;
import net.minecraft.class_1767;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;

/** Temperature-aware sheep color hooks. */
public final class SheepWoolTemperatureHooks {
	/**
	 * Equal to SheepWoolTemperatureRegistrar.FEATURE; enabled() reads feature state under this id.
	 */
	public static final String FEATURE = "sheep_wool_temperature";

	private SheepWoolTemperatureHooks() {
	}

	public static boolean enabled() {
		return CommonInit.features().isEnabled(FEATURE);
	}

	public static class_1767 select(
		class_5425 level,
		class_1472 sheep,
		class_5819 random,
		Supplier<class_1767> target
	) {
		if (!enabled()) {
			return target.get();
		}
		return SheepWoolTemperatureRules.select(level.method_23753(sheep.method_24515()), random);
	}
}
