/*
 * Holds the six layer handles that the farm-animal registrar passes to ModelLayerDeclaration, each
 * built once when the class loads.
 */
package net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant;

import net.minecraft.class_5601;
import net.galvalor.brecher_backport.Constants;

/**
 * Model-layer handles for the farm-animal variant models declared by the
 * {@link FarmAnimalVariantClientContent} registrar.
 */
public final class FarmAnimalVariantModelLayers {
	public static final class_5601 TEMPERATE_COW = layer("temperate_cow");
	public static final class_5601 WARM_COW = layer("warm_cow");
	public static final class_5601 COLD_COW = layer("cold_cow");
	public static final class_5601 NORMAL_PIG = layer("normal_pig");
	public static final class_5601 COLD_PIG = layer("cold_pig");
	public static final class_5601 COLD_CHICKEN = layer("cold_chicken");

	private FarmAnimalVariantModelLayers() {
	}

	private static class_5601 layer(String name) {
		// Every handle pairs Constants.id(name) with the layer name "main", so only the id
		// distinguishes them; COLD_PIG, for example, is built from "cold_pig".
		return new class_5601(Constants.id(name), "main");
	}
}
