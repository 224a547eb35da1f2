/*
 * Builds and poses a baby rabbit under one root part, which method_32008 returns as the model's
 * single part. method_2819 resets every part and aims the head, then takes one of two paths. If
 * the rabbit implements BabyRabbitAnimationAccess, its two animation states drive the HOP and
 * IDLE_HEAD_TILT clips and the method returns. Otherwise a pose is computed from the rabbit's jump
 * counters. The clips find their bones by the part names given in createBodyLayer, so renaming a
 * part there breaks the match.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import static net.galvalor.brecher_backport.client.model.Keyframes.rot;
import static net.galvalor.brecher_backport.client.model.Keyframes.rotate;

import net.minecraft.class_1463;
import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.minecraft.class_7184;

/**
 * The bunny: a round body, a big head with upright ears and stubby feet. Where the rabbit carries
 * the baby animation states (BabyRabbitAnimationAccess) it hops and tilts its head through them;
 * otherwise the hop follows the rabbit's own jump timer.
 */
public final class BabyRabbitModel extends class_5597<class_1463> {
    private static final float DEG = (float) (Math.PI / 180.0);

    /** One hop: the body tips forward then back while the hind feet kick. */
    private static final class_7184 HOP = class_7184.class_7185.method_41818(0.5F)
            .method_41820("body", rotate(
                    rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.15F, -15.0F, 0.0F, 0.0F), rot(0.35F, 10.0F, 0.0F, 0.0F), rot(0.5F, 0.0F, 0.0F, 0.0F)))
            .method_41820("right_hind_foot", rotate(
                    rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.2F, 50.0F, 0.0F, 0.0F), rot(0.5F, 0.0F, 0.0F, 0.0F)))
            .method_41820("left_hind_foot", rotate(
                    rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.2F, 50.0F, 0.0F, 0.0F), rot(0.5F, 0.0F, 0.0F, 0.0F)))
            .method_41821();

    /** Sitting still, the bunny tilts its head to one side and back. */
    private static final class_7184 IDLE_HEAD_TILT = class_7184.class_7185.method_41818(2.0F)
            .method_41820("head", rotate(
                    rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.5F, 0.0F, 0.0F, 20.0F), rot(1.5F, 0.0F, 0.0F, 20.0F), rot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41821();

    private final class_630 root;
    private final class_630 head;
    private final class_630 body;
    private final class_630 rightHindFoot;
    private final class_630 leftHindFoot;
    private final class_630 rightFrontLeg;
    private final class_630 leftFrontLeg;

    public BabyRabbitModel(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
        this.body = root.method_32086("body");
        this.rightHindFoot = root.method_32086("right_hind_foot");
        this.leftHindFoot = root.method_32086("left_hind_foot");
        this.rightFrontLeg = root.method_32086("right_front_leg");
        this.leftFrontLeg = root.method_32086("left_front_leg");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The body carries a second 2 by 2 by 2 box behind it at z 3, reading the texture at (22,
        // 0).
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-2.5F, -2.5F, -3.0F, 5.0F, 5.0F, 6.0F)
                        .method_32101(22, 0).method_32097(-1.0F, -2.5F, 3.0F, 2.0F, 2.0F, 2.0F),
                class_5603.method_32090(0.0F, 20.5F, 1.0F));
        // The head's two 1 by 4 by 1 boxes rise from y -4 to -8 above the head box, one on each
        // side.
        root.method_32117("head", class_5606.method_32108().method_32101(0, 11).method_32097(-2.5F, -4.0F, -4.0F, 5.0F, 4.0F, 4.0F)
                        .method_32101(18, 11).method_32097(-2.0F, -8.0F, -2.0F, 1.0F, 4.0F, 1.0F)
                        .method_32101(22, 11).method_32097(1.0F, -8.0F, -2.0F, 1.0F, 4.0F, 1.0F),
                class_5603.method_32090(0.0F, 19.0F, -2.0F));
        // Feet pivot at y 23 and are 1 tall, so they rest on y 24; the front legs start at 22 and
        // are 2 long, reaching the same depth.
        class_5606 foot = class_5606.method_32108().method_32101(0, 19).method_32097(-1.0F, 0.0F, -2.0F, 2.0F, 1.0F, 3.0F);
        root.method_32117("right_hind_foot", foot, class_5603.method_32090(-1.5F, 23.0F, 3.0F));
        root.method_32117("left_hind_foot", foot, class_5603.method_32090(1.5F, 23.0F, 3.0F));
        class_5606 leg = class_5606.method_32108().method_32101(10, 19).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F);
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-1.5F, 22.0F, -1.5F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(1.5F, 22.0F, -1.5F));
        return class_5607.method_32110(mesh, 32, 32);
    }

    @Override
    public void method_2819(class_1463 rabbit, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        // Resetting first means neither path inherits angles from the previous frame.
        this.root.method_32088().forEach(class_630::method_41923);
        this.head.field_3654 = xRot * DEG;
        this.head.field_3675 = yRot * DEG;
        if (rabbit instanceof BabyRabbitAnimationAccess access) {
            // Neither clip calls the looping step, so each run ends on its last keyframe, which is
            // the rest pose. HOP tips the body -15 then 10 degrees over half a second while both
            // hind feet kick to 50. The tilt rolls the head 20 degrees and holds it for one of its
            // two seconds.
            this.method_43781(access.brecherBackport$babyRabbitHop(), HOP, ageInTicks);
            this.method_43781(access.brecherBackport$babyRabbitIdleHeadTilt(), IDLE_HEAD_TILT, ageInTicks);
            // Returning here keeps the jump-timer pose below from overwriting what the clips set.
            return;
        }
        // Without the states, the jump timer's progress bends the feet back and tips the body.
        float jump = rabbit.field_6849 <= 0 ? 0.0F : class_3532.method_15363(rabbit.field_6851 / (float) rabbit.field_6849, 0.0F, 1.0F);
        // The sine of progress times pi rises and falls once per jump. At 5 of 10 ticks, progress
        // is 0.5 and kick is 1, so the hind feet bend 50 degrees, the front legs -40 and the body
        // -15. At 0 or 10 ticks, everything is back at 0.
        float kick = class_3532.method_15374(jump * (float) Math.PI);
        this.rightHindFoot.field_3654 = kick * 50.0F * DEG;
        this.leftHindFoot.field_3654 = kick * 50.0F * DEG;
        this.rightFrontLeg.field_3654 = -kick * 40.0F * DEG;
        this.leftFrontLeg.field_3654 = -kick * 40.0F * DEG;
        this.body.field_3654 = -kick * 15.0F * DEG;
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }
}
