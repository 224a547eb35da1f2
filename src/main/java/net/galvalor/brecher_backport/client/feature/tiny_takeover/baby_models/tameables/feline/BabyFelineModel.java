package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline;

import net.minecraft.class_3532;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Mesh and posing shared by the baby cat, its collar and the baby ocelot. The mesh uses the
 * vanilla feline part names (head, body, tail1, tail2 and the four legs), which the vanilla cat and
 * ocelot model constructors look up; the posing is done here so all three models move alike.
 */
public final class BabyFelineModel {
    private static final float DEG = (float) (Math.PI / 180.0);
    /** Where the parts rest, so a crouch or a sit is applied from the same place every frame. */
    private static final float BODY_Y = 20.0F;
    private static final float HEAD_Y = 18.0F;
    private static final float HEAD_Z = -3.0F;
    private static final float LEG_Y = 21.0F;

    private BabyFelineModel() {
    }

    /** The parts setupAnim moves. */
    public record Parts(class_630 head, class_630 body, class_630 tail1, class_630 tail2, class_630 leftHindLeg,
            class_630 rightHindLeg, class_630 leftFrontLeg, class_630 rightFrontLeg) {
    }

    /**
     * One frame's inputs: the entity's flags, its scale, the walk cycle, the head angles in degrees
     * and the cat's lie-down, tail and relax amounts (0 to 1; the ocelot passes 0).
     */
    public record PoseState(boolean crouching, boolean sprinting, boolean sitting, float scale, float walkAnimationPos,
            float walkAnimationSpeed, float xRot, float yRot, float lieDownAmount, float lieDownAmountTail,
            float relaxStateOneAmount) {
    }

    public static Parts parts(class_630 root) {
        return new Parts(root.method_32086("head"), root.method_32086("body"), root.method_32086("tail1"),
                root.method_32086("tail2"), root.method_32086("left_hind_leg"), root.method_32086("right_hind_leg"),
                root.method_32086("left_front_leg"), root.method_32086("right_front_leg"));
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-2.5F, -2.0F, -3.0F, 5.0F, 4.0F, 4.0F)
                        .method_32101(0, 8).method_32097(-1.5F, 0.0F, -4.0F, 3.0F, 2.0F, 1.0F)
                        .method_32101(18, 0).method_32097(-2.0F, -3.0F, -1.0F, 1.0F, 1.0F, 2.0F)
                        .method_32101(18, 3).method_32097(1.0F, -3.0F, -1.0F, 1.0F, 1.0F, 2.0F),
                class_5603.method_32090(0.0F, HEAD_Y, HEAD_Z));
        root.method_32117("body", class_5606.method_32108().method_32101(0, 12).method_32097(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 8.0F),
                class_5603.method_32090(0.0F, BODY_Y, 1.0F));
        root.method_32117("tail1", class_5606.method_32108().method_32101(24, 0).method_32097(-0.5F, 0.0F, 0.0F, 1.0F, 5.0F, 1.0F),
                class_5603.method_32091(0.0F, 18.5F, 5.0F, 50.0F * DEG, 0.0F, 0.0F));
        root.method_32117("tail2", class_5606.method_32108().method_32101(28, 0).method_32097(-0.5F, 0.0F, 0.0F, 1.0F, 3.0F, 1.0F),
                class_5603.method_32091(0.0F, 21.5F, 8.5F, 80.0F * DEG, 0.0F, 0.0F));
        class_5606 leg = class_5606.method_32108().method_32101(0, 24).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F);
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(1.1F, LEG_Y, 4.0F));
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-1.1F, LEG_Y, 4.0F));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(1.1F, LEG_Y, -2.0F));
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-1.1F, LEG_Y, -2.0F));
        return class_5607.method_32110(mesh, 32, 32);
    }

    public static void setupAnim(Parts parts, PoseState pose) {
        for (class_630 part : new class_630[] {parts.head(), parts.body(), parts.tail1(), parts.tail2(), parts.leftHindLeg(),
                parts.rightHindLeg(), parts.leftFrontLeg(), parts.rightFrontLeg()}) {
            part.method_41923();
        }
        parts.head().field_3654 = pose.xRot() * DEG;
        parts.head().field_3675 = pose.yRot() * DEG;

        float cycle = pose.walkAnimationPos() * 0.6662F;
        // A sprint speeds the legs up and the tail streams out behind; a crouch lowers everything
        // by a pixel and shortens the stride.
        float stride = pose.walkAnimationSpeed() * (pose.sprinting() ? 1.4F : pose.crouching() ? 0.6F : 1.0F);
        parts.rightFrontLeg().field_3654 = class_3532.method_15362(cycle) * stride;
        parts.leftFrontLeg().field_3654 = class_3532.method_15362(cycle + (float) Math.PI) * stride;
        parts.rightHindLeg().field_3654 = class_3532.method_15362(cycle + (float) Math.PI) * stride;
        parts.leftHindLeg().field_3654 = class_3532.method_15362(cycle) * stride;
        parts.tail2().field_3654 += 0.25F * class_3532.method_15374(cycle) * pose.walkAnimationSpeed();
        if (pose.sprinting()) {
            parts.tail1().field_3654 = 80.0F * DEG;
            parts.tail2().field_3654 = 90.0F * DEG;
        }
        if (pose.crouching()) {
            shiftY(parts, 1.0F);
        }

        if (pose.sitting()) {
            // Sitting tips the body up at the front and folds the hind legs under it.
            parts.body().field_3654 = -45.0F * DEG;
            parts.body().field_3656 += 1.0F;
            parts.head().field_3656 -= 1.0F;
            parts.head().field_3655 += 1.0F;
            parts.rightHindLeg().field_3654 = parts.leftHindLeg().field_3654 = -90.0F * DEG;
            parts.rightHindLeg().field_3655 = parts.leftHindLeg().field_3655 = 2.0F;
            parts.rightFrontLeg().field_3654 = parts.leftFrontLeg().field_3654 = -10.0F * DEG;
            parts.tail1().field_3654 = 90.0F * DEG;
            parts.tail2().field_3654 = 90.0F * DEG;
        }

        // Lying down on its side (a cat sleeping by its owner): the body rolls over and the tail
        // curls, each following its own amount so the two blend in at their own pace.
        if (pose.lieDownAmount() > 0.0F) {
            parts.head().field_3674 = class_3532.method_16439(pose.lieDownAmount(), parts.head().field_3674, -70.0F * DEG);
            parts.body().field_3674 = class_3532.method_16439(pose.lieDownAmount(), parts.body().field_3674, -90.0F * DEG);
            shiftY(parts, 1.5F * pose.lieDownAmount());
        }
        if (pose.lieDownAmountTail() > 0.0F) {
            parts.tail1().field_3674 = class_3532.method_16439(pose.lieDownAmountTail(), parts.tail1().field_3674, -60.0F * DEG);
            parts.tail2().field_3674 = class_3532.method_16439(pose.lieDownAmountTail(), parts.tail2().field_3674, -80.0F * DEG);
        }
        // Relaxed: the head sinks onto the paws.
        if (pose.relaxStateOneAmount() > 0.0F) {
            parts.head().field_3654 = class_3532.method_16439(pose.relaxStateOneAmount(), parts.head().field_3654, 30.0F * DEG);
        }
    }

    private static void shiftY(Parts parts, float amount) {
        for (class_630 part : new class_630[] {parts.head(), parts.body(), parts.tail1(), parts.tail2()}) {
            part.field_3656 += amount;
        }
    }
}
