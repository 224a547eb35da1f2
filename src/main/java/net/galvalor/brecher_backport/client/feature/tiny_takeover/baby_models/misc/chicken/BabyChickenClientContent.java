/*
 * Declares the baby chicken layer and a conditional model hook for class_882. Its factory bakes
 * one BabyChickenModel from the chicken layer. The returned selector swaps that model in only for
 * matching entities and models.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.chicken;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_558;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.minecraft.class_882;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyChickenClientContent {
	private BabyChickenClientContent() {
	}

	public static List<ModelLayerDeclaration> modelLayers(class_5601 chicken) {
		return List.of(new ModelLayerDeclaration(chicken, BabyChickenModel::createBodyLayer));
	}

	public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 chicken) {
		return List.of(new ConditionalEntityModelDeclaration(class_882.class, (context, vanillaModel) -> {
			// The model is created once per factory call and shared across every entity the
			// selector handles.
			BabyChickenModel baby = new BabyChickenModel(context.method_32167(chicken));
			return (entity, currentModel) -> select(baby, entity, currentModel);
		}));
	}

	public static boolean useDedicatedModel(boolean enabled, boolean baby) {
		// True only when both the feature flag and the baby flag hold.
		return enabled && baby;
	}

	private static class_583<?> select(
		BabyChickenModel baby,
		class_1309 entity,
		class_583<?> currentModel
	) {
		// Returns the baby model only for a class_1428 entity whose current model is a class_558,
		// with the feature enabled and method_6109 true. Otherwise the current model is returned
		// as is.
		return entity instanceof class_1428 chicken
			&& currentModel instanceof class_558
			&& useDedicatedModel(BabyChickenTextures.enabled(), chicken.method_6109())
			? baby : currentModel;
	}
}
