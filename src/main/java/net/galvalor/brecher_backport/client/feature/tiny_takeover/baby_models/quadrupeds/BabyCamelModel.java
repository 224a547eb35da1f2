/*
 * Builds and poses a baby camel. createBodyLayer lays out parts by name, and the constructor
 * fetches those same names from the baked root. method_2819 poses the parts every frame, and
 * method_2828 then draws the root with all its children. The head and tail hang from the body, so
 * moving the body carries them along, while the legs hang from the root. A sitting camel drops
 * onto folded legs and returns early; otherwise the legs pace and the tail sways.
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
import net.minecraft.class_630;
import net.minecraft.class_7689;

/**
 * The camel calf: a humpless body on four long legs, a long neck and a small tail. It paces (both
 * legs of a side together, as camels walk) and folds its legs flat while sitting.
 */
public final class BabyCamelModel extends class_583<class_7689> {
    /**
     * Multiplying degrees by this gives radians, the unit the part angles hold; 30 degrees become
     * about 0.524.
     */
    private static final float DEG = (float) (Math.PI / 180.0);

    private final class_630 root;
    private final class_630 body;
    private final class_630 head;
    private final class_630 tail;
    private final class_630 rightFrontLeg;
    private final class_630 leftFrontLeg;
    private final class_630 rightHindLeg;
    private final class_630 leftHindLeg;

    public BabyCamelModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.head = this.body.method_32086("head");
        this.tail = this.body.method_32086("tail");
        this.rightFrontLeg = root.method_32086("right_front_leg");
        this.leftFrontLeg = root.method_32086("left_front_leg");
        this.rightHindLeg = root.method_32086("right_hind_leg");
        this.leftHindLeg = root.method_32086("left_hind_leg");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-4.5F, -5.0F, -8.0F, 9.0F, 8.0F, 16.0F), class_5603.method_32090(0.0F, 8.0F, 0.0F));
        body.method_32117("head", class_5606.method_32108().method_32101(0, 24).method_32097(-2.0F, -12.0F, -3.0F, 4.0F, 13.0F, 4.0F)
                        .method_32101(16, 24).method_32097(-2.5F, -15.0F, -8.0F, 5.0F, 4.0F, 10.0F),
                class_5603.method_32090(0.0F, -2.0F, -7.0F));
        body.method_32117("tail", class_5606.method_32108().method_32101(46, 24).method_32097(-1.0F, 0.0F, 0.0F, 2.0F, 7.0F, 1.0F),
                class_5603.method_32090(0.0F, -3.0F, 8.0F));
        // One builder serves all four legs, so they share the texture area at (0, 44). From a
        // pivot at y 11, a 13-high leg reaches y 24, the depth where the goat's, rabbit's and
        // foal's feet also end.
        class_5606 leg = class_5606.method_32108().method_32101(0, 44).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 13.0F, 3.0F);
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-3.0F, 11.0F, -6.0F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(3.0F, 11.0F, -6.0F));
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-3.0F, 11.0F, 6.0F));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(3.0F, 11.0F, 6.0F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(class_7689 camel, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        // Every part first goes back to its built pose; without this, the += steps below would
        // pile up frame after frame.
        this.root.method_32088().forEach(class_630::method_41923);
        // Head angles are clamped before conversion, so a pitch of 60 degrees shows as 45 and a
        // yaw of -50 shows as -30.
        this.head.field_3654 = class_3532.method_15363(xRot, -25.0F, 45.0F) * DEG;
        this.head.field_3675 = class_3532.method_15363(yRot, -30.0F, 30.0F) * DEG;
        if (camel.method_45350()) {
            // Folded legs: the body drops onto them and the legs lie flat underneath.
            this.body.field_3656 += 10.0F;
            for (class_630 leg : new class_630[] {this.rightFrontLeg, this.leftFrontLeg, this.rightHindLeg, this.leftHindLeg}) {
                leg.field_3656 += 10.0F;
                leg.field_3654 = (leg == this.rightFrontLeg || leg == this.leftFrontLeg ? -90.0F : 90.0F) * DEG;
            }
            return;
        }
        // Same-side legs share one sign, giving a pace. At walkAnimationSpeed 0 the swing is 0 and
        // the legs hang straight; at speed 1 it peaks at 1.2 radians.
        float swing = class_3532.method_15362(walkAnimationPos * 0.6662F) * 1.2F * walkAnimationSpeed;
        this.rightFrontLeg.field_3654 = swing;
        this.rightHindLeg.field_3654 = swing;
        this.leftFrontLeg.field_3654 = -swing;
        this.leftHindLeg.field_3654 = -swing;
        // The tail rocks up to 0.2 radians either way, completing a full sway about every 63
        // ticks.
        this.tail.field_3675 = class_3532.method_15374(ageInTicks * 0.1F) * 0.2F;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }
}
