/*
 * Declares the client-side pieces for the nautilus and zombie nautilus: their renderer, five model
 * layers and the inventory screen, each wrapped in a declaration record that a
 * ClientContentRegistrar consumer picks up under the id "nautilus". NautilusRenderer builds models
 * from all five layers in its constructor, so every layer listed here must stay registered.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import java.util.List;

import net.minecraft.class_5617;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.MenuScreenDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusContent;

public final class NautilusClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "nautilus";
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        // A single constructor reference serves both entity types, so NautilusRenderer handles
        // plain and zombie nautiluses alike and picks models and textures from the entity at
        // render time.
        class_5617<AbstractNautilus> renderer = NautilusRenderer::new;
        return List.of(
            new EntityRendererDeclaration(Constants.id("nautilus"), NautilusContent.NAUTILUS, renderer),
            new EntityRendererDeclaration(Constants.id("zombie_nautilus"), NautilusContent.ZOMBIE_NAUTILUS, renderer)
        );
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // Each layer id is paired with the NautilusModel builder that creates its geometry.
        // NautilusRenderer and NautilusEquipmentLayer look these ids up through the render
        // context.
        return List.of(
            new ModelLayerDeclaration(NautilusModel.ADULT, NautilusModel::adult),
            new ModelLayerDeclaration(NautilusModel.BABY, NautilusModel::baby),
            new ModelLayerDeclaration(NautilusModel.CORAL, NautilusModel::coral),
            new ModelLayerDeclaration(NautilusModel.ARMOR, NautilusModel::armor),
            new ModelLayerDeclaration(NautilusModel.SADDLE, NautilusModel::saddle)
        );
    }

    @Override
    public List<MenuScreenDeclaration<?, ?>> menuScreens() {
        return List.of(new MenuScreenDeclaration<>(Constants.id("nautilus_inventory"), NautilusContent.NAUTILUS_INVENTORY, NautilusInventoryScreen::new));
    }
}
