/*
 * Builds and poses a small fox model from a part tree made of a head, a body with a tail attached,
 * and four legs. The constructor looks up the parts by the names that createBodyLayer registers,
 * and it wraps the same root in a walk animation driver. method_2816 clears every part, plays the
 * walk animation and then adds the offsets for one pose chosen by selectPose. method_2819 then
 * layers head turning, breathing, sway and leg stepping on top, driven by the fox's flags and age.
 * Rendering draws the whole root tree at once.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_3532;
import net.minecraft.class_4019;
import net.minecraft.class_4041;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public final class BabyFoxModel extends class_4041<class_4019> {
    private final class_630 root;
    private final class_630 body;
    private final class_630 rightHindLeg;
    private final class_630 leftHindLeg;
    private final class_630 rightFrontLeg;
    private final class_630 leftFrontLeg;
    private final class_630 tail;
    private final BabyWalkAnimationDriver babyWalkAnimation;
    /**
     * Step counter for the leg motion of method_18273. It only grows and is never reset, so the
     * motion carries on from where it stopped the last time the flag was set.
     */
    private float legMotionPos;

    public BabyFoxModel(class_630 root) {
        super(root);
        this.root = root;
        this.body = root.method_32086("body");
        this.rightHindLeg = root.method_32086("right_hind_leg");
        this.leftHindLeg = root.method_32086("left_hind_leg");
        this.rightFrontLeg = root.method_32086("right_front_leg");
        this.leftFrontLeg = root.method_32086("left_front_leg");
        // The tail is a child of the body, not of the root, so body rotations and shifts carry it
        // along.
        this.tail = this.body.method_32086("tail");
        this.babyWalkAnimation = new BabyWalkAnimationDriver(root);
    }

    @Override
    public void method_2816(class_4019 fox, float walkPos, float walkSpeed, float partialTick) {
        // Every part goes back to its stored pose before anything else runs. The pose cases below
        // use += and -=, and without this reset those offsets would pile up from frame to frame.
        this.root.method_32088().forEach(class_630::method_41923);
        this.babyWalkAnimation.apply(walkPos, walkSpeed);
        this.field_18015.field_3674 = fox.method_18298(partialTick);
        // The legs are made visible again on every call because the SLEEPING case hides them.
        // Without this, they would stay hidden after the fox wakes.
        this.rightHindLeg.field_3665 = true;
        this.leftHindLeg.field_3665 = true;
        this.rightFrontLeg.field_3665 = true;
        this.leftFrontLeg.field_3665 = true;
        // Only one pose applies per frame, and selectPose decides which one wins when several
        // flags are true at once.
        switch (selectPose(fox.method_18276(), fox.method_6113(), fox.method_18272())) {
            case CROUCHING -> {
                float crouch = fox.method_18300(partialTick);
                this.body.field_3654 += 0.10471976f;
                // The crouch amount drives two drops in height. For example, with crouch 0.6 the
                // field_18015 part moves down by 0.3 and the body by 0.1.
                this.field_18015.field_3656 += crouch * 0.5f;
                this.body.field_3656 += crouch / 6.0f;
            }
            case SLEEPING -> {
                // A quarter turn of roll lays the body on its side, and the head part is shifted
                // and yawed to match.
                this.body.field_3674 = -1.5707964f;
                this.body.field_3654 = -0.17453292f;
                this.body.field_3656 += 1.0f;
                this.body.field_3655 -= 1.0f;
                this.body.field_3657 -= 1.0f;
                this.tail.field_3654 = -2.1816616f;
                this.tail.field_3657 -= 0.7f;
                this.tail.field_3655 += 0.6f;
                this.tail.field_3656 += 0.9f;
                this.field_18015.field_3657 -= 2.0f;
                this.field_18015.field_3656 += 2.8f;
                this.field_18015.field_3655 -= 4.0f;
                this.field_18015.field_3675 = -2.0943952f;
                this.rightHindLeg.field_3665 = false;
                this.leftHindLeg.field_3665 = false;
                this.rightFrontLeg.field_3665 = false;
                this.leftFrontLeg.field_3665 = false;
            }
            case SITTING -> {
                // The body tilts about -0.96 rad to sit up while the tail tilts by the same amount
                // the other way. The ±0.01 nudges on each leg pair push the left and right legs
                // slightly apart sideways.
                this.body.field_3654 = -0.959931f;
                this.body.field_3655 -= 2.25f;
                this.body.field_3656 += 1.5f;
                this.tail.field_3656 -= 0.6f;
                this.tail.field_3655 -= 1.0f;
                this.tail.field_3654 = 0.95993114f;
                this.field_18015.field_3656 -= 0.75f;
                this.rightFrontLeg.field_3654 = -0.2617994f;
                this.leftFrontLeg.field_3654 = -0.2617994f;
                this.rightFrontLeg.field_3655 -= 1.0f;
                this.leftFrontLeg.field_3655 -= 1.0f;
                this.rightFrontLeg.field_3657 += 0.01f;
                this.leftFrontLeg.field_3657 -= 0.01f;
                this.rightHindLeg.field_3655 -= 3.75f;
                this.leftHindLeg.field_3655 -= 3.75f;
                this.rightHindLeg.field_3657 += 0.01f;
                this.leftHindLeg.field_3657 -= 0.01f;
            }
            default -> {
            }
        }
    }

    @Override
    public void method_2819(class_4019 fox, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        // The head only follows the look angles while the fox is not sleeping, not doing
        // method_18273 and not crouching. The inputs are in degrees, and 0.017453292 converts them
        // to radians.
        if (!fox.method_6113() && !fox.method_18273() && !fox.method_18276()) {
            this.field_18015.field_3654 = pitch * 0.017453292f;
            this.field_18015.field_3675 = yaw * 0.017453292f;
        }
        if (fox.method_6113()) {
            // Slow breathing roll while asleep, which stays within about ±0.045 rad because a
            // cosine is divided by 22.
            this.field_18015.field_3674 = class_3532.method_15362(age * 0.027f) / 22.0f;
        }
        if (fox.method_18276()) {
            // A small sway of ±0.05 rad from cos(age). The front legs get half as much as the body
            // and hind legs.
            float sway = class_3532.method_15362(age) * 0.05f;
            this.body.field_3675 = sway;
            this.rightHindLeg.field_3674 = sway;
            this.leftHindLeg.field_3674 = sway;
            this.rightFrontLeg.field_3674 = sway / 2.0f;
            this.leftFrontLeg.field_3674 = sway / 2.0f;
        }
        if (fox.method_18273()) {
            // Each call moves the counter by 0.67, so the speed of this motion follows how often
            // the model is posed. The +π phase pairs the right hind leg with the left front leg
            // and the left hind leg with the right front leg, so the two diagonals swing in
            // opposite directions with an amplitude of 0.1 rad.
            this.legMotionPos += 0.67f;
            this.rightHindLeg.field_3654 = class_3532.method_15362(this.legMotionPos * 0.4662f) * 0.1f;
            this.leftHindLeg.field_3654 = class_3532.method_15362(this.legMotionPos * 0.4662f + 3.1415927f) * 0.1f;
            this.rightFrontLeg.field_3654 = class_3532.method_15362(this.legMotionPos * 0.4662f + 3.1415927f) * 0.1f;
            this.leftFrontLeg.field_3654 = class_3532.method_15362(this.legMotionPos * 0.4662f) * 0.1f;
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Pivot points are given in model units, with y growing downward, so the legs at y 22 sit
        // below the body at y 20. The texture is 32 by 32, and the two right legs share one
        // texture region, as do the two left legs.
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-3.0f, -2.125f, -5.125f, 6.0f, 5.0f, 5.0f).method_32101(18, 20).method_32097(-1.0f, 0.875f, -7.125f, 2.0f, 2.0f, 2.0f).method_32101(22, 8).method_32097(-3.0f, -4.125f, -4.125f, 2.0f, 2.0f, 1.0f).method_32101(22, 11).method_32097(1.0f, -4.125f, -4.125f, 2.0f, 2.0f, 1.0f), class_5603.method_32090(0.0f, 18.125f, 0.125f));
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(22, 4).method_32098(-1.0f, 0.0f, -1.0f, 2.0f, 2.0f, 2.0f, class_5605.field_27715), class_5603.method_32090(-1.5f, 22.0f, 4.0f));
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(22, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 2.0f, 2.0f), class_5603.method_32090(1.5f, 22.0f, 4.0f));
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(22, 4).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 2.0f, 2.0f), class_5603.method_32090(-1.5f, 22.0f, 0.0f));
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(22, 0).method_32097(-1.0f, 0.0f, -1.0f, 2.0f, 2.0f, 2.0f), class_5603.method_32090(1.5f, 22.0f, 0.0f));
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 10).method_32097(-2.5f, -2.0f, -3.0f, 5.0f, 4.0f, 6.0f), class_5603.method_32090(0.0f, 20.0f, 2.0f));
        body.method_32117("tail", class_5606.method_32108().method_32101(0, 20).method_32097(-1.5f, -1.48f, -1.0f, 3.0f, 3.0f, 6.0f), class_5603.method_32090(0.0f, -0.5f, 3.0f));
        return class_5607.method_32110(mesh, 32, 32);
    }

    /**
     * Fixed priority order: crouching wins over sleeping, and sleeping wins over sitting. For
     * example, a fox that is both sleeping and sitting gets SLEEPING. WALKING, which adds nothing,
     * is returned only when all three flags are false.
     */
    static Pose selectPose(boolean crouching, boolean sleeping, boolean sitting) {
        if (crouching) {
            return Pose.CROUCHING;
        }
        if (sleeping) {
            return Pose.SLEEPING;
        }
        if (sitting) {
            return Pose.SITTING;
        }
        return Pose.WALKING;
    }

    enum Pose {
        CROUCHING,
        SLEEPING,
        SITTING,
        WALKING
    }

    /**
     * Adapter that gives the walk animation helper of its base type access to this model's root
     * tree, so that the keyframes act on the same parts that BabyFoxModel poses.
     */
    private static final class BabyWalkAnimationDriver
            extends class_5597<class_4019> {
        private final class_630 root;

        private BabyWalkAnimationDriver(class_630 root) {
            this.root = root;
        }

        private void apply(float walkPos, float walkSpeed) {
            // FOX_BABY_WALK is played at walkPos and walkSpeed, with fixed values of 1.0 and 2.5
            // passed as the last two arguments.
            this.method_48741(BabyFoxAnimations.FOX_BABY_WALK, walkPos, walkSpeed, 1.0f, 2.5f);
        }

        @Override
        public void method_2819(class_4019 fox, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        }

        @Override
        public class_630 method_32008() {
            return this.root;
        }
    }
}
