// Stand-in for Minecraft 1.21.1's QuadrupedEntityModel (net.minecraft.client.render.entity.model.QuadrupedEntityModel, intermediary class_597).
package net.minecraft;

/** A four-legged model: head, body and four legs. */
public class class_597<T extends class_1297> extends class_583<T> {
    protected final class_630 field_3535;  // head
    protected final class_630 field_3538;  // body
    protected final class_630 field_27476;  // rightHindLeg
    protected final class_630 field_27477;  // leftHindLeg
    protected final class_630 field_27478;  // rightFrontLeg
    protected final class_630 field_27479;  // leftFrontLeg

    /**
     * Ignores headScaled and the child offsets and scales, which Minecraft keeps to shrink a
     * baby's head and body when rendering.
     */
    protected class_597(class_630 root, boolean headScaled, float childHeadYOffset, float childHeadZOffset,
            float invertedChildHeadScale, float invertedChildBodyScale, int childBodyYOffset) {
        this.field_3535 = root.method_32086("head");
        this.field_3538 = root.method_32086("body");
        this.field_27476 = root.method_32086("right_hind_leg");
        this.field_27477 = root.method_32086("left_hind_leg");
        this.field_27478 = root.method_32086("right_front_leg");
        this.field_27479 = root.method_32086("left_front_leg");
    }

    public static class_5609 method_32033(int stanceWidth, class_5605 dilation) {  // getModelData
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, dilation), class_5603.method_32090(0.0F, 18 - stanceWidth, -6.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(28, 8).method_32098(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, dilation), class_5603.method_32091(0.0F, 17 - stanceWidth, 2.0F, (float) (Math.PI / 2), 0.0F, 0.0F));
        class_5606 leg = class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, stanceWidth, 4.0F, dilation);
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-3.0F, 24 - stanceWidth, 7.0F));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(3.0F, 24 - stanceWidth, 7.0F));
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-3.0F, 24 - stanceWidth, -5.0F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(3.0F, 24 - stanceWidth, -5.0F));
        return data;
    }

    /**
     * Draws every part at full size even for a child, unlike Minecraft's quadruped.
     */
    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        for (class_630 part : new class_630[] {field_3535, field_3538, field_27476, field_27477, field_27478, field_27479}) {
            part.method_22699(matrices, vertices, light, overlay, color);
        }
    }

    /**
     * Only turns the head; Minecraft's quadruped also swings the four legs by limbAngle and
     * limbDistance.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {  // setAngles
        this.field_3535.field_3654 = headPitch * (float) (Math.PI / 180.0);
        this.field_3535.field_3675 = headYaw * (float) (Math.PI / 180.0);
    }
}
