/*
 * Client model for a baby armadillo. The static builder defines the part tree, and the constructor
 * looks parts up by name in it, so the root passed in must come from createBodyLayer: head and
 * tail are children of body, while the ball is a child of the root. Each frame the pose method
 * picks a rolled or a walking shape, then layers the roll and peek animations on top.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1297;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.minecraft.class_9069;
import net.minecraft.class_9082;

public final class BabyArmadilloModel extends class_9082 {
    private final class_630 babyRoot;
    private final class_630 body;
    private final class_630 rightHindLeg;
    private final class_630 leftHindLeg;
    /**
     * Ball-shaped part that is shown in place of the hind legs and tail while the armadillo is
     * rolled up.
     */
    private final class_630 cube;
    private final class_630 head;
    private final class_630 tail;

    public BabyArmadilloModel(class_630 root) {
        super(root);
        this.babyRoot = root;
        this.body = root.method_32086("body");
        this.rightHindLeg = root.method_32086("right_hind_leg");
        this.leftHindLeg = root.method_32086("left_hind_leg");
        this.head = this.body.method_32086("head");
        this.tail = this.body.method_32086("tail");
        this.cube = root.method_32086("cube");
    }

    /**
     * Order matters: transforms are reset first, then the rolled or walking pose is chosen, and
     * the three keyframe animations are applied last at speed 1.
     */
    public void method_55817(class_9069 armadillo, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        // Returns every part to its default transform, so rotations from the last frame don't add
        // up with this frame's.
        this.babyRoot.method_32088().forEach(class_630::method_41923);
        // In the rolled state the hind legs and tail hide, the ball shows and the body gets the
        // field_38456 flag; head turning and walking are skipped.
        if (armadillo.method_55711()) {
            this.body.field_38456 = true;
            this.leftHindLeg.field_3665 = false;
            this.rightHindLeg.field_3665 = false;
            this.tail.field_3665 = false;
            this.cube.field_3665 = true;
        } else {
            this.body.field_38456 = false;
            this.leftHindLeg.field_3665 = true;
            this.rightHindLeg.field_3665 = true;
            this.tail.field_3665 = true;
            this.cube.field_3665 = false;
            // The head follows the look direction within limits, converted from degrees to
            // radians. For example, a pitch of -30 clamps to -22.5 (about -0.393 rad) and a yaw of
            // 50 clamps to 32.5 (about 0.567 rad).
            this.head.field_3654 = class_3532.method_15363(pitch, -22.5F, 25.0F) * ((float)Math.PI / 180F);
            this.head.field_3675 = class_3532.method_15363(yaw, -32.5F, 32.5F) * ((float)Math.PI / 180F);
            this.method_48741(BabyArmadilloAnimations.ARMADILLO_BABY_WALK, walkPos, walkSpeed, 16.5F, 2.5F);
        }

        this.method_43782(armadillo.field_49080, BabyArmadilloAnimations.ARMADILLO_BABY_ROLL_OUT, age, 1.0F);
        this.method_43782(armadillo.field_49081, BabyArmadilloAnimations.ARMADILLO_BABY_ROLL_UP, age, 1.0F);
        this.method_43782(armadillo.field_49082, BabyArmadilloAnimations.ARMADILLO_BABY_PEEK, age, 1.0F);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int tint) {
        // Draws the stored root and all its children.
        this.babyRoot.method_22699(matrices, vertices, light, overlay, tint);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The body has an outer shell at 0,0 inflated by 0.3, and a slightly shorter inner cube at
        // 0,11.
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32098(
                        -2.5F, -2.0F, -3.5F,
                        5.0F, 4.0F, 7.0F,
                        new class_5605(0.3F)
                ).method_32101(0, 11).method_32097(
                        -2.5F, -2.0F, -3.0F,
                        5.0F, 4.0F, 6.0F
                ),
                class_5603.method_32090(0.0F, 20.0F, 0.5F));

        // The tail is an empty pivot 3.4 units behind the body centre; its one cube is tilted
        // -1.0472 rad (about -60 degrees) about X.
        class_5610 tail = body.method_32117("tail", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 3.4F));
        tail.method_32117("right_ear_cube", class_5606.method_32108().method_32101(22, 11).method_32097(
                -0.5F, -0.5F, -2.0F,
                1.0F, 1.0F, 4.0F
        ), class_5603.method_32091(0.0F, 1.5F, 1.0F, -1.0472F, 0.0F, 0.0F));

        // The head pivot sits 3.2 units ahead of the body centre, and its cube is tilted about
        // 42.5 degrees about X.
        class_5610 head = body.method_32117("head", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, -3.2F));
        class_5610 headCube = head.method_32117("head_cube", class_5606.method_32108().method_32101(20, 17).method_32097(
                -1.0F, -2.0F, -4.0F,
                2.0F, 2.0F, 4.0F
        ), class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.7417649F, 0.0F, 0.0F));
        // The ears are zero-depth planes that share texture offset 28,8. The right ear mirrors its
        // UVs, and the two ears take opposite Y and Z rotations so they splay symmetrically.
        headCube.method_32117("right_ear", class_5606.method_32108().method_32101(28, 8).method_32096().method_32097(
                -1.8F, -2.0F, 0.0F,
                2.0F, 3.0F, 0.0F
        ).method_32106(false), class_5603.method_32091(-1.0F, -2.0F, -0.3F, -0.4363F, -0.1134F, 0.0524F));
        headCube.method_32117("left_ear", class_5606.method_32108().method_32101(28, 8).method_32097(
                -0.2F, -2.0F, 0.0F,
                2.0F, 3.0F, 0.0F
        ), class_5603.method_32091(1.0F, -2.0F, -0.3F, -0.4363F, 0.1134F, -0.0524F));

        // Each leg is a 2-unit cube running from pivot y 22 down to 24; the right hind and left
        // front legs mirror their UVs.
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(20, 27).method_32096().method_32097(
                -1.0F, 0.0F, -1.0F,
                2.0F, 2.0F, 2.0F
        ).method_32106(false), class_5603.method_32090(-1.5F, 22.0F, 2.5F));
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(20, 27).method_32097(
                -1.0F, 0.0F, -1.0F,
                2.0F, 2.0F, 2.0F
        ), class_5603.method_32090(1.5F, 22.0F, 2.5F));
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(20, 23).method_32097(
                -1.0F, 0.0F, -1.0F,
                2.0F, 2.0F, 2.0F
        ), class_5603.method_32090(-1.5F, 22.0F, -1.5F));
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(24, 0).method_32096().method_32097(
                -1.0F, 0.0F, -1.0F,
                2.0F, 2.0F, 2.0F
        ).method_32106(false), class_5603.method_32090(1.5F, 22.0F, -1.5F));
        // The ball is a 6-unit cube inflated by 0.3, spanning y 17.7 to 23.7.
        root.method_32117("cube", class_5606.method_32108().method_32101(0, 25).method_32098(
                        -3.0F, -3.0F, -3.0F,
                        6.0F, 6.0F, 6.0F,
                        new class_5605(0.3F)
                ),
                class_5603.method_32090(0.0F, 20.7F, 0.5F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(class_9069 entity, float limbSwing, float limbSwingAmount, float animationProgress, float headYaw, float headPitch) {
        this.method_55817((class_9069) (Object) entity, limbSwing, limbSwingAmount, animationProgress, headYaw, headPitch);
    }
}
