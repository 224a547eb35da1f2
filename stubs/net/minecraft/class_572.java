// Stand-in for Minecraft 1.21.1's BipedEntityModel (net.minecraft.client.render.entity.model.BipedEntityModel, intermediary class_572).
package net.minecraft;

import java.util.function.Function;

/** A humanoid model: head, hat, body, two arms and two legs. */
public class class_572<T extends class_1309> extends class_583<T> implements class_3881, class_3882 {
    public final class_630 field_3398;  // head
    public final class_630 field_3394;  // hat
    public final class_630 field_3391;  // body
    public final class_630 field_3401;  // rightArm
    public final class_630 field_27433;  // leftArm
    public final class_630 field_3392;  // rightLeg
    public final class_630 field_3397;  // leftLeg
    public class_572.class_573 field_3399 = class_572.class_573.field_3409;  // leftArmPose
    public class_572.class_573 field_3395 = class_572.class_573.field_3409;  // rightArmPose
    public boolean field_3400;  // sneaking
    public float field_3396;  // leaningPitch

    public class_572(class_630 root) {
        this(root, class_1921::method_23578);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> renderLayerFactory) {
        super(renderLayerFactory);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /** The humanoid parts, pivots lowered by pivotOffsetY, cuboids grown by dilation (the hat half a unit more). */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {  // getModelData
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation.method_32094(0.5F)), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16)
                .method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096()
                .method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16)
                .method_32098(-1.9F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-1.9F, 12.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096()
                .method_32098(-1.9F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(1.9F, 12.0F + pivotOffsetY, 0.0F));
        return modelData;
    }

    /**
     * Draws the seven parts directly at full size; Minecraft's model draws its head and body parts
     * through its animal-model base, which shrinks them for baby entities.
     */
    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        for (class_630 part : new class_630[] {field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397}) {
            part.method_22699(matrices, vertices, light, overlay, color);
        }
    }

    /**
     * Only turns the head by the yaw and pitch, converted from degrees to radians, and copies that
     * onto the hat; Minecraft's model also swings arms and legs by limbAngle and limbDistance and
     * poses the arms for sneaking and riding, all of which this stub leaves untouched.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {  // setAngles
        this.field_3398.field_3675 = headYaw * (float) (Math.PI / 180.0);
        this.field_3398.field_3654 = headPitch * (float) (Math.PI / 180.0);
        this.field_3394.method_17138(this.field_3398);
    }

    public void method_2818(class_572<T> model) {  // copyBipedStateTo
        super.method_17081(model);
        model.field_3399 = this.field_3399;
        model.field_3395 = this.field_3395;
        model.field_3400 = this.field_3400;
        model.field_3398.method_17138(this.field_3398);
        model.field_3394.method_17138(this.field_3394);
        model.field_3391.method_17138(this.field_3391);
        model.field_3401.method_17138(this.field_3401);
        model.field_27433.method_17138(this.field_27433);
        model.field_3392.method_17138(this.field_3392);
        model.field_3397.method_17138(this.field_3397);
    }

    public void method_2805(boolean visible) {  // setVisible
        this.field_3398.field_3665 = visible;
        this.field_3394.field_3665 = visible;
        this.field_3391.field_3665 = visible;
        this.field_3401.field_3665 = visible;
        this.field_27433.field_3665 = visible;
        this.field_3392.field_3665 = visible;
        this.field_3397.field_3665 = visible;
    }

    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) {  // setArmAngle
        (arm == class_1306.field_6183 ? this.field_3401 : this.field_27433).method_22703(matrices);
    }

    @Override
    public class_630 method_2838() { return this.field_3398; }  // getHead

    /** What an arm is doing. */
    public enum class_573 {
        field_3409(false),  // EMPTY
        field_3410(false),  // ITEM
        field_3406(false),  // BLOCK
        field_3407(true),  // BOW_AND_ARROW
        field_3405(false),  // THROW_SPEAR
        field_3408(true),  // CROSSBOW_CHARGE
        field_3403(true),  // CROSSBOW_HOLD
        field_27434(false),  // SPYGLASS
        field_39071(false),  // TOOT_HORN
        field_42877(false);  // BRUSH

        private final boolean twoHanded;

        class_573(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean method_30156() { return twoHanded; }  // isTwoHanded
    }
}
