/*
 * Declares the client-side parts of the copper golem statue to a registrar: four model layers (one
 * per pose), a block entity renderer for the statue block entity, and one built-in item renderer
 * declaration per statue block path. Every item declaration shares a single renderer supplier.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem_statue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_310;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.BlockEntityRendererDeclaration;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueContent;

public final class CopperGolemStatueClientContent implements ClientContentRegistrar {

    /**
     * Shared by every item declaration below, so all statue variants point at this one memoized
     * supplier. The lambda reads the model set from class_310.method_1551() only when the supplier
     * is invoked.
     */
    private static final Supplier<BuiltInItemRendererDeclaration.BuiltInItemRenderer> ITEM_RENDERER =
            BuiltInItemRendererDeclaration.memoize(() ->
                    new CopperGolemStatueItemRenderer(class_310.method_1551().method_31974()));

    @Override
    public String registrarId() {
        return "copper_golem_statue";
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // These are the four layer ids that CopperGolemStatueRenderer.bake asks for, so a pose
        // layer added there must also be declared here.
        return List.of(
                new ModelLayerDeclaration(CopperGolemStatueModel.STANDING, CopperGolemStatueModel::createStandingLayer),
                new ModelLayerDeclaration(CopperGolemStatueModel.SITTING, CopperGolemStatueModel::createSittingLayer),
                new ModelLayerDeclaration(CopperGolemStatueModel.RUNNING, CopperGolemStatueModel::createRunningLayer),
                new ModelLayerDeclaration(CopperGolemStatueModel.STAR, CopperGolemStatueModel::createStarLayer));
    }

    @Override
    public List<BlockEntityRendererDeclaration> blockEntityRenderers() {
        return List.of(new BlockEntityRendererDeclaration(
                Constants.id("copper_golem_statue"),
                CopperGolemStatueContent.BLOCK_ENTITY,
                CopperGolemStatueRenderer::new));
    }

    @Override
    public List<BuiltInItemRendererDeclaration> builtInItemRenderers() {
        var declarations = new ArrayList<BuiltInItemRendererDeclaration>();
        // Pairs BLOCK_PATHS and ITEMS by position, so both must list the variants in the same
        // order. ITEMS needs an entry for every path, because the loop bound comes from
        // BLOCK_PATHS alone.
        for (var index = 0; index < CopperGolemStatueContent.BLOCK_PATHS.size(); index++) {
            var path = CopperGolemStatueContent.BLOCK_PATHS.get(index);
            var itemHolder = CopperGolemStatueContent.ITEMS.get(index);
            declarations.add(new BuiltInItemRendererDeclaration(Constants.id(path), itemHolder, ITEM_RENDERER));
        }
        // Returned as an unmodifiable copy of the working list.
        return List.copyOf(declarations);
    }
}
