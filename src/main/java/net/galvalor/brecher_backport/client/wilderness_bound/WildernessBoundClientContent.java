/*
 * Declares client rendering for the poplar wood set: render-layer block lists for its leaves and
 * see-through blocks, boat and chest-boat renderers with their model layers, sign and hanging-sign
 * block entity renderers, and the two sign texture materials. The registrar methods return fixed
 * lists of declarations. The two static block lists and installSignMaterials are called directly,
 * and installSignMaterials makes sure the wood type is registered before it adds the texture
 * entries.
 */
package net.galvalor.brecher_backport.client.wilderness_bound;

import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_554;
import net.minecraft.class_7752;
import net.minecraft.class_7761;
import net.minecraft.class_837;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.BlockEntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarWood;
import net.galvalor.brecher_backport.registry.ModContent;

public final class WildernessBoundClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "wilderness_bound";
    }

    /**
     * Only the three coloured poplar leaves go in this list; the sapling, trapdoor, potted
     * sapling, door, shrub and mushroom go in clientCutoutBlocks instead.
     */
    public static List<ModContent.Holder<class_2248>> clientCutoutMippedBlocks() {
        return List.of(
                ModContent.RED_POPLAR_LEAVES,
                ModContent.ORANGE_POPLAR_LEAVES,
                ModContent.YELLOW_POPLAR_LEAVES);
    }

    public static List<ModContent.Holder<class_2248>> clientCutoutBlocks() {
        return List.of(
                ModContent.POPLAR_SAPLING,
                ModContent.POPLAR_TRAPDOOR,
                ModContent.POTTED_POPLAR_SAPLING,
                ModContent.POPLAR_DOOR,
                ModContent.RED_SHRUB,
                ModContent.SHELF_MUSHROOM);
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        // Both boat entities share PoplarBoatRenderer, and the boolean picks the variant: false
        // for the plain boat and true for the chest boat.
        return List.of(
                new EntityRendererDeclaration(Constants.id("poplar_boat"), ModContent.POPLAR_BOAT,
                        context -> new PoplarBoatRenderer(context, false)),
                new EntityRendererDeclaration(Constants.id("poplar_chest_boat"), ModContent.POPLAR_CHEST_BOAT,
                        context -> new PoplarBoatRenderer(context, true)));
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // Each PoplarBoatRenderer layer is paired with the static method that supplies its layer
        // definition, plain boat and chest boat separately.
        return List.of(
                new ModelLayerDeclaration(PoplarBoatRenderer.BOAT_LAYER, class_554::method_31985),
                new ModelLayerDeclaration(PoplarBoatRenderer.CHEST_BOAT_LAYER, class_7752::method_45708));
    }

    @Override
    public List<BlockEntityRendererDeclaration> blockEntityRenderers() {
        return List.of(
                new BlockEntityRendererDeclaration(Constants.id("poplar_sign"), ModContent.POPLAR_SIGN_BE, class_837::new),
                new BlockEntityRendererDeclaration(Constants.id("poplar_hanging_sign"), ModContent.POPLAR_HANGING_SIGN_BE, class_7761::new));
    }

    public static void installSignMaterials() {
        // PoplarWood.woodType() is used as a map key on the next lines, so the wood type is
        // registered first.
        PoplarWood.ensureRegistered();
        // Plain and hanging signs get separate texture paths, entity/signs/poplar and
        // entity/signs/hanging/poplar, both under the same atlas id class_4722.field_21708.
        class_4722.field_21712.put(PoplarWood.woodType(),
                new class_4730(class_4722.field_21708, Constants.id("entity/signs/poplar")));
        class_4722.field_40515.put(PoplarWood.woodType(),
                new class_4730(class_4722.field_21708, Constants.id("entity/signs/hanging/poplar")));
    }
}
