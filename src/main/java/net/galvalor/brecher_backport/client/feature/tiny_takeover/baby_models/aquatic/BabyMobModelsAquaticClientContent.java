/*
 * Registers two model layers under "baby_mob_models_aquatic" and two conditional model
 * declarations, one keyed to the axolotl renderer class and one to the turtle renderer class. Each
 * factory bakes its baby model once from the context's layer. It returns a selector that
 * substitutes that model only when three things hold: the source is the matching entity type, the
 * current model is the expected model type, and useDedicatedModel allows it. The feature flag is
 * read on every selection, so toggling it switches models without rebuilding them.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1481;
import net.minecraft.class_5762;
import net.minecraft.class_5772;
import net.minecraft.class_5774;
import net.minecraft.class_583;
import net.minecraft.class_614;
import net.minecraft.class_958;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

/** Client-only declarations for the two models and two render swaps. */
public final class BabyMobModelsAquaticClientContent implements ClientContentRegistrar {
	@Override
	public String registrarId() {
		return "baby_mob_models_aquatic";
	}
	@Override
	public List<ModelLayerDeclaration> modelLayers() {
		return List.of(
			new ModelLayerDeclaration(BabyAxolotlModel.LAYER, BabyAxolotlModel::createBodyLayer),
			new ModelLayerDeclaration(BabyTurtleModel.LAYER, BabyTurtleModel::createBodyLayer)
		);
	}
	@Override
	public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
		return List.of(axolotlDeclaration(), turtleDeclaration());
	}
	/**
	 * Baby entities use the dedicated model only while the feature is enabled;
	 * adults and the disabled feature keep the current model.
	 */
	static boolean useDedicatedModel(boolean enabled, boolean baby) {
		// For example, enabled with an adult gives false, and disabled with a baby gives false;
		// only both true gives true.
		return enabled && baby;
	}
	private static ConditionalEntityModelDeclaration axolotlDeclaration() {
		return new ConditionalEntityModelDeclaration(
			class_5774.class,
			(context, fallback) -> {
				// The fallback model is unused; the baby model is baked here once per factory call
				// and captured by the selector lambda.
				BabyAxolotlModel baby = new BabyAxolotlModel(context.method_32167(BabyAxolotlModel.LAYER));
				return (source, current) -> selectAxolotl(baby, source, current);
			}
		);
	}
	private static ConditionalEntityModelDeclaration turtleDeclaration() {
		return new ConditionalEntityModelDeclaration(
			class_958.class,
			(context, fallback) -> {
				BabyTurtleModel baby = new BabyTurtleModel(context.method_32167(BabyTurtleModel.LAYER));
				return (source, current) -> selectTurtle(baby, source, current);
			}
		);
	}
	private static class_583<?> selectAxolotl(BabyAxolotlModel baby, class_1309 source, class_583<?> current) {
		// The instanceof checks short-circuit first, so the feature state and the baby flag are
		// read only for a matching entity and model.
		return source instanceof class_5762 axolotl && current instanceof class_5772 && useDedicatedModel(
			ClientFeatureState.current().isEnabled("baby_mob_models_aquatic"), axolotl.method_6109()) ? baby : current;
	}
	private static class_583<?> selectTurtle(BabyTurtleModel baby, class_1309 source, class_583<?> current) {
		// Same rule as selectAxolotl, with the turtle entity type and turtle model type.
		return source instanceof class_1481 turtle && current instanceof class_614 && useDedicatedModel(
			ClientFeatureState.current().isEnabled("baby_mob_models_aquatic"), turtle.method_6109()) ? baby : current;
	}
}
