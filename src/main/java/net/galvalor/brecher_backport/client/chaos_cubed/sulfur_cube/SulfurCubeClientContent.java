/*
 * Declares the sulfur cube's client pieces under the id sulfur_cube: one renderer bound to
 * SulfurCubeContent.ENTITY_TYPE, and four model layers whose ids come from SulfurCubeModel, each
 * paired with the factory that builds its mesh.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube;

import java.util.List;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeContent;

public final class SulfurCubeClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {return "sulfur_cube";}

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        return List.of(new EntityRendererDeclaration(
            Constants.id("sulfur_cube"), SulfurCubeContent.ENTITY_TYPE, SulfurCubeRenderer::new));
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // Each layer id must keep its own factory, because SulfurCubeRenderer and
        // SulfurCubeOuterLayer fetch models by these ids, and a swapped pair would give a box of
        // the wrong size.
        return List.of(
            new ModelLayerDeclaration(SulfurCubeModel.OUTER, SulfurCubeModel::outer),
            new ModelLayerDeclaration(SulfurCubeModel.INNER, SulfurCubeModel::inner),
            new ModelLayerDeclaration(SulfurCubeModel.SMALL_OUTER, SulfurCubeModel::smallOuter),
            new ModelLayerDeclaration(SulfurCubeModel.SMALL_INNER, SulfurCubeModel::smallInner));
    }
}
