/*
 * Draws the item a sulfur cube carries, read from bodyItem, inside its body. A skull block item is
 * drawn as a head model taken from the map built in the constructor, any other block item as its
 * block state with the item's stored properties, and any other non-empty item as an item model; an
 * empty body draws nothing. The overlay comes from SulfurCubeRenderer.fuseLit, so the held item
 * flashes in step with the body and the outer shell.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube;

import java.util.Map;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2190;
import net.minecraft.class_2484;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5598;
import net.minecraft.class_5599;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_836;
import net.minecraft.class_918;
import net.minecraft.class_922;
import net.minecraft.class_9275;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;

final class SulfurCubeInnerLayer extends class_3887<SulfurCube, SulfurCubeModel> {
    private final class_918 items;
    private final class_776 blocks;
    private final Map<class_2484.class_2485, class_5598> skullModels;

    /**
     * items and blocks come from the renderer context, and the skull model map is built once here
     * instead of on every frame.
     */
    SulfurCubeInnerLayer(class_3883<SulfurCube, SulfurCubeModel> parent, class_5599 models,
                                class_918 items, class_776 blocks) {super(parent); this.items = items; this.blocks = blocks;
        this.skullModels = class_836.method_32160(models);}

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, SulfurCube cube, float limbSwing, float limbAmount, float partialTick, float age, float yaw, float pitch) {
        class_1799 body = cube.bodyItem();
        // Same fuse test as SulfurCubeRenderer.method_23185 and the outer layer: for example, fuse
        // 12 at partialTick 0 gives 12 / 5 % 2 = 0.4, so 1.0 is passed and the item shows lit.
        int overlay = class_922.method_23622(cube,
                SulfurCubeRenderer.fuseLit(cube, partialTick) ? 1.0F : 0.0F);
        // Skull items are drawn as a head model inside the cube
        if (body.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2190 skullBlock) {
            pose.method_22903();
            pose.method_22905(0.84210527F, 0.84210527F, 0.84210527F);
            pose.method_46416(0.0F, 0.625F, 0.0F);
            // The negative factors flip the y and z axes while scaling by 1.1875.
            pose.method_22905(1.1875F, -1.1875F, -1.1875F);
            pose.method_22904(-0.5, 0.0, -0.5);
            class_2484.class_2485 type = skullBlock.method_9327();
            class_9296 profile = body.method_57824(class_9334.field_49617);
            // A skull of type field_11510 that has a profile gets a render type from the client's
            // lookup of that profile's comp_2413; every other skull, including field_11510 without
            // a profile, uses class_836.method_3578.
            class_1921 renderType = type == class_2484.class_2486.field_11510 && profile != null
                    ? class_1921.method_23576(
                    class_310.method_1551().method_1582().method_52862(profile.comp_2413()).comp_1626())
                    : class_836.method_3578(type, profile);
            class_836.method_32161(null, 180.0F, cube.field_42108.method_48572(partialTick),
                    pose, buffers, light, this.skullModels.get(type), renderType);
            pose.method_22909();
        } else if (!body.method_7960()) {
            // Other items are drawn as their block state or as a fixed item
            pose.method_22903();
            pose.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
            // When method_6109 is true the held item is drawn at half size, in line with the small
            // models the renderer picks for such cubes.
            if (cube.method_6109()) pose.method_22905(0.5F, 0.5F, 0.5F);
            if (body.method_7909() instanceof class_1747 blockItem) {
                pose.method_46416(-0.5F, -0.518F, -0.5F);
                class_9275 properties = body.method_57825(class_9334.field_49623, class_9275.field_49284);
                this.blocks.method_3353(
                        properties.method_57415(blockItem.method_7711().method_9564()), pose, buffers, light, overlay);
            } else {
                this.items.method_23178(body, class_811.field_4319, light, overlay, pose, buffers,
                        cube.method_37908(), cube.method_5628());
            }
            pose.method_22909();
        }
    }

}
