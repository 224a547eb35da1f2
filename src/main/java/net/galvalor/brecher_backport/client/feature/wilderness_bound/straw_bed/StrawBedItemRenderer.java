/*
 * Draws the Straw Bed item as two block states of the registered block, both with the same facing
 * value and differing only in their part value. render builds the shared base state once and hands
 * each half to renderPart with its own offset. renderPart changes the pose only between a matching
 * save and restore, so the caller's pose is the same after both halves are drawn.
 */
package net.galvalor.brecher_backport.client.feature.wilderness_bound.straw_bed;

import net.minecraft.class_1799;
import net.minecraft.class_2244;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;

/**
 * Draws the Straw Bed item from the foot and head block states of the registered block.
 */
public final class StrawBedItemRenderer implements BuiltInItemRendererDeclaration.BuiltInItemRenderer {
    private final class_776 blocks;

    public StrawBedItemRenderer(class_776 blocks) {
        this.blocks = blocks;
    }

    @Override
    public void render(class_1799 stack, class_811 context, class_4587 pose, class_4597 buffers,
            int light, int overlay) {
        class_2680 base = StrawBedContent.BLOCK.get().method_9564()
                .method_11657(class_2244.field_11177, class_2350.field_11035);
        // Both halves are drawn rotated 180 degrees about the Y axis.
        renderPart(base.method_11657(class_2244.field_9967, class_2742.field_12560), 1, 0, 1, pose, buffers, light, overlay);
        renderPart(base.method_11657(class_2244.field_9967, class_2742.field_12557), 1, 0, 2, pose, buffers, light, overlay);
    }

    /**
     * Saves the pose, moves it to (x, y, z), turns it 180 degrees, draws the state and restores
     * the pose. Turning a unit block 180 degrees maps it from 0..1 to -1..0 on X and Z. The offset
     * (1, 0, 1) therefore puts the first half back at 0..1, and (1, 0, 2) puts the second half at
     * 1..2 on Z, right beside it.
     */
    private void renderPart(class_2680 state, double x, double y, double z, class_4587 pose,
            class_4597 buffers, int light, int overlay) {
        pose.method_22903();
        pose.method_22904(x, y, z);
        pose.method_22907(class_7833.field_40716.rotationDegrees(180));
        this.blocks.method_3353(state, pose, buffers, light, overlay);
        pose.method_22909();
    }
}
