/*
 * Declares the baby bee layer and a conditional model hook for class_4505. When the hook's factory
 * runs, it bakes the bee layer into one BabyBeeModel. The selector it returns then decides for
 * each entity whether to use that model or keep the current one.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.bee;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4466;
import net.minecraft.class_4495;
import net.minecraft.class_4505;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyBeeClientContent {
	private BabyBeeClientContent() {
	}

	public static List<ModelLayerDeclaration> modelLayers(class_5601 bee) {
		return List.of(new ModelLayerDeclaration(bee, BabyBeeModel::createBodyLayer));
	}

	public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 bee) {
		return List.of(new ConditionalEntityModelDeclaration(class_4505.class, (context, vanillaModel) -> {
			// The model is built once per factory call and then reused for every entity the
			// selector sees.
			BabyBeeModel baby = new BabyBeeModel(context.method_32167(bee));
			return (entity, currentModel) -> select(baby, entity, currentModel);
		}));
	}

	public static boolean useDedicatedModel(boolean enabled, boolean baby) {
		// Both flags must be true. If either is false, select keeps the current model.
		return enabled && baby;
	}

	private static class_583<?> select(
		BabyBeeModel baby,
		class_1309 entity,
		class_583<?> currentModel
	) {
		// The baby model is used only when the entity is a class_4466, the current model is a
		// class_4495, and the feature is enabled with method_6109 true. Any other model passes
		// through unchanged.
		return entity instanceof class_4466 bee
			&& currentModel instanceof class_4495
			&& useDedicatedModel(BabyBeeTextures.enabled(), bee.method_6109())
			? baby : currentModel;
	}
}
