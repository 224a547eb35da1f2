/*
 * Declares the happy ghast's client pieces: one entity renderer that ties the happy_ghast id and
 * HappyGhastContent.ENTITY_TYPE to HappyGhastRenderer, and one model layer built by
 * HappyGhastModel.createBodyLayer. Renderer and model are linked through HappyGhastModel.LAYER,
 * which is keyed by the same happy_ghast id.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.List;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastContent;

public final class HappyGhastClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        // Identifies this registrar and is separate from the happy_ghast id used for the entity
        // and its layer.
        return "happy_ghast_lifecycle";
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        return List.of(new EntityRendererDeclaration(
                Constants.id("happy_ghast"),
                HappyGhastContent.ENTITY_TYPE,
                HappyGhastRenderer::new));
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        return List.of(new ModelLayerDeclaration(HappyGhastModel.LAYER, HappyGhastModel::createBodyLayer));
    }
}
