/*
 * Supplies the single model-layer declaration for the baby elytra, pairing the caller's layer with
 * BabyElytraModel's body definition.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid;

import java.util.List;

import net.minecraft.class_5601;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class BabyHumanoidClientContent {
    private BabyHumanoidClientContent() {
    }

    public static List<ModelLayerDeclaration> modelLayers(class_5601 babyElytra) {
        // The definition is passed as a method reference and is not built here.
        return List.of(new ModelLayerDeclaration(babyElytra, BabyElytraModel::createBodyLayer));
    }
}
