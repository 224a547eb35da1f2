/*
 * Declares three layers for the baby zombie villager: the body, plus inner and outer armor built
 * by the same createArmorLayer with different deformations. It also declares a model swap for
 * class_971 renderers. The factory bakes one body model for each renderer, and the returned
 * selector chooses between that model and the current one for each entity. Unlike the villager
 * selector, this one reads ClientFeatureState directly.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.minecraft.class_619;
import net.minecraft.class_971;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyZombieVillagerClientContent {
    private BabyZombieVillagerClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(
            class_5601 body,
            class_5601 innerArmor,
            class_5601 outerArmor) {
        // The armor suppliers are lambdas, so createArmorLayer runs only when a supplier is
        // called, not when this list is built.
        return List.of(
                new ModelLayerDeclaration(body, BabyZombieVillagerModel::createBodyLayer),
                new ModelLayerDeclaration(
                        innerArmor,
                        () -> BabyZombieVillagerArmorModel.createArmorLayer(
                                BabyZombieVillagerArmorModel.INNER_DEFORMATION)),
                new ModelLayerDeclaration(
                        outerArmor,
                        () -> BabyZombieVillagerArmorModel.createArmorLayer(
                                BabyZombieVillagerArmorModel.OUTER_DEFORMATION)));
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 body) {
        return List.of(new ConditionalEntityModelDeclaration(class_971.class, (context, vanillaModel) -> {
            // Only the body layer is baked here; the armor layers are not used by this swap.
            var baby = new BabyZombieVillagerModel(context.method_32167(body));
            return (entity, currentModel) -> select(baby, entity, currentModel);
        }));
    }

    public static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    /**
     * Example: a baby class_1641, with a class_619 as the current model and the flag on, gets the
     * baby model. An adult, another entity type, another model type or a disabled flag returns
     * currentModel unchanged.
     */
    private static class_583<?> select(BabyZombieVillagerModel baby, class_1309 entity, class_583<?> currentModel) {
        var enabled = ClientFeatureState.current().isEnabled("baby_mob_models_villagers");
        return entity instanceof class_1641
                && currentModel instanceof class_619<?>
                && useDedicatedModel(enabled, entity.method_6109())
                ? baby : currentModel;
    }
}
