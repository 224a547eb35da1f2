/*
 * Renders placed copper golem statues from their block entity, and provides the model baking and
 * texture lookup that CopperGolemStatueItemRenderer reuses. The constructor bakes one model per
 * pose. Each frame, the pose, facing and weathering state are read from the block state, the
 * matching model and texture are picked, and the model is drawn between a push and a pop on the
 * pose stack, so the caller's transform is restored.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem_statue;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5614;
import net.minecraft.class_5955;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlockEntity;

public final class CopperGolemStatueRenderer implements class_827<CopperGolemStatueBlockEntity> {

    private final Map<CopperGolemStatueBlock.Pose, CopperGolemStatueModel> models;

    public CopperGolemStatueRenderer(class_5614.class_5615 context) {
        this.models = bake(context::method_32140);
    }

    @Override
    public void method_3569(CopperGolemStatueBlockEntity blockEntity, float tickDelta, class_4587 poseStack, class_4597 buffers, int packedLight, int packedOverlay) {
        var state = blockEntity.method_11010();
        // When the entity's block state belongs to some other block, nothing is drawn, because the
        // POSE and FACING lookups below need a statue state.
        if (!(state.method_26204() instanceof CopperGolemStatueBlock statueBlock)) {
            return;
        }

        var pose = state.method_11654(CopperGolemStatueBlock.POSE);
        var model = models.get(pose);
        var texture = texture(statueBlock.getWeatheringState());
        var vertices = buffers.getBuffer(model.method_23500(texture));
        var facing = state.method_11654(CopperGolemStatueBlock.FACING);

        poseStack.method_22903();
        // Only STANDING is lifted by 1.5; the item renderer makes the reverse choice and adds a -1
        // scale on Y and Z.
        var yOffset = pose == CopperGolemStatueBlock.Pose.STANDING ? 1.5F : 0.0F;
        poseStack.method_46416(0.5F, yOffset, 0.5F);
        // Turns the model about class_7833.field_40716 by the negated method_10144 value of
        // facing.method_10153(), so the drawn statue follows the block's FACING property.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10153().method_10144()));
        // Draws with the fixed overlay class_4608.field_21444 in place of the packedOverlay
        // argument.
        model.method_60879(poseStack, vertices, packedLight, class_4608.field_21444);
        poseStack.method_22909();
    }

    /**
     * Builds one model per pose by passing each layer id to baker, which the block renderer takes
     * from its context and the item renderer from its model set. The EnumMap is then copied into
     * an immutable map, so callers cannot alter it, and lookups for these four poses always find a
     * model.
     */
    static Map<CopperGolemStatueBlock.Pose, CopperGolemStatueModel> bake(Function<class_5601, class_630> baker) {
        var result = new EnumMap<CopperGolemStatueBlock.Pose, CopperGolemStatueModel>(CopperGolemStatueBlock.Pose.class);
        result.put(CopperGolemStatueBlock.Pose.STANDING, new CopperGolemStatueModel(baker.apply(CopperGolemStatueModel.STANDING)));
        result.put(CopperGolemStatueBlock.Pose.SITTING, new CopperGolemStatueModel(baker.apply(CopperGolemStatueModel.SITTING)));
        result.put(CopperGolemStatueBlock.Pose.RUNNING, new CopperGolemStatueModel(baker.apply(CopperGolemStatueModel.RUNNING)));
        result.put(CopperGolemStatueBlock.Pose.STAR, new CopperGolemStatueModel(baker.apply(CopperGolemStatueModel.STAR)));
        return Map.copyOf(result);
    }

    /**
     * Maps each weathering state to a texture id; for example, field_28706 gives
     * textures/entity/copper_golem/copper_golem_weathered.png. The switch lists all four states,
     * so it needs no default branch.
     */
    static class_2960 texture(class_5955.class_5811 weatheringState) {
        return Constants.id("textures/entity/copper_golem/" + switch (weatheringState) {
            case field_28704 -> "copper_golem";
            case field_28705 -> "copper_golem_exposed";
            case field_28706 -> "copper_golem_weathered";
            case field_28707 -> "copper_golem_oxidized";
        } + ".png");
    }
}
