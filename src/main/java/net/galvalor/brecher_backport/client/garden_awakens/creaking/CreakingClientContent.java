/*
 * Declares the Creaking's client content: one entity renderer and the two model layers it reads,
 * body and eyes, each built by its own CreakingModel factory.
 */
package net.galvalor.brecher_backport.client.garden_awakens.creaking;

import java.util.List;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;

/** Client content declarations for the Creaking. */
public final class CreakingClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "creaking";
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        return List.of(new EntityRendererDeclaration(
                Constants.id("creaking"),
                CreakingContent.ENTITY_TYPE,
                CreakingRenderer::new));
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // CreakingRenderer looks up both BODY_LAYER and EYES_LAYER from its context when it is
        // built, so both layers must be declared here.
        return List.of(
                new ModelLayerDeclaration(CreakingModel.BODY_LAYER, CreakingModel::createBodyLayer),
                new ModelLayerDeclaration(CreakingModel.EYES_LAYER, CreakingModel::createEyesLayer));
    }
}
