/*
 * Wool model for baby sheep. method_2816 captures per-frame values from the sheep, and
 * method_17119 applies the stored head rotation after the superclass pose, overriding it. The
 * order matters: if method_2816 is skipped, a stale rotation is reused. method_2828 renders the
 * whole root rather than individual parts.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1472;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_598;
import net.minecraft.class_630;

public final class BabySheepWoolModel extends class_598<class_1472> {
    private final class_630 root;
    private float babyHeadXRot;

    public BabySheepWoolModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_2816(class_1472 sheep, float walkPos, float walkSpeed, float partialTick) {
        // The base height is 15.5 plus method_6628 × 4.5. For example, 1.0 gives 20.0 and 0 gives
        // 15.5.
        this.field_3535.field_3656 =
                15.5F + sheep.method_6628(partialTick) * 9.0F * 0.5F;
        this.babyHeadXRot = sheep.method_6641(partialTick);
    }

    @Override
    public void method_17119(class_1472 sheep, float walkPos, float walkSpeed, float age,
                             float yaw, float pitch) {
        super.method_17119(sheep, walkPos, walkSpeed, age, yaw, pitch);
        this.field_3535.field_3654 = this.babyHeadXRot;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay,
                            int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }
}
