/*
 * Registers, under id "happy_ghast_harness", the harness model layer built by
 * HappyGhastHarnessModel.createLayer and the ropes layer built by
 * HarnessModelLayers.createRopesLayer.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

import java.util.List;

import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;

public final class HarnessClientContent implements ClientContentRegistrar {
	@Override
	public String registrarId() {
		return "happy_ghast_harness";
	}

	@Override
	public List<ModelLayerDeclaration> modelLayers() {
		return List.of(
			new ModelLayerDeclaration(
				HappyGhastHarnessModel.LAYER,
				HappyGhastHarnessModel::createLayer),
			new ModelLayerDeclaration(
				HarnessModelLayers.ROPES,
				HarnessModelLayers::createRopesLayer));
	}
}
