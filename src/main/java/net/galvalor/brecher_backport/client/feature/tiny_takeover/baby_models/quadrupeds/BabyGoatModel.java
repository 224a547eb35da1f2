/*
 * Builds and poses a baby goat. createBodyLayer names the parts, and the constructor fetches the
 * moving ones by those names. method_2819 resets and poses them each frame, and method_2828 draws
 * the root with every child. The body is built but kept in no field, so it never moves. The legs
 * swing in diagonal pairs, a trot rather than the camel's pace.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_6053;
import net.minecraft.class_630;

/**
 * The kid: a small goat without horns or beard, its head held high and its legs long for its body.
 */
public final class BabyGoatModel extends class_583<class_6053> {
    private static final float DEG = (float) (Math.PI / 180.0);

    private final class_630 root;
    private final class_630 head;
    private final class_630 rightFrontLeg;
    private final class_630 leftFrontLeg;
    private final class_630 rightHindLeg;
    private final class_630 leftHindLeg;

    public BabyGoatModel(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
        this.rightFrontLeg = root.method_32086("right_front_leg");
        this.leftFrontLeg = root.method_32086("left_front_leg");
        this.rightHindLeg = root.method_32086("right_hind_leg");
        this.leftHindLeg = root.method_32086("left_hind_leg");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-3.0F, -3.0F, -5.0F, 6.0F, 6.0F, 10.0F),
                class_5603.method_32090(0.0F, 15.0F, 0.0F));
        // Besides the head box, two 2 by 1 by 2 boxes sit mirrored at x -4.5 and 2.5, both reading
        // the texture at (22, 16).
        root.method_32117("head", class_5606.method_32108().method_32101(0, 16).method_32097(-2.5F, -6.0F, -5.0F, 5.0F, 5.0F, 6.0F)
                        .method_32101(22, 16).method_32097(-4.5F, -5.0F, -1.0F, 2.0F, 1.0F, 2.0F)
                        .method_32101(22, 16).method_32097(2.5F, -5.0F, -1.0F, 2.0F, 1.0F, 2.0F),
                class_5603.method_32090(0.0F, 13.0F, -5.0F));
        // The shared leg runs 6 down from its pivot at y 18, ending at y 24.
        class_5606 leg = class_5606.method_32108().method_32101(0, 28).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F);
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-1.5F, 18.0F, -3.5F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(1.5F, 18.0F, -3.5F));
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-1.5F, 18.0F, 3.5F));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(1.5F, 18.0F, 3.5F));
        return class_5607.method_32110(mesh, 32, 32);
    }

    @Override
    public void method_2819(class_6053 goat, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        // Resetting first keeps each frame's angles from building on the last one's.
        this.root.method_32088().forEach(class_630::method_41923);
        // Unlike the camel's, these head angles are not clamped and follow the look angles
        // directly.
        this.head.field_3654 = xRot * DEG;
        this.head.field_3675 = yRot * DEG;
        // An amplitude of 1.4 swings wider than the camel's 1.2. At walkAnimationPos 0 and speed
        // 1, right front and left hind sit at 1.4 radians and the other pair at -1.4.
        float swing = class_3532.method_15362(walkAnimationPos * 0.6662F) * 1.4F * walkAnimationSpeed;
        this.rightFrontLeg.field_3654 = swing;
        this.leftHindLeg.field_3654 = swing;
        this.leftFrontLeg.field_3654 = -swing;
        this.rightHindLeg.field_3654 = -swing;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }
}
