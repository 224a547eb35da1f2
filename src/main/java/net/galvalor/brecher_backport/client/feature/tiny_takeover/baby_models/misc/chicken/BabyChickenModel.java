/*
 * Builds and animates a small chicken model. createBodyLayer lays out the mesh on a 16 by 16
 * texture. The constructor fetches the leg and wing parts from the baked root by name, so those
 * strings must match the names used in createBodyLayer. method_2819 writes each frame's leg and
 * wing values into those parts, and method_2828 draws the whole tree from root.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.chicken;

import net.minecraft.class_1428;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_558;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public final class BabyChickenModel extends class_558<class_1428> {
    private final class_630 root;
    private final class_630 rightLeg;
    private final class_630 leftLeg;
    private final class_630 rightWing;
    private final class_630 leftWing;

    public BabyChickenModel(class_630 root) {
        super(root);
        this.root = root;
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
        this.rightWing = root.method_32086("right_wing");
        this.leftWing = root.method_32086("left_wing");
    }

    @Override
    public void method_2819(class_1428 chicken, float walkPos, float walkSpeed, float flapAngle, float yaw, float pitch) {
        // method_41923 runs over the parts from method_32088 before the four assignments below, so
        // this frame's leg and wing values are written after it.
        this.root.method_32088().forEach(class_630::method_41923);
        // Leg swing is linear in walkSpeed: at walkSpeed 0 both legs get 0 whatever walkPos is,
        // and doubling walkSpeed doubles the value.
        this.rightLeg.field_3654 = class_3532.method_15362(walkPos * 0.6662F) * 1.4F * walkSpeed;
        // Same formula as the right leg but with π added to the argument, so for one walkPos the
        // two legs sit at different points of the walk cycle.
        this.leftLeg.field_3654 = class_3532.method_15362(walkPos * 0.6662F + (float) Math.PI) * 1.4F * walkSpeed;
        // The wings take opposite signs of one value, so a flapAngle of 0.5 gives the right wing
        // 0.5 and the left wing -0.5.
        this.rightWing.field_3674 = flapAngle;
        this.leftWing.field_3674 = -flapAngle;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // head, beak and red_thing get builders with no boxes, so they exist as named parts but
        // add no geometry.
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("beak", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("red_thing", class_5606.method_32108(), class_5603.field_27701);
        // The second box sits on the negative-z side of the 4 by 4 by 4 block.
        root.method_32117("body", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-2.0F, -2.25F, -0.75F, 4.0F, 4.0F, 4.0F)
                        .method_32101(10, 8).method_32097(-1.0F, -0.25F, -1.75F, 2.0F, 1.0F, 1.0F),
                class_5603.method_32090(0.0F, 20.25F, -1.25F));
        // Each leg is two flat boxes, one with zero depth and one with zero height; the legs
        // differ only in pivot x and texture offsets.
        root.method_32117("left_leg", class_5606.method_32108()
                        .method_32101(2, 2).method_32097(-0.5F, 0.0F, 0.0F, 1.0F, 2.0F, 0.0F)
                        .method_32101(0, 1).method_32097(-0.5F, 2.0F, -1.0F, 1.0F, 0.0F, 1.0F),
                class_5603.method_32090(1.0F, 22.0F, 0.5F));
        root.method_32117("right_leg", class_5606.method_32108()
                        .method_32101(0, 2).method_32097(-0.5F, 0.0F, 0.0F, 1.0F, 2.0F, 0.0F)
                        .method_32101(0, 0).method_32097(-0.5F, 2.0F, -1.0F, 1.0F, 0.0F, 1.0F),
                class_5603.method_32090(-1.0F, 22.0F, 0.5F));
        // The right wing's box runs from its pivot toward +x and the left wing's toward -x.
        root.method_32117("right_wing", class_5606.method_32108()
                        .method_32101(6, 8).method_32097(0.0F, 0.0F, -1.0F, 1.0F, 0.0F, 2.0F),
                class_5603.method_32090(2.0F, 20.0F, 0.0F));
        root.method_32117("left_wing", class_5606.method_32108()
                        .method_32101(4, 8).method_32097(-1.0F, 0.0F, -1.0F, 1.0F, 0.0F, 2.0F),
                class_5603.method_32090(-2.0F, 20.0F, 0.0F));
        return class_5607.method_32110(mesh, 16, 16);
    }
}
