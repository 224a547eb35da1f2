/*
 * Draws the sulfur cube's outer shell after the renderer's inner body, choosing the small or
 * normal shell model and texture by method_6109. A cube for which method_5767 is true is skipped
 * unless method_27022 also holds; in that case the shell is drawn with the outline render type
 * instead of method_23580.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_922;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;

final class SulfurCubeOuterLayer extends class_3887<SulfurCube, SulfurCubeModel> {
    private final SulfurCubeModel normal;
    private final SulfurCubeModel small;

    SulfurCubeOuterLayer(class_3883<SulfurCube, SulfurCubeModel> parent, class_5599 models) {super(parent);
        this.normal = new SulfurCubeModel(models.method_32072(SulfurCubeModel.OUTER));
        this.small = new SulfurCubeModel(models.method_32072(SulfurCubeModel.SMALL_OUTER));}

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, SulfurCube cube, float limbSwing, float limbAmount, float partialTick, float age, float yaw, float pitch) {
        // Invisible cubes only show their outer shell as an outline when glowing
        boolean outline = class_310.method_1551().method_27022(cube) && cube.method_5767();
        if (cube.method_5767() && !outline) return;
        SulfurCubeModel model = cube.method_6109() ? this.small : this.normal;
        class_2960 texture = cube.method_6109() ? SulfurCubeRenderer.SMALL_OUTER : SulfurCubeRenderer.OUTER;
        // The parent model is handed the chosen shell before the setup calls; only method_2816 can
        // change the shell, because SulfurCubeModel.method_2819 does nothing.
        this.method_17165().method_17081(model);
        model.method_2816(cube, limbSwing, limbAmount, partialTick);
        model.method_2819(cube, limbSwing, limbAmount, age, yaw, pitch);
        // Uses the shared fuseLit test, so the shell flashes together with the body and the held
        // item.
        int overlay = class_922.method_23622(cube,
                SulfurCubeRenderer.fuseLit(cube, partialTick) ? 1.0F : 0.0F);
        model.method_60879(pose,
                buffers.getBuffer(outline ? class_1921.method_23287(texture)
                        : class_1921.method_23580(texture)), light, overlay);
    }
}
