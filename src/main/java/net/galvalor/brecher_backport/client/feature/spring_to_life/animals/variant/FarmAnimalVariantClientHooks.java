package net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalSpecies;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVisual;

/**
 * Enable-gated client read points for the farm-animal variant textures and
 * models. The feature state is checked on every call.
 */
public final class FarmAnimalVariantClientHooks {
	private FarmAnimalVariantClientHooks() {
	}

	/** The variant a carrier currently renders with: stored when enabled, temperate when not. */
	public static FarmAnimalVariant effectiveVariant(FarmAnimalVariantCarrier carrier) {
		// When the feature is disabled, every carrier renders as TEMPERATE whatever variant it
		// stores.
		return effectiveVariant(carrier, ClientFeatureState.current().isEnabled("farm_animal_variants"));
	}

	/**
	 * Takes the enable flag as an argument so it can be supplied directly instead of read from
	 * ClientFeatureState.
	 */
	public static FarmAnimalVariant effectiveVariant(FarmAnimalVariantCarrier carrier, boolean enabled) {
		return enabled ? carrier.brecherBackport$getFarmAnimalVariant() : FarmAnimalVariant.TEMPERATE;
	}

	public static class_2960 texture(FarmAnimalSpecies species, FarmAnimalVariant variant, class_2960 original) {
		return texture(species, variant, ClientFeatureState.current()
			.isEnabled("farm_animal_variants"), original);
	}

	public static class_2960 texture(
		FarmAnimalSpecies species,
		FarmAnimalVariant variant,
		boolean enabled,
		class_2960 original
	) {
		// When disabled, the caller's texture is returned unchanged. When enabled, the original is
		// ignored, even for TEMPERATE.
		return enabled ? FarmAnimalVisual.get(species, variant).texture() : original;
	}
}
