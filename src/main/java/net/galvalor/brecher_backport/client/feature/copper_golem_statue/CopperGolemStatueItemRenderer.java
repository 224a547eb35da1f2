/*
 * Draws a copper golem statue held as an item. The pose comes from the stack's stored block-state
 * component, and the texture comes from the weathering state of the statue block the item places.
 * Models are baked once in the constructor through CopperGolemStatueRenderer.bake. The pose and
 * model id of the latest draw are kept in volatile fields for tests.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem_statue;

import com.google.common.annotations.VisibleForTesting;

import java.util.Map;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_5955;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlock;

public final class CopperGolemStatueItemRenderer implements BuiltInItemRendererDeclaration.BuiltInItemRenderer {

    private final Map<CopperGolemStatueBlock.Pose, CopperGolemStatueModel> models;
    @VisibleForTesting
    volatile CopperGolemStatueBlock.Pose brecherBackport$lastPose;
    @VisibleForTesting
    volatile String brecherBackport$lastModelId;

    public CopperGolemStatueItemRenderer(class_5599 modelSet) {
        this.models = CopperGolemStatueRenderer.bake(modelSet::method_32072);
    }

    @Override
    public void render(class_1799 stack, class_811 displayContext, class_4587 poseStack, class_4597 buffers, int packedLight, int packedOverlay) {
        var pose = pose(stack);
        var model = models.get(pose);
        var weatheringState = stage(stack);
        var texture = CopperGolemStatueRenderer.texture(weatheringState);
        var vertices = class_918.method_29711(buffers, model.method_23500(texture), false, stack.method_7958());
        poseStack.method_22903();
        // Centres the model on X and Z. verticalOffset raises every pose except STANDING by 1.5,
        // while the block renderer raises only STANDING and applies no mirroring scale.
        poseStack.method_46416(0.5F, verticalOffset(pose), 0.5F);
        // Mirrors Y and Z and leaves X unchanged; unlike the block renderer, this path applies no
        // rotation for facing.
        poseStack.method_22905(1.0F, -1.0F, -1.0F);
        model.method_60879(poseStack, vertices, packedLight, packedOverlay);
        poseStack.method_22909();
        // Set only after drawing finishes, so these fields describe the most recent completed
        // render.
        brecherBackport$lastPose = pose;
        brecherBackport$lastModelId = pose.method_15434();
    }

    @VisibleForTesting
    static float verticalOffset(CopperGolemStatueBlock.Pose pose) {
        return pose == CopperGolemStatueBlock.Pose.STANDING ? 0.0F : 1.5F;
    }

    /**
     * A stack with no block-state component, or one without a POSE entry, yields STANDING, so
     * models.get is never handed null.
     */
    static CopperGolemStatueBlock.Pose pose(class_1799 stack) {
        var components = stack.method_57824(class_9334.field_49623);
        var pose = components == null ? null : components.method_57418(CopperGolemStatueBlock.POSE);
        return pose == null ? CopperGolemStatueBlock.Pose.STANDING : pose;
    }

    /**
     * A stack whose item does not place a CopperGolemStatueBlock falls back to field_28704, which
     * texture maps to the plain copper_golem texture.
     */
    static class_5955.class_5811 stage(class_1799 stack) {
        return stack.method_7909() instanceof class_1747 blockItem
                && blockItem.method_7711() instanceof CopperGolemStatueBlock statue
                ? statue.getWeatheringState()
                : class_5955.class_5811.field_28704;
    }
}
