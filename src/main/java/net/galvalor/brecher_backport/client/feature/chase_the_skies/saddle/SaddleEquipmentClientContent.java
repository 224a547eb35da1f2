/*
 * Registers client content under the id "saddle_equipment" and declares three model layers
 * (equine, camel and pig), taking both the layer keys and their builders from
 * SaddleEquipmentModels.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.saddle;

import java.util.List;

import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class SaddleEquipmentClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "saddle_equipment";
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // Each builder is passed as a method reference and is not called here, so the layer meshes
        // are only built when whoever reads this list calls them.
        return List.of(
                new ModelLayerDeclaration(SaddleEquipmentModels.EQUINE, SaddleEquipmentModels::equineLayer),
                new ModelLayerDeclaration(SaddleEquipmentModels.CAMEL, SaddleEquipmentModels::camelLayer),
                new ModelLayerDeclaration(SaddleEquipmentModels.PIG, SaddleEquipmentModels::pigLayer));
    }
}
