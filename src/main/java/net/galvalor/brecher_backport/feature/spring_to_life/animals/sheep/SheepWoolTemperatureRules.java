/*
 * Maps a biome's climate and random rolls to a wool color. The biome overload reads the warm and
 * cold tags and passes them to the boolean overload, where warm wins when both are set and neither
 * means temperate. A primary roll below 18 picks from four uncommon colors for that climate.
 * Otherwise the climate's common color is kept, except on a 1-in-500 second roll.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.sheep;

import net.minecraft.class_1767;
import net.minecraft.class_1959;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantSelector;

/** Pure wool-color selection rules for the temperature mechanic. */
public final class SheepWoolTemperatureRules {
	private SheepWoolTemperatureRules() {
	}

	public static class_1767 select(class_6880<class_1959> biome, class_5819 random) {
		return select(
			biome.method_40220(FarmAnimalVariantSelector.SPAWNS_WARM_VARIANT_FARM_ANIMALS),
			biome.method_40220(FarmAnimalVariantSelector.SPAWNS_COLD_VARIANT_FARM_ANIMALS),
			random
		);
	}

	public static class_1767 select(boolean warm, boolean cold, class_5819 random) {
		Climate climate = warm ? Climate.WARM : cold ? Climate.COLD : Climate.TEMPERATE;
		int primaryRoll = random.method_43048(100);
		// Rolls 0-17 (18%) go to the uncommon table. The 500-sided roll is drawn only on the
		// common path, so uncommon picks consume one random value and common picks consume two.
		if (primaryRoll < 18) {
			return uncommon(climate, primaryRoll);
		}

		class_1767 common = switch (climate) {
			case TEMPERATE -> class_1767.field_7952;
			case WARM -> class_1767.field_7957;
			case COLD -> class_1767.field_7963;
		};
		return random.method_43048(500) == 499 ? class_1767.field_7954 : common;
	}

	/** Deterministic variant of the two-roll wool selection, taking both rolls directly. */
	static class_1767 fromRolls(boolean warm, boolean cold, int primaryRoll, int commonRoll) {
		// Both rolls are range-checked even when the primary roll leaves the common roll unused.
		// For example, fromRolls(false, true, 12, 0) is a cold uncommon pick giving field_7952,
		// and fromRolls(false, true, 20, 499) gives field_7954.
		if (primaryRoll < 0 || primaryRoll >= 100) {
			throw new IllegalArgumentException("primary roll must be in [0, 100)");
		}
		if (commonRoll < 0 || commonRoll >= 500) {
			throw new IllegalArgumentException("common roll must be in [0, 500)");
		}
		Climate climate = warm ? Climate.WARM : cold ? Climate.COLD : Climate.TEMPERATE;
		if (primaryRoll < 18) {
			return uncommon(climate, primaryRoll);
		}
		if (commonRoll == 499) {
			return class_1767.field_7954;
		}
		return switch (climate) {
			case TEMPERATE -> class_1767.field_7952;
			case WARM -> class_1767.field_7957;
			case COLD -> class_1767.field_7963;
		};
	}

	/**
	 * Rolls 0-4, 5-9 and 10-14 each select one color (5% apiece), and 15-17 select the fourth
	 * (3%).
	 */
	private static class_1767 uncommon(Climate climate, int roll) {
		return switch (climate) {
			case TEMPERATE -> roll < 5
				? class_1767.field_7963
				: roll < 10 ? class_1767.field_7944 : roll < 15 ? class_1767.field_7967 : class_1767.field_7957;
			case WARM -> roll < 5
				? class_1767.field_7944
				: roll < 10 ? class_1767.field_7967 : roll < 15 ? class_1767.field_7952 : class_1767.field_7963;
			case COLD -> roll < 5
				? class_1767.field_7967
				: roll < 10 ? class_1767.field_7944 : roll < 15 ? class_1767.field_7952 : class_1767.field_7957;
		};
	}

	/**
	 * The switches over Climate have no default, so a new constant fails compilation until every
	 * switch handles it.
	 */
	private enum Climate {
		TEMPERATE,
		WARM,
		COLD
	}
}
