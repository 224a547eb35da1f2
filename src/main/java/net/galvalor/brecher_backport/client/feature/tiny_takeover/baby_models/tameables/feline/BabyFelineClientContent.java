/*
 * Supplies the feline layer declarations and the per-entity model selectors for cats and ocelots.
 * Each conditional declaration names a renderer class and a factory. Given a context and the
 * vanilla model, the factory bakes the baby model from its layer and returns a selector. That
 * selector swaps in the baby model only when the entity type, the current model's type, the
 * feature flag and the entity's baby flag all match. In every other case it returns the current
 * model unchanged.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1451;
import net.minecraft.class_3680;
import net.minecraft.class_3683;
import net.minecraft.class_3701;
import net.minecraft.class_5601;
import net.minecraft.class_582;
import net.minecraft.class_583;
import net.minecraft.class_929;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyFelineClientContent {
    private BabyFelineClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(
            class_5601 cat,
            class_5601 catCollar,
            class_5601 ocelot
    ) {
        // All three layers use the same body definition, so the collar layer has the same mesh as
        // the cat layer.
        return List.of(
                new ModelLayerDeclaration(cat, BabyFelineModel::createBodyLayer),
                new ModelLayerDeclaration(catCollar, BabyFelineModel::createBodyLayer),
                new ModelLayerDeclaration(ocelot, BabyFelineModel::createBodyLayer)
        );
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(
            class_5601 cat,
            class_5601 ocelot
    ) {
        return List.of(
                catDeclaration(cat),
                ocelotDeclaration(ocelot)
        );
    }

    public static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    private static ConditionalEntityModelDeclaration catDeclaration(class_5601 layer) {
        // The baby model is baked once per factory call, and every selector call reuses it, so
        // selection creates no model per entity.
        return new ConditionalEntityModelDeclaration(class_929.class, (context, vanillaModel) -> {
            BabyCatModel baby = new BabyCatModel(context.method_32167(layer));
            return (entity, currentModel) -> selectCat(baby, entity, currentModel);
        });
    }

    private static ConditionalEntityModelDeclaration ocelotDeclaration(class_5601 layer) {
        return new ConditionalEntityModelDeclaration(class_3683.class, (context, vanillaModel) -> {
            BabyOcelotModel baby = new BabyOcelotModel(context.method_32167(layer));
            return (entity, currentModel) -> selectOcelot(baby, entity, currentModel);
        });
    }

    private static class_583<?> selectCat(
            BabyCatModel baby,
            class_1309 entity,
            class_583<?> currentModel
    ) {
        // Example: a cat whose method_6109 is true, with a class_3680 current model and the
        // feature on, gets the baby model. Any other case keeps currentModel, such as an adult cat
        // or a current model of another type.
        return entity instanceof class_1451 cat
                && currentModel instanceof class_3680<?>
                && useDedicatedModel(enabled(), cat.method_6109()) ? baby : currentModel;
    }

    private static class_583<?> selectOcelot(
            BabyOcelotModel baby,
            class_1309 entity,
            class_583<?> currentModel
    ) {
        return entity instanceof class_3701 ocelot
                && currentModel instanceof class_582<?>
                && useDedicatedModel(enabled(), ocelot.method_6109()) ? baby : currentModel;
    }

    /**
     * Queried on every selection rather than cached, so the result follows the current feature
     * state.
     */
    private static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_tameables");
    }
}
