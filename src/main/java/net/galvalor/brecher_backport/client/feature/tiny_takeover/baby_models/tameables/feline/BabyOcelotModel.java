/*
 * Ocelot model for babies that reuses the shared feline parts and pose logic. It keeps no lie-down
 * or relax state, so method_2816 caches nothing. method_2819 passes false for the third flag and
 * zero for all three blend values.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline;

import net.minecraft.class_3701;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_582;
import net.minecraft.class_630;

public final class BabyOcelotModel extends class_582<class_3701> {
    private final class_630 root;
    private final BabyFelineModel.Parts parts;

    public BabyOcelotModel(class_630 root) {
        super(root);
        this.root = root;
        this.parts = BabyFelineModel.parts(root);
    }

    @Override
    public void method_2816(class_3701 ocelot, float walkAnimationPos, float walkAnimationSpeed, float partialTick) {
    }

    @Override
    public void method_2819(class_3701 ocelot, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
                            float yRot, float xRot) {
        // The arguments follow the same order as in BabyCatModel; only the third flag and the last
        // three values are fixed here.
        BabyFelineModel.setupAnim(parts, new BabyFelineModel.PoseState(
                ocelot.method_18276(),
                ocelot.method_5624(),
                false,
                ocelot.method_17825(),
                walkAnimationPos,
                walkAnimationSpeed,
                xRot,
                yRot,
                0.0F,
                0.0F,
                0.0F
        ));
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        // The same root as the body is drawn with no extra pose transform, unlike the collar
        // variant of BabyCatModel.
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }
}
