/*
 * Registers baby zombie and drowned content: five layer declarations (zombie, drowned, inner
 * armor, outer armor, drowned outer) and two model swaps, one for class_3886 renderers and one for
 * class_890 renderers. Each swap bakes one baby model when its renderer is built. It returns a
 * selector that replaces the current model only when the baby_mob_models_misc feature is on, the
 * entity type is supported and method_6109 is true.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3886;
import net.minecraft.class_5601;
import net.minecraft.class_564;
import net.minecraft.class_583;
import net.minecraft.class_623;
import net.minecraft.class_890;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidArmorModel;

public final class BabyZombieClientContent {
    private BabyZombieClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(
            class_5601 zombie, class_5601 drowned, class_5601 innerArmor, class_5601 outerArmor, class_5601 drownedOuter
    ) {
        return List.of(
                new ModelLayerDeclaration(zombie, BabyZombieModel::createBodyLayer),
                new ModelLayerDeclaration(drowned, BabyDrownedModel::createBodyLayer),
                new ModelLayerDeclaration(innerArmor, () -> BabyHumanoidArmorModel.createArmorLayer(
                        BabyHumanoidArmorModel.INNER_DEFORMATION, false)),
                new ModelLayerDeclaration(outerArmor, () -> BabyHumanoidArmorModel.createArmorLayer(
                        BabyHumanoidArmorModel.OUTER_DEFORMATION, false)),
                new ModelLayerDeclaration(drownedOuter, BabyDrownedModel::createOuterLayer)
        );
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 zombie, class_5601 drowned) {
        return List.of(
                new ConditionalEntityModelDeclaration(class_3886.class, (context, vanillaModel) -> {
                    // The baby model is baked once per renderer and shared by every entity that
                    // renderer draws; the selector chooses between models but never rebuilds one.
                    BabyZombieModel baby = new BabyZombieModel(context.method_32167(zombie));
                    return (entity, current) -> selectZombie(baby, entity, current);
                }),
                new ConditionalEntityModelDeclaration(class_890.class, (context, vanillaModel) -> {
                    BabyDrownedModel baby = new BabyDrownedModel(context.method_32167(drowned));
                    return (entity, current) -> selectDrowned(baby, entity, current);
                })
        );
    }

    public static boolean useDedicatedModel(boolean enabled, boolean supportedType, boolean baby) {
        return enabled && supportedType && baby;
    }

    private static class_583<?> selectZombie(BabyZombieModel baby, class_1309 entity, class_583<?> current) {
        // Only field_6051 and field_6071 count as supported, so other types drawn by this renderer
        // keep their current model even when flagged baby.
        boolean supported = entity.method_5864() == class_1299.field_6051 || entity.method_5864() == class_1299.field_6071;
        // The class_623 check leaves any other current model untouched; enabled() is read on every
        // call, so a feature toggle takes effect without rebuilding the renderer.
        return current instanceof class_623 && useDedicatedModel(enabled(), supported, entity.method_6109()) ? baby : current;
    }

    private static class_583<?> selectDrowned(BabyDrownedModel baby, class_1309 entity, class_583<?> current) {
        return current instanceof class_564 && useDedicatedModel(enabled(), entity.method_5864() == class_1299.field_6123, entity.method_6109())
                ? baby : current;
    }

    private static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_misc");
    }
}
