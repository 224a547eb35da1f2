/*
 * Defines and poses the baby strider: createBodyLayer gives a body with three flat bristle planes
 * as children and two legs on the root, and the constructor caches those parts by name.
 * method_2819 resets every part, then layers the walk, the hair sway and, when method_26348 is
 * true, a sideways jitter on top. Several of these use += so they add to the baked or earlier
 * values. method_2828 draws the tree from the root.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.strider;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4985;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * The baby strider: a squat body on two long legs, with hair strands on top that sway as it
 * walks. A cold strider shivers, as the adult does.
 */
public final class BabyStriderModel extends class_583<class_4985> {
    private final class_630 root;
    private final class_630 body;
    private final class_630 rightLeg;
    private final class_630 leftLeg;
    private final class_630 rightHair;
    private final class_630 middleHair;
    private final class_630 leftHair;

    /**
     * The bristles are children of body, so they follow its yaw, roll and bob as well as their own
     * sway.
     */
    public BabyStriderModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
        this.rightHair = this.body.method_32086("right_bottom_bristle");
        this.middleHair = this.body.method_32086("middle_top_bristle");
        this.leftHair = this.body.method_32086("left_bottom_bristle");
    }

    /**
     * Each bristle is a plane with one zero dimension. The two lower ones sit at the body's sides,
     * x -5 and 5, tilted by a roll of 1 and -1 radian. The top one spans y -12 to -6 above the
     * body's top face. The 10-long legs hang from y 14 to y 24.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-5.0F, -6.0F, -5.0F, 10.0F, 6.0F, 10.0F), class_5603.method_32090(0.0F, 14.0F, 0.0F));
        body.method_32117("right_bottom_bristle", class_5606.method_32108().method_32101(0, 16)
                .method_32097(-8.0F, 0.0F, 0.0F, 8.0F, 0.0F, 6.0F), class_5603.method_32091(-5.0F, -5.0F, -3.0F, 0.0F, 0.0F, 1.0F));
        body.method_32117("middle_top_bristle", class_5606.method_32108().method_32101(0, 22)
                .method_32097(-5.0F, -6.0F, 0.0F, 10.0F, 6.0F, 0.0F), class_5603.method_32090(0.0F, -6.0F, 0.0F));
        body.method_32117("left_bottom_bristle", class_5606.method_32108().method_32101(0, 16)
                .method_32097(0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 6.0F), class_5603.method_32091(5.0F, -5.0F, -3.0F, 0.0F, 0.0F, -1.0F));
        class_5606 leg = class_5606.method_32108().method_32101(40, 0).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F);
        root.method_32117("right_leg", leg, class_5603.method_32090(-2.5F, 14.0F, 0.0F));
        root.method_32117("left_leg", leg, class_5603.method_32090(2.5F, 14.0F, 0.0F));
        return class_5607.method_32110(mesh, 64, 32);
    }

    @Override
    public void method_2819(class_4985 strider, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        // Reset first: the += updates below add to the baked pose, so without it the bob, hair
        // roll and jitter would build up frame after frame.
        this.root.method_32088().forEach(class_630::method_41923);
        // 0.017453292 is π/180, turning the yaw in degrees into radians.
        this.body.field_3675 = yRot * 0.017453292F;
        // The legs swing opposite each other; at speed 1 the step peaks at 1.4 radians, and at
        // speed 0 both legs hang straight.
        float step = class_3532.method_15362(walkAnimationPos * 1.5F) * 1.4F * walkAnimationSpeed;
        this.rightLeg.field_3654 = step;
        this.leftLeg.field_3654 = -step;
        // The body rolls from foot to foot and bobs down on each step.
        this.body.field_3674 = class_3532.method_15374(walkAnimationPos * 1.5F) * 0.25F * walkAnimationSpeed;
        // The step is zero where the legs cross and largest at full stride. At speed 1 the body
        // drops up to 1.4 × 1.5 = 2.1 units, twice per leg cycle since the absolute value repeats
        // each half.
        this.body.field_3656 += Math.abs(step) * 1.5F;
        // The idle sway swings ±0.15 radian over about 31 ticks (2π / 0.2). Walking shifts its
        // centre, so at speed 1 it ranges from 0.15 to 0.45. Right and left take opposite signs to
        // mirror each other, and the middle strand tilts half as far.
        float sway = class_3532.method_15362(ageInTicks * 0.2F) * 0.15F + walkAnimationSpeed * 0.3F;
        this.rightHair.field_3674 += sway;
        this.leftHair.field_3674 -= sway;
        this.middleHair.field_3654 = sway * 0.5F;
        // Only while method_26348 returns true: x shifts by up to 0.3 units with a period of about
        // 2.5 ticks (2π / 2.5).
        if (strider.method_26348()) {
            // A shiver: a quick jitter around the body's rest.
            this.body.field_3657 += class_3532.method_15374(ageInTicks * 2.5F) * 0.3F;
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }
}
