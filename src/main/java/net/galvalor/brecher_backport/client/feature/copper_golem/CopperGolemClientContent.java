/*
 * Registers the copper golem's client content under the id "copper_golem". It declares one entity
 * renderer, which ties the golem entity type to CopperGolemRenderer, and one model layer, which
 * supplies the geometry that renderer bakes.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem;

import java.util.List;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemContent;

public final class CopperGolemClientContent implements ClientContentRegistrar {
	@Override
	public String registrarId() {
		return "copper_golem";
	}

	@Override
	public List<EntityRendererDeclaration> entityRenderers() {
		return List.of(new EntityRendererDeclaration(Constants.id("copper_golem"), CopperGolemContent.ENTITY_TYPE,
				CopperGolemRenderer::new));
	}

	@Override
	public List<ModelLayerDeclaration> modelLayers() {
		// CopperGolemRenderer bakes its model from this same LAYER key, so these two declarations
		// go together.
		return List.of(new ModelLayerDeclaration(CopperGolemModel.LAYER, CopperGolemModel::createBodyLayer));
	}
}
