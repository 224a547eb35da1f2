/*
 * Supplies the client registrar for "farm_animal_variants". It declares six model layers, each
 * pairing a handle from FarmAnimalVariantModelLayers with a FarmAnimalVariantModels factory, and
 * three conditional model declarations keyed by renderer class. Each declaration's factory builds
 * one FarmAnimalVariantModels from the context. It then returns a selector that takes a source
 * entity and the current model. The selector reads the carrier's effective variant on every call,
 * so a stored variant change or a feature toggle is picked up without rebuilding the models.
 */
package net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_558;
import net.minecraft.class_560;
import net.minecraft.class_583;
import net.minecraft.class_587;
import net.minecraft.class_882;
import net.minecraft.class_884;
import net.minecraft.class_932;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;

/**
 * Client contribution declaring the farm-animal variant model layers and the
 * per-entity model swap for cows, pigs and chickens. The variant is looked up
 * each time a model is selected rather than bound into the closures.
 */
public final class FarmAnimalVariantClientContent implements ClientContentRegistrar {
	@Override
	public String registrarId() {
		return "farm_animal_variants";
	}

	@Override
	public List<ModelLayerDeclaration> modelLayers() {
		return List.of(
			new ModelLayerDeclaration(FarmAnimalVariantModelLayers.TEMPERATE_COW, FarmAnimalVariantModels::temperateCowLayer),
			new ModelLayerDeclaration(FarmAnimalVariantModelLayers.WARM_COW, FarmAnimalVariantModels::warmCowLayer),
			new ModelLayerDeclaration(FarmAnimalVariantModelLayers.COLD_COW, FarmAnimalVariantModels::coldCowLayer),
			new ModelLayerDeclaration(FarmAnimalVariantModelLayers.NORMAL_PIG, FarmAnimalVariantModels::normalPigLayer),
			new ModelLayerDeclaration(FarmAnimalVariantModelLayers.COLD_PIG, FarmAnimalVariantModels::coldPigLayer),
			new ModelLayerDeclaration(FarmAnimalVariantModelLayers.COLD_CHICKEN, FarmAnimalVariantModels::coldChickenLayer)
		);
	}

	@Override
	public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
		return List.of(
			declaration(class_884.class),
			declaration(class_932.class),
			declaration(class_882.class)
		);
	}

	/**
	 * The vanilla model argument is ignored. One models object is built per factory call and
	 * shared by every selection the returned lambda makes.
	 */
	private static ConditionalEntityModelDeclaration declaration(Class<?> renderer) {
		return new ConditionalEntityModelDeclaration(renderer, (context, vanillaModel) -> {
			FarmAnimalVariantModels models = new FarmAnimalVariantModels(context);
			return (source, current) -> select(models, source, current);
		});
	}

	/**
	 * The raw casts are needed because current is only known as a wildcard model; the instanceof
	 * pattern before each cast narrows it to the model type that the matching
	 * FarmAnimalVariantModels method takes.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static class_583<?> select(
		FarmAnimalVariantModels models,
		class_1309 entity,
		class_583<?> current
	) {
		// Entities that carry no variant data keep whatever model was current.
		if (!(entity instanceof FarmAnimalVariantCarrier carrier)) return current;
		FarmAnimalVariant variant = FarmAnimalVariantClientHooks.effectiveVariant(carrier);
		// Both the entity type and the current model type must match before a swap; a cow entity
		// whose current model is not of the cow model type falls through to the next checks and
		// finally returns current.
		if (entity instanceof class_1430 && current instanceof class_560<?> cow) {
			return models.cow(variant, (class_560<class_1430>) cow);
		}
		if (entity instanceof class_1452 && current instanceof class_587<?> pig) {
			return models.pig(variant, (class_587<class_1452>) pig);
		}
		if (entity instanceof class_1428 && current instanceof class_558<?> chicken) {
			return models.chicken(variant, (class_558<class_1428>) chicken);
		}
		// A carrier of any other entity type, or with an unexpected model, renders with the model
		// it already had.
		return current;
	}
}
