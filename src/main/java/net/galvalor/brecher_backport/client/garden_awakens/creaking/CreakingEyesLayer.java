/*
 * Adds a render layer that draws the Creaking's eyes over its body, but only while eyesGlowing
 * allows it. The eyes use a second CreakingModel, separate from the body model. It takes its state
 * from the parent model and is animated with the same values, so the eyes follow the body's pose.
 * The glow rule lives in a static overload that takes plain booleans, so it works apart from any
 * entity.
 */
package net.galvalor.brecher_backport.client.garden_awakens.creaking;

import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_922;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity.Creaking;

/** Draws the Creaking's emissive eyes. */
final class CreakingEyesLayer extends class_3887<Creaking, CreakingModel> {
    private final CreakingModel eyesModel;

    CreakingEyesLayer(
            class_3883<Creaking, CreakingModel> parent,
            CreakingModel eyesModel) {
        super(parent);
        this.eyesModel = eyesModel;
    }

    @Override
    public void method_4199(
            class_4587 pose,
            class_4597 buffers,
            int light,
            Creaking entity,
            float walkAnimationPos,
            float walkAnimationSpeed,
            float partialTick,
            float ageInTicks,
            float yRot,
            float xRot) {
        // Nothing is drawn and no buffer is requested when the eyes are not glowing.
        if (!eyesGlowing(entity)) {
            return;
        }

        // Fills the eyes model from the parent model, then runs it through the same walk and look
        // values as the body. Without these steps the eyes would lag behind the body.
        this.method_17165().method_17081(this.eyesModel);
        this.eyesModel.method_2816(entity, walkAnimationPos, walkAnimationSpeed, partialTick);
        this.eyesModel.method_2819(entity, walkAnimationPos, walkAnimationSpeed, ageInTicks, yRot, xRot);
        class_4588 vertices = buffers.getBuffer(class_1921.method_23026(CreakingRenderer.EYES_TEXTURE));
        // Full-bright packed light so the eyes glow regardless of surroundings.
        this.eyesModel.method_60879(pose, vertices, 15728880, class_922.method_23622(entity, 0f));
    }

    static boolean eyesGlowing(Creaking entity) {
        return eyesGlowing(entity.isTearingDown(), entity.hasGlowingEyes(), entity.isActive());
    }

    /**
     * While the Creaking is tearing down, only hasGlowingEyes counts; otherwise only active
     * counts. For example, (true, false, true) gives false, and (false, false, true) gives true.
     */
    static boolean eyesGlowing(boolean tearingDown, boolean hasGlowingEyes, boolean active) {
        return tearingDown ? hasGlowingEyes : active;
    }
}
