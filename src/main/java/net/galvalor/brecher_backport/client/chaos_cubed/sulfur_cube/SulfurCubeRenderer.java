/*
 * Renders the sulfur cube: the superclass draws the inner body with whichever inner model
 * method_4054 selects, then the added layers draw the held item and the outer shell, in that
 * order. method_4042 shapes all of them with one chain of scales, made of a squish from the cube's
 * squish values, a swell near the end of the fuse and a size factor, followed by a vertical
 * offset. fuseLit is shared with both layers so every part flashes together.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;

import org.jetbrains.annotations.Nullable;

public final class SulfurCubeRenderer extends class_927<SulfurCube, SulfurCubeModel> {
    static final class_2960 OUTER = Constants.id("textures/entity/sulfur_cube/sulfur_cube_outer.png");
    static final class_2960 SMALL_OUTER = Constants.id("textures/entity/sulfur_cube/sulfur_cube_outer_small.png");
    static final class_2960 INNER = Constants.id("textures/entity/sulfur_cube/sulfur_cube_inner.png");
    static final class_2960 SMALL_INNER = Constants.id("textures/entity/sulfur_cube/sulfur_cube_inner_small.png");
    private final SulfurCubeModel normal;
    private final SulfurCubeModel small;

    /**
     * normal keeps the inner model that the superclass constructor stored in field_4737, so that
     * field can be swapped on each frame without losing it.
     */
    public SulfurCubeRenderer(class_5617.class_5618 context) {super(context, new SulfurCubeModel(context.method_32167(SulfurCubeModel.INNER)), 0.25F);
        this.normal = this.field_4737;
        this.small = new SulfurCubeModel(context.method_32167(SulfurCubeModel.SMALL_INNER));
        this.method_4046(new SulfurCubeInnerLayer(this, context.method_32170(),
                context.method_32168(), context.method_43337()));
        this.method_4046(new SulfurCubeOuterLayer(this, context.method_32170()));}

    @Override
    public void method_4054(SulfurCube cube, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
        this.field_4737 = cube.method_6109() ? this.small : this.normal;
        // Recomputed on every frame from the cube's size; for example, size 4 gives 1.0.
        this.field_4673 = 0.25F * cube.getSize();
        super.method_4054(cube, yaw, partialTick, pose, buffers, light);
    }

    @Override
    protected void method_4042(SulfurCube cube, class_4587 pose, float partialTick) {
        pose.method_22905(0.999F, 0.999F, 0.999F);
        pose.method_46416(0.0F, 0.001F, 0.0F);
        float size = cube.getSize();
        // Squish is forced to 0 while an item is held. Otherwise, for size 2 and squish 0.5: 0.5 /
        // (2 * 0.5 + 1) = 0.25, inverse 0.8, so x and z scale by 1.6 and y by 2.5.
        float squish = cube.hasBodyItem() ? 0.0F
                : class_3532.method_16439(partialTick, cube.oSquish, cube.squish) / (size * 0.5F + 1.0F);
        float inverse = 1.0F / (squish + 1.0F);
        pose.method_22905(inverse * size, size / inverse, inverse * size);
        // Swell up during the last ticks of the fuse
        if (cube.isPrimed() && cube.getFuse() - partialTick + 1.0F < 10.0F) {
            float progress = 1.0F - (cube.getFuse() - partialTick + 1.0F) / 10.0F;
            progress = class_3532.method_15363(progress, 0.0F, 1.0F);
            float swell = 1.0F + progress * progress * progress * progress * 0.3F;
            pose.method_22905(swell, swell, swell);
        }
        float extra = cube.method_6109() ? 1.0F : 0.5F;
        pose.method_22905(extra, extra, extra);
        float visibleOffset = cube.method_5767() ? 0.0F : 0.0625F;
        pose.method_46416(0.0F, (cube.method_6109() ? 1.24F : 0.98F) - visibleOffset, 0.0F);
    }

    // The inner body is hidden while the cube holds an item
    @Override
    @Nullable
protected class_1921 method_24302(SulfurCube cube, boolean bodyVisible, boolean translucent, boolean glowing) {
        return cube.hasBodyItem() ? null : super.method_24302(cube, bodyVisible, translucent, glowing);
    }

    @Override
protected float method_23185(SulfurCube cube, float partialTick) {
        return fuseLit(cube, partialTick) ? 1.0F : 0.0F;
    }

    static boolean fuseLit(SulfurCube cube, float partialTick) {
        // Toggles every 5 ticks of the fuse: fuse 12 gives 2.4 % 2 = 0.4, which is lit, while fuse
        // 8 gives 1.6, which is unlit. Once fuse - partialTick goes negative the remainder is
        // negative too, so the result stays lit.
        return cube.isPrimed() && (cube.getFuse() - partialTick) / 5.0F % 2.0F < 1.0F;
    }

    @Override
public class_2960 method_3931(SulfurCube cube) {
        return cube.method_6109() ? SMALL_INNER : INNER;
    }
}
