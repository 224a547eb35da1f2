/*
 * Declares the baby piglin's body and armor layers and a conditional model swap for renderers of
 * type class_4842. The factory builds one BabyPiglinModel each time it runs and returns a
 * selector. For each entity, the selector either substitutes that model or passes the current one
 * through.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.piglin;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4840;
import net.minecraft.class_4842;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidArmorModel;

public final class BabyPiglinClientContent {
    private BabyPiglinClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(
            class_5601 body,
            class_5601 innerArmor,
            class_5601 outerArmor
    ) {
        // Inner and outer armor use the same definition, PIGLIN_DEFORMATION with true, so they
        // differ only in the layer they are registered under.
        return List.of(
                new ModelLayerDeclaration(body, BabyPiglinModel::createBodyLayer),
                new ModelLayerDeclaration(innerArmor, () -> BabyHumanoidArmorModel.createArmorLayer(
                        BabyHumanoidArmorModel.PIGLIN_DEFORMATION,
                        true
                )),
                new ModelLayerDeclaration(outerArmor, () -> BabyHumanoidArmorModel.createArmorLayer(
                        BabyHumanoidArmorModel.PIGLIN_DEFORMATION,
                        true
                ))
        );
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 body) {
        return List.of(new ConditionalEntityModelDeclaration(
                class_4842.class,
                (context, vanillaModel) -> {
                    // Created once when the factory runs and shared by every later call of the
                    // returned selector.
                    BabyPiglinModel baby = new BabyPiglinModel(context.method_32167(body));
                    return (entity, currentModel) -> select(baby, entity, currentModel);
                }
        ));
    }

    public static boolean useDedicatedModel(boolean enabled, boolean supportedType, boolean baby) {
        return enabled && supportedType && baby;
    }

    private static class_583<?> select(
            BabyPiglinModel baby,
            class_1309 entity,
            class_583<?> currentModel
    ) {
        // Only field_22281 and field_6050 qualify here, two of the five types
        // BabyHumanoidLayerTransforms accepts.
        boolean supported = entity.method_5864() == class_1299.field_22281
                || entity.method_5864() == class_1299.field_6050;
        // The flag is read on every call rather than captured when the factory runs.
        boolean enabled = ClientFeatureState.current().isEnabled("baby_mob_models_misc");
        // An adult piglin fails at method_6109 and keeps currentModel, as does any model that is
        // not a class_4840.
        return entity instanceof class_1308
                && currentModel instanceof class_4840
                && useDedicatedModel(enabled, supported, entity.method_6109())
                ? baby
                : currentModel;
    }
}
