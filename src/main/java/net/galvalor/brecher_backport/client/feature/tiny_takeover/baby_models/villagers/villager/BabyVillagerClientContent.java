/*
 * Supplies the baby villager model layer and a model swap for class_963 renderers. The factory
 * bakes one BabyVillagerModel for each renderer. It then returns a selector that is asked for each
 * entity and gives back either that model or the model already chosen.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_5601;
import net.minecraft.class_583;
import net.minecraft.class_620;
import net.minecraft.class_963;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyVillagerClientContent {
    private BabyVillagerClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(class_5601 villager) {
        return List.of(new ModelLayerDeclaration(villager, BabyVillagerModel::createBodyLayer));
    }

    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels(class_5601 villager) {
        return List.of(new ConditionalEntityModelDeclaration(class_963.class, (context, vanillaModel) -> {
            // Built once, when the factory runs; every selector call reuses this same instance.
            var baby = new BabyVillagerModel(context.method_32167(villager));
            return (entity, currentModel) -> select(baby, entity, currentModel);
        }));
    }

    /**
     * Public pure form of the rule: the dedicated model is used only when the flag is on and the
     * entity is a baby.
     */
    public static boolean useDedicatedModel(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    /**
     * All checks must hold: the entity is a class_1646, the current model is a class_620, and the
     * rule above passes. Otherwise currentModel is returned as is, so a model chosen earlier is
     * kept.
     */
    private static class_583<?> select(BabyVillagerModel baby, class_1309 entity, class_583<?> currentModel) {
        return entity instanceof class_1646 villager
                && currentModel instanceof class_620<?>
                && useDedicatedModel(BabyVillagerTextures.enabled(), villager.method_6109())
                ? baby : currentModel;
    }
}
