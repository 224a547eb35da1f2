/*
 * Registers the baby villager and baby zombie villager client content under the id
 * "baby_mob_models_villagers", the same string the texture and model classes pass to
 * ClientFeatureState. Both list methods collect declarations from BabyVillagerClientContent and
 * BabyZombieVillagerClientContent. Each helper gets its keys from
 * BabyMobModelsVillagersModelLayers, so the layers that are registered and the layers the models
 * later look up share the same keys.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers;

import java.util.ArrayList;
import java.util.List;

import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager.BabyVillagerClientContent;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie.BabyZombieVillagerClientContent;

public final class BabyMobModelsVillagersClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "baby_mob_models_villagers";
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        var declarations = new ArrayList<ModelLayerDeclaration>();
        // The villager helper adds one layer; the zombie villager helper below adds three: body,
        // inner armor and outer armor.
        declarations.addAll(BabyVillagerClientContent.modelLayers(BabyMobModelsVillagersModelLayers.VILLAGER));
        declarations.addAll(BabyZombieVillagerClientContent.modelLayers(
                BabyMobModelsVillagersModelLayers.ZOMBIE_VILLAGER,
                BabyMobModelsVillagersModelLayers.ZOMBIE_VILLAGER_INNER_ARMOR,
                BabyMobModelsVillagersModelLayers.ZOMBIE_VILLAGER_OUTER_ARMOR));
        // List.copyOf returns an unmodifiable list, so callers cannot add to or remove from the
        // registrar's declarations.
        return List.copyOf(declarations);
    }

    @Override
    public List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
        var declarations = new ArrayList<ConditionalEntityModelDeclaration>();
        declarations.addAll(BabyVillagerClientContent.conditionalEntityModels(BabyMobModelsVillagersModelLayers.VILLAGER));
        // Only the body key is passed here; the two armor keys are used only for layer
        // declarations.
        declarations.addAll(BabyZombieVillagerClientContent.conditionalEntityModels(BabyMobModelsVillagersModelLayers.ZOMBIE_VILLAGER));
        return List.copyOf(declarations);
    }
}
