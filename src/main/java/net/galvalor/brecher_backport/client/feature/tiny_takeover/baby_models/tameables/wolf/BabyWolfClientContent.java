/*
 * Declares the baby wolf layer and registers a selector for the class_969 renderer. The selector
 * returns the baked baby model for baby wolves while the feature is on. The factory bakes
 * BabyWolfModel once from the given layer, and each entity is then checked against the returned
 * selector. In every other case the selector falls back to the current model.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.wolf;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.minecraft.class_624;
import net.minecraft.class_969;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyWolfClientContent {
    private BabyWolfClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(class_5601 wolf) {
        return List.of(new ModelLayerDeclaration(wolf, BabyWolfModel::createBodyLayer));
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 wolf) {
        return List.of(new ConditionalEntityModelDeclaration(class_969.class, (context, vanillaModel) -> {
            BabyWolfModel baby = new BabyWolfModel(context.method_32167(wolf));
            return (entity, currentModel) -> select(baby, entity, currentModel);
        }));
    }

    public static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    private static class_583<?> select(BabyWolfModel baby, class_1309 entity, class_583<?> currentModel) {
        // Unlike the feline selectors, this reads the flag before the instanceof checks, so it is
        // queried even for entities that fail them.
        boolean enabled = ClientFeatureState.current().isEnabled("baby_mob_models_tameables");
        return entity instanceof class_1493
                && currentModel instanceof class_624
                && useDedicatedModel(enabled, entity.method_6109()) ? baby : currentModel;
    }
}
