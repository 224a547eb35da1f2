/*
 * Registers client content under the id "mannequin" with a single entity renderer declaration,
 * keyed by Constants.id("mannequin"), that binds MannequinContent.ENTITY_TYPE to
 * MannequinRenderer's constructor.
 */
package net.galvalor.brecher_backport.client.feature.copper_age.mannequin;

import java.util.List;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.MannequinContent;

public final class MannequinClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "mannequin";
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        return List.of(new EntityRendererDeclaration(Constants.id("mannequin"),
                MannequinContent.ENTITY_TYPE, MannequinRenderer::new));
    }
}
