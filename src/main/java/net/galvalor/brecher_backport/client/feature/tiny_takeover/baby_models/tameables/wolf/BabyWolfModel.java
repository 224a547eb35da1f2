/*
 * Poses and draws a baby wolf model: the constructor looks up child parts by the names that
 * createBodyLayer registers, method_2816 resets every part and feeds the wolf's state through
 * applyPreparation, and method_2819 then sets head and tail angles. The tint chosen in method_2816
 * is stored in a field that method_2828 later folds into the caller's colour, so method_2816 must
 * run before drawing for the tint to match the current wolf. renderUntinted draws the same parts
 * but skips the stored tint.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.wolf;

import net.minecraft.class_1493;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5253;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_624;
import net.minecraft.class_630;

/**
 * Each frame, method_2816 must run before method_2819: the first sets leg, tail-yaw and roll
 * values and the tint, and the second then adds head and tail-pitch angles on top.
 */
public final class BabyWolfModel extends class_624<class_1493> {
    private final class_630 root;
    private final class_630 babyHead;
    private final class_630 babyBody;
    private final class_630 babyRightHindLeg;
    private final class_630 babyLeftHindLeg;
    private final class_630 babyRightFrontLeg;
    private final class_630 babyLeftFrontLeg;
    private final class_630 babyTail;
    /**
     * Starts at -1, which has every bit set, and keeps that value until method_22955 is first
     * called.
     */
    private int tint = -1;

    /**
     * The lookups must match the names in createBodyLayer exactly, so renaming a part in one place
     * means renaming it in the other. The parts upper_body, real_head and real_tail are never
     * fetched here.
     */
    public BabyWolfModel(class_630 root) {
        super(root);
        this.root = root;
        this.babyHead = root.method_32086("head");
        this.babyBody = root.method_32086("body");
        this.babyRightHindLeg = root.method_32086("right_hind_leg");
        this.babyLeftHindLeg = root.method_32086("left_hind_leg");
        this.babyRightFrontLeg = root.method_32086("right_front_leg");
        this.babyLeftFrontLeg = root.method_32086("left_front_leg");
        this.babyTail = root.method_32086("tail");
    }

    @Override
    public void method_2816(class_1493 wolf, float walkPos, float walkSpeed, float partialTick) {
        // setSittingPose moves pivots with += and -= rather than assigning them. Running
        // method_41923 over every part first is what keeps those offsets from stacking up across
        // calls.
        this.root.method_32088().forEach(class_630::method_41923);
        // The nine arguments line up with applyPreparation's parameters in order. The three
        // method_6715 calls differ only in their second argument (0, -0.16, -0.2), which gives the
        // head, body and tail separate values.
        this.applyPreparation(
                wolf.method_29511(),
                wolf.method_6172(),
                walkPos,
                walkSpeed,
                wolf.method_17825(),
                wolf.method_6719(partialTick),
                wolf.method_6715(partialTick, 0.0F),
                wolf.method_6715(partialTick, -0.16F),
                wolf.method_6715(partialTick, -0.2F)
        );
        // When method_6711 is true, the tint packs 1.0F and three equal copies of method_6707's
        // value into one colour, so all three colour channels share that value. Otherwise it goes
        // back to -1.
        this.method_22955(wolf.method_6711()
                ? class_5253.class_5254.method_59554(1.0F, wolf.method_6707(partialTick), wolf.method_6707(partialTick), wolf.method_6707(partialTick))
                : -1);
    }

    @Override
    public void method_2819(class_1493 wolf, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        // Converts degrees to radians, so a yaw of 90 becomes about 1.5708.
        this.babyHead.field_3654 = pitch * ((float) Math.PI / 180.0F);
        this.babyHead.field_3675 = yaw * ((float) Math.PI / 180.0F);
        // The third float goes straight onto the tail with no conversion. It replaces any tail
        // field_3654 value left by the part layout.
        this.babyTail.field_3654 = age;
    }

    public void method_22955(int color) {
        this.tint = color;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        // This is the only draw path that uses the stored tint. renderUntinted passes the caller's
        // colour through unchanged.
        this.root.method_22699(poseStack, consumer, light, overlay, bodyRenderColor(color));
    }

    public void renderUntinted(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, untintedRenderColor(color));
    }

    int bodyRenderColor(int color) {
        return class_5253.class_5254.method_27763(color, this.tint);
    }

    static int untintedRenderColor(int color) {
        return color;
    }

    void applyPreparation(
            boolean angry,
            boolean sitting,
            float walkPos,
            float walkSpeed,
            float ageScale,
            float headRoll,
            float bodyRollAtHead,
            float bodyRoll,
            float bodyRollAtTail
    ) {
        // The tail uses the same swing formula as the right hind leg, but it is pinned to 0 when
        // the angry flag is set.
        this.babyTail.field_3675 = angry ? 0.0F : class_3532.method_15362(walkPos * 0.6662F) * 1.4F * walkSpeed;
        if (sitting) {
            this.setSittingPose(ageScale);
        } else {
            // The swing grows linearly with walkSpeed, so a walkSpeed of 0 gives 0 on every leg
            // whatever walkPos is.
            this.babyRightHindLeg.field_3654 = class_3532.method_15362(walkPos * 0.6662F) * 1.4F * walkSpeed;
            // This leg's input is larger by π than the right hind leg's, which puts the two hind
            // legs out of step.
            this.babyLeftHindLeg.field_3654 = class_3532.method_15362(walkPos * 0.6662F + (float) Math.PI) * 1.4F * walkSpeed;
            // Each front leg copies the hind leg on the opposite side, so diagonal pairs move
            // together.
            this.babyRightFrontLeg.field_3654 = this.babyLeftHindLeg.field_3654;
            this.babyLeftFrontLeg.field_3654 = this.babyRightHindLeg.field_3654;
        }
        // The roll values are written after either branch, so sitting and walking wolves both get
        // them. Neither branch touches field_3674.
        this.babyBody.field_3674 = bodyRoll;
        this.babyHead.field_3674 = headRoll + bodyRollAtHead;
        this.babyTail.field_3674 = bodyRollAtTail;
    }

    private void setSittingPose(float ageScale) {
        // Every pivot shift is scaled by ageScale. With an ageScale of 1, the body's field_3656
        // rises by 4 and its field_3655 drops by 2, and with 0 only the fixed angles change.
        this.babyBody.field_3656 += 4.0F * ageScale;
        this.babyBody.field_3655 -= 2.0F * ageScale;
        this.babyBody.field_3654 = -0.21460181F;

        this.babyTail.field_3656 += 9.0F * ageScale;
        this.babyTail.field_3655 -= 2.0F * ageScale;

        this.babyRightHindLeg.field_3656 += 6.7F * ageScale;
        this.babyRightHindLeg.field_3655 -= 5.0F * ageScale;
        // This is 3π/2, about 4.712, and both hind legs get it.
        this.babyRightHindLeg.field_3654 = (float) Math.PI * 3.0F / 2.0F;

        this.babyLeftHindLeg.field_3656 += 6.7F * ageScale;
        this.babyLeftHindLeg.field_3655 -= 5.0F * ageScale;
        this.babyLeftHindLeg.field_3654 = (float) Math.PI * 3.0F / 2.0F;

        this.babyRightFrontLeg.field_3654 = 5.811947F;
        // The front legs move by ±0.01·ageScale on field_3657 in opposite directions, so they
        // spread apart symmetrically.
        this.babyRightFrontLeg.field_3657 += 0.01F * ageScale;
        this.babyRightFrontLeg.field_3656 += ageScale;

        this.babyLeftFrontLeg.field_3654 = 5.811947F;
        this.babyLeftFrontLeg.field_3657 -= 0.01F * ageScale;
        this.babyLeftFrontLeg.field_3656 += ageScale;
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The head is an empty pivot at (0, 18.25, -4) that holds real_head, which carries the
        // cubes and both ears. Head angles set in method_2819 therefore carry all of them.
        class_5610 head = root.method_32117(
                "head",
                class_5606.method_32108(),
                class_5603.method_32090(0.0F, 18.25F, -4.0F)
        );
        class_5610 realHead = head.method_32117(
                "real_head",
                class_5606.method_32108()
                        .method_32101(0, 12)
                        .method_32098(-2.99F, -3.25F, -3.0F, 6.0F, 5.0F, 5.0F, new class_5605(0.025F))
                        .method_32101(17, 12)
                        .method_32098(-1.5F, -0.24F, -5.0F, 3.0F, 2.0F, 2.0F, class_5605.field_27715),
                class_5603.field_27701
        );
        realHead.method_32117(
                "right_ear",
                class_5606.method_32108()
                        .method_32101(0, 5)
                        .method_32097(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F),
                class_5603.method_32090(-2.0F, -4.25F, -0.5F)
        );
        realHead.method_32117(
                "left_ear",
                class_5606.method_32108()
                        .method_32101(20, 5)
                        .method_32097(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F),
                class_5603.method_32090(2.0F, -4.25F, -0.5F)
        );
        root.method_32117(
                "body",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-3.0F, -2.0F, -4.0F, 6.0F, 4.0F, 8.0F),
                class_5603.method_32090(0.0F, 19.0F, 0.0F)
        );
        // An empty part with a zero transform. It is registered but never looked up.
        root.method_32117(
                "upper_body",
                class_5606.method_32108(),
                class_5603.field_27701
        );
        root.method_32117(
                "right_hind_leg",
                class_5606.method_32108()
                        .method_32101(0, 22)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                class_5603.method_32090(-1.5F, 21.0F, 3.0F)
        );
        root.method_32117(
                "left_hind_leg",
                class_5606.method_32108()
                        .method_32101(8, 22)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                class_5603.method_32090(1.5F, 21.0F, 3.0F)
        );
        root.method_32117(
                "right_front_leg",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                class_5603.method_32090(-1.5F, 21.0F, -3.0F)
        );
        root.method_32117(
                "left_front_leg",
                class_5606.method_32108()
                        .method_32101(20, 0)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                class_5603.method_32090(1.5F, 21.0F, -3.0F)
        );
        // The tail is nested three deep: an empty pivot, then real_tail, then tail_r1 holding the
        // only cube. tail_r1's own rotation of -3.1 is fixed in the layout.
        class_5610 tail = root.method_32117(
                "tail",
                class_5606.method_32108(),
                class_5603.method_32091(0.0F, 19.0F, 3.0F, -0.5236F, 0.0F, 0.0F)
        );
        class_5610 realTail = tail.method_32117("real_tail", class_5606.method_32108(), class_5603.field_27701);
        realTail.method_32117(
                "tail_r1",
                class_5606.method_32108()
                        .method_32101(22, 16)
                        .method_32098(-1.0F, -5.7F, -1.0F, 2.0F, 6.0F, 2.0F, class_5605.field_27715),
                class_5603.method_32091(0.0F, -0.6F, 0.2F, -3.1F, 0.0F, 0.0F)
        );
        // The 32 by 32 size must match the texture that the method_32101 offsets refer to.
        return class_5607.method_32110(mesh, 32, 32);
    }
}
