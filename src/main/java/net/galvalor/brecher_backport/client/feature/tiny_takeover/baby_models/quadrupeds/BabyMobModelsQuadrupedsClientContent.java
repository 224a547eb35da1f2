/*
 * Supplies two lists to the client registrar: model layer declarations that pair each location in
 * BabyMobModelsQuadrupedsModelLayers with a createBodyLayer supplier, and conditional entity model
 * declarations keyed by renderer class. Each declaration's factory bakes its dedicated model once
 * from its layer. It then hands back a per-entity selector. The selector swaps in that model only
 * when the current model has the required class, the "baby_mob_models_quadrupeds" flag is on and
 * entity.method_6109() is true. In every other case the current model passes through unchanged.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1309;
import net.minecraft.class_4041;
import net.minecraft.class_4042;
import net.minecraft.class_4791;
import net.minecraft.class_4798;
import net.minecraft.class_5144;
import net.minecraft.class_560;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_583;
import net.minecraft.class_586;
import net.minecraft.class_587;
import net.minecraft.class_590;
import net.minecraft.class_596;
import net.minecraft.class_601;
import net.minecraft.class_6227;
import net.minecraft.class_6256;
import net.minecraft.class_630;
import net.minecraft.class_7751;
import net.minecraft.class_7763;
import net.minecraft.class_884;
import net.minecraft.class_9082;
import net.minecraft.class_9084;
import net.minecraft.class_926;
import net.minecraft.class_931;
import net.minecraft.class_932;
import net.minecraft.class_937;
import net.minecraft.class_939;
import net.minecraft.class_941;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyMobModelsQuadrupedsClientContent
        implements ClientContentRegistrar {
    /**
     * The same string is the flag key that select checks, and that
     * BabyMobModelsQuadrupedsTextures.enabled checks too.
     */
    @Override
    public String registrarId() {
        return "baby_mob_models_quadrupeds";
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // There are twelve layers. SHEEP and SHEEP_WOOL both use BabySheepModel::createBodyLayer,
        // so the "wool" layer gets the same definition as the "main" one. SHEEP_WOOL is not bound
        // to any renderer below.
        return List.of(
                layer(BabyMobModelsQuadrupedsModelLayers.ARMADILLO, BabyArmadilloModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.CAMEL, BabyCamelModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.COW, BabyCowModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.FOX, BabyFoxModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.GOAT, BabyGoatModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.PANDA, BabyPandaModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.PIG, BabyPigModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.POLAR_BEAR, BabyPolarBearModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.RABBIT, BabyRabbitModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.SHEEP, BabySheepModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.SHEEP_WOOL, BabySheepModel::createBodyLayer),
                layer(BabyMobModelsQuadrupedsModelLayers.HOGLIN, BabyHoglinModel::createBodyLayer));
    }

    @Override
    public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
        // There are thirteen declarations. The COW layer serves both class_884 and class_926, and
        // HOGLIN serves both class_4798 and class_5144. Each declaration bakes its own model
        // instance even when two declarations share a layer location.
        return List.of(
                declaration(class_9084.class, BabyMobModelsQuadrupedsModelLayers.ARMADILLO, BabyArmadilloModel::new, class_9082.class),
                declaration(class_7763.class, BabyMobModelsQuadrupedsModelLayers.CAMEL, BabyCamelModel::new, class_7751.class),
                declaration(class_884.class, BabyMobModelsQuadrupedsModelLayers.COW, BabyCowModel::new, class_560.class),
                declaration(class_926.class, BabyMobModelsQuadrupedsModelLayers.COW, BabyCowModel::new, class_560.class),
                declaration(class_4042.class, BabyMobModelsQuadrupedsModelLayers.FOX, BabyFoxModel::new, class_4041.class),
                declaration(class_6256.class, BabyMobModelsQuadrupedsModelLayers.GOAT, BabyGoatModel::new, class_6227.class),
                declaration(class_931.class, BabyMobModelsQuadrupedsModelLayers.PANDA, BabyPandaModel::new, class_586.class),
                declaration(class_932.class, BabyMobModelsQuadrupedsModelLayers.PIG, BabyPigModel::new, class_587.class),
                declaration(class_937.class, BabyMobModelsQuadrupedsModelLayers.POLAR_BEAR, BabyPolarBearModel::new, class_590.class),
                declaration(class_939.class, BabyMobModelsQuadrupedsModelLayers.RABBIT, BabyRabbitModel::new, class_596.class),
                declaration(class_941.class, BabyMobModelsQuadrupedsModelLayers.SHEEP, BabySheepModel::new, class_601.class),
                declaration(class_4798.class, BabyMobModelsQuadrupedsModelLayers.HOGLIN, BabyHoglinModel::new, class_4791.class),
                declaration(class_5144.class, BabyMobModelsQuadrupedsModelLayers.HOGLIN, BabyHoglinModel::new, class_4791.class));
    }

    /**
     * This is a plain conjunction with no flag lookup. For example, (true, false) gives false, so
     * adults keep their current model even with the feature on.
     */
    public static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    private static ModelLayerDeclaration layer(class_5601 location, Supplier<class_5607> definition) {
        return new ModelLayerDeclaration(location, definition);
    }

    private static ConditionalEntityModelDeclaration declaration(
            Class<?> renderer,
            class_5601 layer,
            Function<class_630, class_583<?>> constructor,
            Class<?> requiredCurrentModel) {
        // The factory ignores vanillaModel. The model is built once per factory call and captured
        // by the returned lambda, so every entity drawn through that renderer shares one instance.
        return new ConditionalEntityModelDeclaration(renderer,
                (context, vanillaModel) -> {
                    // method_32167 resolves the layer location into the class_630 root that the
                    // model constructor expects.
                    class_583<?> baby = constructor.apply(context.method_32167(layer));
                    return (entity, currentModel) -> select(
                            baby,
                            entity,
                            currentModel,
                            requiredCurrentModel);
                });
    }

    /**
     * Choosing a model per entity relies on two rules. The class check comes first, so a current
     * model of another class, or a null one, is returned as-is whatever the flag or age.
     */
    private static class_583<?> select(
            class_583<?> baby,
            class_1309 entity,
            class_583<?> currentModel,
            Class<?> requiredCurrentModel) {
        // The flag is read on every call. Toggling it applies at the next selection, without
        // rebuilding the captured model.
        boolean enabled = ClientFeatureState.current()
                .isEnabled("baby_mob_models_quadrupeds");
        return requiredCurrentModel.isInstance(currentModel)
                && useDedicatedModel(enabled, entity.method_6109())
                ? baby : currentModel;
    }
}
