/*
 * Declares the Garden Awakens client content under the registrar id "garden_awakens". It lists
 * pale oak blocks in two render groups, two boat renderers with their model layers, and renderers
 * for the standing and hanging sign block entities. It also adds the pale oak wood type to two
 * sign material tables. Each declaration method builds a new immutable list on every call, and all
 * of them are read-only except installSignMaterials. That method writes into the shared tables, so
 * it must run before any pale oak sign is drawn with those materials.
 */
package net.galvalor.brecher_backport.client.garden_awakens;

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
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakWood;
import net.galvalor.brecher_backport.registry.ModContent;

/** Client content declarations for Garden Awakens. */
public final class GardenAwakensClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "garden_awakens";
    }

    /**
     * Only the leaves are in this list. The other cutout blocks are kept apart in
     * clientCutoutBlocks, so the two lists do not overlap.
     */
    public static List<ModContent.Holder<class_2248>> clientCutoutMippedBlocks() {
        return List.of(ModContent.PALE_OAK_LEAVES);
    }

    public static List<ModContent.Holder<class_2248>> clientCutoutBlocks() {
        return List.of(
                ModContent.PALE_OAK_SAPLING,
                ModContent.PALE_OAK_TRAPDOOR,
                ModContent.RESIN_CLUMP,
                ModContent.POTTED_PALE_OAK_SAPLING,
                ModContent.PALE_OAK_DOOR,
                ModContent.PALE_MOSS_CARPET,
                ModContent.PALE_HANGING_MOSS,
                ModContent.OPEN_EYEBLOSSOM,
                ModContent.CLOSED_EYEBLOSSOM,
                ModContent.POTTED_OPEN_EYEBLOSSOM,
                ModContent.POTTED_CLOSED_EYEBLOSSOM);
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        // One renderer class serves both boats; the boolean is false for the plain boat and true
        // for the chest boat. It should match the layer pair declared in modelLayers.
        return List.of(
                new EntityRendererDeclaration(
                        Constants.id("pale_oak_boat"),
                        ModContent.PALE_OAK_BOAT,
                        context -> new PaleOakBoatRenderer(context, false)),
                new EntityRendererDeclaration(
                        Constants.id("pale_oak_chest_boat"),
                        ModContent.PALE_OAK_CHEST_BOAT,
                        context -> new PaleOakBoatRenderer(context, true)));
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        // Each layer id is paired with the factory that builds its mesh, so every layer a boat
        // renderer looks up from its context must be declared here.
        return List.of(
                new ModelLayerDeclaration(PaleOakBoatRenderer.BOAT_LAYER, class_554::method_31985),
                new ModelLayerDeclaration(PaleOakBoatRenderer.CHEST_BOAT_LAYER, class_7752::method_45708));
    }

    @Override
    public List<BlockEntityRendererDeclaration> blockEntityRenderers() {
        // Both sign block entity types use renderer constructors from the library, given as method
        // references. Only the block entity type and the materials set in installSignMaterials tie
        // them to pale oak.
        return List.of(
                new BlockEntityRendererDeclaration(
                        Constants.id("pale_oak_sign"),
                        ModContent.PALE_OAK_SIGN_BE,
                        class_837::new),
                new BlockEntityRendererDeclaration(
                        Constants.id("pale_oak_hanging_sign"),
                        ModContent.PALE_OAK_HANGING_SIGN_BE,
                        class_7761::new));
    }

    /**
     * Calls PaleOakWood.ensureRegistered() first, because woodType() is then read as the key in
     * both tables. Each texture id sits under the same atlas field, one under entity/signs and one
     * under entity/signs/hanging. Calling this again puts the same keys again with new material
     * objects.
     */
    public static void installSignMaterials() {
        PaleOakWood.ensureRegistered();
        class_4722.field_21712.put(
                PaleOakWood.woodType(),
                new class_4730(class_4722.field_21708, Constants.id("entity/signs/pale_oak")));
        class_4722.field_40515.put(
                PaleOakWood.woodType(),
                new class_4730(class_4722.field_21708, Constants.id("entity/signs/hanging/pale_oak")));
    }
}
