/*
 * Builds the baby chicken texture id from a farm-animal variant. Two public overloads take either
 * an entity or a carrier with explicit flags, and both funnel into one package-private builder.
 * That builder returns null unless both the enabled and baby flags are true.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.chicken;

import net.minecraft.class_1428;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant.FarmAnimalVariantClientHooks;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;

import org.jetbrains.annotations.Nullable;

public final class BabyChickenTextures {
	private BabyChickenTextures() {
	}

	public static boolean enabled() {
		return ClientFeatureState.current().isEnabled("baby_mob_models_misc");
	}

	public static @Nullable class_2960 texture(class_1428 chicken) {
		// Entities that do not implement FarmAnimalVariantCarrier fall back to TEMPERATE. Carriers
		// use the hook's effective variant.
		FarmAnimalVariant variant = chicken instanceof FarmAnimalVariantCarrier carrier
			? FarmAnimalVariantClientHooks.effectiveVariant(carrier)
			: FarmAnimalVariant.TEMPERATE;
		return texture(variant, enabled(), chicken.method_6109());
	}

	public static @Nullable class_2960 texture(
		FarmAnimalVariantCarrier carrier,
		boolean farmVariantsEnabled,
		boolean miscEnabled,
		boolean baby
	) {
		// Here both flags come from the caller, and farmVariantsEnabled is passed to the
		// effective-variant lookup.
		return texture(
			FarmAnimalVariantClientHooks.effectiveVariant(carrier, farmVariantsEnabled),
			miscEnabled,
			baby
		);
	}

	static @Nullable class_2960 texture(FarmAnimalVariant variant, boolean enabled, boolean baby) {
		// The variant's method_15434 value is spliced into the file name. A value v gives
		// textures/entity/chicken/chicken_v_baby.png.
		return enabled && baby
			? Constants.id("textures/entity/chicken/chicken_" + variant.method_15434() + "_baby.png")
			: null;
	}
}
