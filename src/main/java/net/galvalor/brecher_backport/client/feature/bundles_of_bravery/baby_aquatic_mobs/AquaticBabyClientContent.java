/*
 * Registers baby dolphin and baby squid model layers and swaps entity models at render time for
 * babies. For class_888 and class_951 it declares a conditional model whose factory builds one
 * AquaticBabyModels from the render context. The factory then returns a selector that is called
 * with each entity and the model that would otherwise be used. select returns a baby model only
 * for an AquaticBabyCarrier that passes AquaticBabyHooks.effectiveBaby, and only when the entity
 * and current model types match; otherwise the current model is kept.
 */
package net.galvalor.brecher_backport.client.feature.bundles_of_bravery.baby_aquatic_mobs;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1433;
import net.minecraft.class_1477;
import net.minecraft.class_583;
import net.minecraft.class_610;
import net.minecraft.class_888;
import net.minecraft.class_889;
import net.minecraft.class_951;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyHooks;

public final class AquaticBabyClientContent implements ClientContentRegistrar {
	@Override
	public String registrarId() {
		return "baby_aquatic_mobs";
	}

	@Override
	public List<ModelLayerDeclaration> modelLayers() {
		return List.of(
			new ModelLayerDeclaration(AquaticBabyModels.DOLPHIN_BABY, AquaticBabyModels::dolphinBabyLayer),
			new ModelLayerDeclaration(AquaticBabyModels.SQUID_BABY, AquaticBabyModels::squidBabyLayer));
	}

	@Override
	public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
		return List.of(
			declaration(class_888.class),
			declaration(class_951.class));
	}

	private static ConditionalEntityModelDeclaration declaration(Class<?> type) {
		// AquaticBabyModels is built once per factory call, not per entity, and every call of the
		// returned selector reuses it.
		return new ConditionalEntityModelDeclaration(type, (context, vanillaModel) -> {
			AquaticBabyModels models = new AquaticBabyModels(context);
			return (entity, currentModel) -> select(models, entity, currentModel);
		});
	}

	private static class_583<?> select(
		AquaticBabyModels models,
		class_1309 entity,
		class_583<?> currentModel
	) {
		// Non-carriers, and carriers that effectiveBaby rejects, keep whatever model was passed
		// in.
		if (
			!(entity instanceof AquaticBabyCarrier baby) ||
			!AquaticBabyHooks.effectiveBaby(entity, baby)
		) {
			return currentModel;
		}
		// A baby model is returned only when the current model is the matching class_889 or
		// class_610. A current model of any other type passes through unchanged, even for a baby.
		if (entity instanceof class_1433 && currentModel instanceof class_889) {
			return models.dolphin();
		}
		if (entity instanceof class_1477 && currentModel instanceof class_610) {
			return models.squid();
		}
		// Reached for babies whose entity and model types match neither pair.
		return currentModel;
	}
}
