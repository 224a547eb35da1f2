/*
 * Cat model for babies, used either as the body or, through collar(), as a collar overlay; both
 * share the feline parts and pose logic. method_2819 reads three blend values that method_2816
 * caches from the cat at the partial tick, so method_2816 must run first for the current frame.
 * method_2816 passes those values, with the cat's flags and head rotation, to
 * BabyFelineModel.setupAnim. method_2828 draws the root, and the collar variant pushes a
 * translation and uniform scale before drawing.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline;

import net.minecraft.class_1451;
import net.minecraft.class_3680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

public final class BabyCatModel extends class_3680<class_1451> {
    public static final float COLLAR_SCALE = 1.01F;
    public static final float COLLAR_Y_PIVOT = 24.016F;

    private final class_630 root;
    private final BabyFelineModel.Parts parts;
    private final boolean collar;

    /**
     * Written by method_2816 and read by method_2819. They start at 0 and keep the last cached
     * values until method_2816 runs again.
     */
    private float lieDownAmount;
    private float lieDownAmountTail;
    private float relaxStateOneAmount;

    public BabyCatModel(class_630 root) {
        this(root, false);
    }

    private BabyCatModel(class_630 root, boolean collar) {
        super(root);
        this.root = root;
        this.parts = BabyFelineModel.parts(root);
        this.collar = collar;
    }

    /**
     * Same as the public constructor but with collar set, which makes method_2828 apply the shift
     * and scale.
     */
    public static BabyCatModel collar(class_630 root) {
        return new BabyCatModel(root, true);
    }

    @Override
    public void method_2816(class_1451 cat, float walkAnimationPos, float walkAnimationSpeed, float partialTick) {
        this.lieDownAmount = cat.method_16082(partialTick);
        this.lieDownAmountTail = cat.method_16091(partialTick);
        this.relaxStateOneAmount = cat.method_16095(partialTick);
    }

    @Override
    public void method_2819(class_1451 cat, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
                            float yRot, float xRot) {
        BabyFelineModel.setupAnim(parts, new BabyFelineModel.PoseState(
                cat.method_18276(),
                cat.method_5624(),
                cat.method_6172(),
                cat.method_17825(),
                walkAnimationPos,
                walkAnimationSpeed,
                xRot,
                yRot,
                this.lieDownAmount,
                this.lieDownAmountTail,
                this.relaxStateOneAmount
        ));
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        if (!collar) {
            this.root.method_22699(poseStack, consumer, light, overlay, color);
            return;
        }

        // Shift and slightly enlarge the collar so it sits just outside the body
        poseStack.method_22903();
        poseStack.method_46416(0.0F, -0.015009986F, 0.0F);
        poseStack.method_22905(COLLAR_SCALE, COLLAR_SCALE, COLLAR_SCALE);
        this.root.method_22699(poseStack, consumer, light, overlay, color);
        // Popping restores the stack so the shift and scale do not carry over to whatever renders
        // next with the same stack.
        poseStack.method_22909();
    }
}
