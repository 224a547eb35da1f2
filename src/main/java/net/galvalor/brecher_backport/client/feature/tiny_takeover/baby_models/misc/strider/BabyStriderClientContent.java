/*
 * Declares the baby strider model layer and a model swap for class_4999 renderers. When such a
 * renderer is built, one BabyStriderModel is baked from the given layer. The returned selector
 * uses that model instead of the current one only when the entity is a class_4985, the current
 * model is a class_4997, the baby_mob_models_misc feature is on and method_6109 is true.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.strider;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4985;
import net.minecraft.class_4997;
import net.minecraft.class_4999;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyStriderClientContent {
    private BabyStriderClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(class_5601 strider) {
        // Pairs the given layer with BabyStriderModel::createBodyLayer; conditionalEntityModels
        // bakes whatever layer it receives, so it should be handed this same class_5601.
        return List.of(new ModelLayerDeclaration(strider, BabyStriderModel::createBodyLayer));
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 strider) {
        return List.of(new ConditionalEntityModelDeclaration(class_4999.class, (context, vanillaModel) -> {
            BabyStriderModel baby = new BabyStriderModel(context.method_32167(strider));
            return (entity, model) -> select(baby, entity, model);
        }));
    }

    public static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    private static class_583<?> select(BabyStriderModel baby, class_1309 entity, class_583<?> current) {
        // If any check fails, the current model is returned unchanged, so other entities and
        // replaced models keep rendering as before.
        return entity instanceof class_4985 strider
                && current instanceof class_4997
                && useDedicatedModel(BabyStriderTextures.enabled(), strider.method_6109())
                ? (class_583) (Object) baby : current;
    }
}
