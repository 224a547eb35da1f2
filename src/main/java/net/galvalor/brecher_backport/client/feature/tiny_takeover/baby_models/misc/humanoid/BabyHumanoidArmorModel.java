/*
 * Provides a small humanoid armor model that takes its pose from another class_572 model instead
 * of animating itself. copyAnimationFrom re-bases each source part from that source's RestPose
 * onto the fixed pivots createArmorLayer lays out. configureSlot then hides every part except
 * those for one equipment slot, and method_2828 draws the tree from root. Pose and visibility live
 * in part fields on the instance, so each render uses whatever the last calls left there. The
 * piglin flag should agree between the constructor and createArmorLayer, since armX and armY
 * repeat the arm pivots that flag selects.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

public final class BabyHumanoidArmorModel<T extends class_1309> extends class_572<T> {
    /**
     * The two three-value deformations differ only in their middle value (0.3 versus 0.5); the
     * piglin one passes a single 0.7.
     */
    public static final class_5605 INNER_DEFORMATION = new class_5605(-0.1F, 0.3F, 0.3F);
    public static final class_5605 OUTER_DEFORMATION = new class_5605(-0.1F, 0.5F, 0.3F);
    public static final class_5605 PIGLIN_DEFORMATION = new class_5605(0.7F);
    /**
     * Values come in RestPose order as xyz triples for head, body, right arm, left arm, right leg
     * and left leg. copyAnimationFrom subtracts them from the source part's position, so a source
     * part exactly at these values lands exactly on this model's pivot.
     */
    public static final RestPose ZOMBIE_BODY_REST = new RestPose(
            0.0F, 15.25F, 0.0F,
            0.0F, 17.5F, 0.0F,
            -3.0F, 15.5F, 0.0F,
            3.0F, 15.5F, 0.0F,
            -1.0F, 20.0F, 0.0F,
            1.0F, 20.0F, 0.0F
    );
    /**
     * Against this layout the piglin body is re-based on z: a source body at (0, 18, -0.5) maps to
     * (0, 18, 0) here.
     */
    public static final RestPose PIGLIN_BODY_REST = new RestPose(
            0.0F, 15.0F, 0.0F,
            0.0F, 18.0F, -0.5F,
            -4.0F, 15.0F, 0.0F,
            4.0F, 15.0F, 0.0F,
            -1.5F, 20.0F, 0.0F,
            1.5F, 20.0F, 0.0F
    );

    private final class_630 root;
    private final class_630 waist;
    private final class_630 rightFoot;
    private final class_630 leftFoot;
    /**
     * These repeat the arm pivots createArmorLayer builds for the same flag: 3.5 and 15.5, or 3.5
     * + 0.5 and 15.5 - 0.5, giving 4 and 15, for piglins.
     */
    private final float armX;
    private final float armY;

    public BabyHumanoidArmorModel(class_630 root, boolean piglin) {
        super(root);
        this.root = root;
        this.waist = root.method_32086("waist");
        // createArmorLayer hangs right_foot under the left_leg part and left_foot under right_leg,
        // so each lookup goes through the leg part that holds that name.
        this.rightFoot = this.field_3397.method_32086("right_foot");
        this.leftFoot = this.field_3392.method_32086("left_foot");
        this.armX = piglin ? 4.0F : 3.5F;
        this.armY = piglin ? 15.0F : 15.5F;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    public void copyAnimationFrom(class_572<?> source, RestPose sourceRest, boolean absoluteSwingArms) {
        // These six fields are copied as they are, with no rest-pose adjustment.
        this.field_3447 = source.field_3447;
        this.field_3449 = source.field_3449;
        this.field_3448 = source.field_3448;
        this.field_3399 = source.field_3399;
        this.field_3395 = source.field_3395;
        this.field_3400 = source.field_3400;

        // Target pivots are literals matching createArmorLayer; the hat uses the head's values on
        // both sides because it shares the head's pivot.
        copyTransform(source.field_3398, this.field_3398, sourceRest.headX(), sourceRest.headY(), sourceRest.headZ(), 0.0F, 15.0F, 0.0F);
        copyTransform(source.field_3394, this.field_3394, sourceRest.headX(), sourceRest.headY(), sourceRest.headZ(), 0.0F, 15.0F, 0.0F);
        copyTransform(source.field_3391, this.field_3391, sourceRest.bodyX(), sourceRest.bodyY(), sourceRest.bodyZ(), 0.0F, 18.0F, 0.0F);
        // Example with the zombie rest on a non-piglin model: a source right arm at x -2.5 gives
        // -3.5 + (-2.5) - (-3.0) = -3.0, keeping its 0.5 offset from rest.
        copyTransform(source.field_3401, this.field_3401, sourceRest.rightArmX(), sourceRest.rightArmY(), sourceRest.rightArmZ(), -this.armX, this.armY, 0.0F);
        copyTransform(source.field_27433, this.field_27433, sourceRest.leftArmX(), sourceRest.leftArmY(), sourceRest.leftArmZ(), this.armX, this.armY, 0.0F);
        copyTransform(source.field_3392, this.field_3392, sourceRest.rightLegX(), sourceRest.rightLegY(), sourceRest.rightLegZ(), -1.5F, 20.0F, 0.5F);
        copyTransform(source.field_3397, this.field_3397, sourceRest.leftLegX(), sourceRest.leftLegY(), sourceRest.leftLegZ(), 1.5F, 20.0F, 0.5F);

        // When set, the arms' field_3657 and field_3655 (the first and third values copyTransform
        // passes to method_2851) take the source's raw values, dropping the rest-pose shift on
        // those axes; the second axis keeps it.
        if (absoluteSwingArms) {
            this.field_3401.field_3657 = source.field_3401.field_3657;
            this.field_3401.field_3655 = source.field_3401.field_3655;
            this.field_27433.field_3657 = source.field_27433.field_3657;
            this.field_27433.field_3655 = source.field_27433.field_3655;
        }
    }

    public void configureSlot(class_1304 slot) {
        // Everything is hidden and field_38456 is cleared first because these flags persist on the
        // instance; without the reset, parts from a previously configured slot would stay visible.
        this.field_3398.field_3665 = false;
        this.field_3394.field_3665 = false;
        this.field_3391.field_3665 = false;
        this.field_3401.field_3665 = false;
        this.field_27433.field_3665 = false;
        this.field_3392.field_3665 = false;
        this.field_3397.field_3665 = false;
        this.waist.field_3665 = false;
        this.rightFoot.field_3665 = false;
        this.leftFoot.field_3665 = false;
        this.field_3392.field_38456 = false;
        this.field_3397.field_38456 = false;

        switch (slot) {
            case field_6169 -> {
                this.field_3398.field_3665 = true;
                this.field_3394.field_3665 = true;
            }
            case field_6174 -> {
                this.field_3391.field_3665 = true;
                this.field_3401.field_3665 = true;
                this.field_27433.field_3665 = true;
            }
            case field_6172 -> {
                this.field_3392.field_3665 = true;
                this.field_3397.field_3665 = true;
                this.waist.field_3665 = true;
            }
            // Only this case sets field_38456 on the legs, together with showing the feet that
            // hang under them.
            case field_6166 -> {
                this.field_3392.field_3665 = true;
                this.field_3397.field_3665 = true;
                this.field_3392.field_38456 = true;
                this.field_3397.field_38456 = true;
                this.rightFoot.field_3665 = true;
                this.leftFoot.field_3665 = true;
            }
            // Any other slot throws, after every part has already been hidden.
            default -> throw new IllegalArgumentException("Not an armor slot: " + slot);
        }
    }

    class_630 waist() {
        return this.waist;
    }

    class_630 rightFoot() {
        return this.rightFoot;
    }

    class_630 leftFoot() {
        return this.leftFoot;
    }

    public static class_5607 createArmorLayer(class_5605 deformation, boolean piglin) {
        // For piglins the arm pivots move 0.5 further out in x and 0.5 lower in y.
        float armOffsetX = piglin ? 0.5F : 0.0F;
        float armOffsetY = piglin ? -0.5F : 0.0F;
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0).method_32098(-4.5F, -7.0F, -4.5F, 9.0F, 8.0F, 8.0F, deformation),
                class_5603.method_32090(0.0F, 15.0F, 0.0F));

        // hat and hat_rim have no boxes; they exist only as named parts at the head's pivot.
        class_5610 hat = root.method_32117("hat", class_5606.method_32108(),
                class_5603.method_32090(0.0F, 15.0F, 0.0F));
        hat.method_32117("hat_rim", class_5606.method_32108(), class_5603.field_27701);

        root.method_32117("body", class_5606.method_32108()
                        .method_32101(0, 17).method_32098(-3.0F, -3.0F, -1.5F, 6.0F, 5.0F, 3.0F, deformation),
                class_5603.method_32090(0.0F, 18.0F, 0.0F));
        // The waist and both legs use the deformation returned by method_32094(-0.1F) instead of
        // the one passed in.
        root.method_32117("waist", class_5606.method_32108()
                        .method_32101(0, 36).method_32098(-3.0F, -1.2F, -1.49F, 5.9F, 2.0F, 2.9F, deformation.method_32094(-0.1F)),
                class_5603.method_32090(0.0F, 19.0F, 0.0F));

        root.method_32117("right_arm", class_5606.method_32108()
                        .method_32101(30, 25).method_32098(-1.0F, 0.0F, -1.53F, 2.0F, 5.0F, 3.0F, deformation),
                class_5603.method_32090(-3.5F - armOffsetX, 15.5F + armOffsetY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108()
                        .method_32101(30, 17).method_32098(-1.0F, 0.0F, -1.53F, 2.0F, 5.0F, 3.0F, deformation),
                class_5603.method_32090(3.5F + armOffsetX, 15.5F + armOffsetY, 0.0F));

        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108()
                        .method_32101(18, 24).method_32098(-2.0F, -0.2F, -2.0F, 3.0F, 4.0F, 3.0F, deformation.method_32094(-0.1F)),
                class_5603.method_32090(1.5F, 20.0F, 0.5F));
        class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108()
                        .method_32101(18, 17).method_32098(-1.0F, -0.2F, -2.0F, 3.0F, 4.0F, 3.0F, deformation.method_32094(-0.1F)),
                class_5603.method_32090(-1.5F, 20.0F, 0.5F));

        // The feet get the zero pose, so they sit at their leg's pivot: the leg box spans y -0.2
        // to 3.8 and the foot box spans 2.9 to 3.9, overlapping the leg's bottom.
        leftLeg.method_32117("right_foot", class_5606.method_32108()
                .method_32101(0, 25).method_32098(-2.0F, 2.9F, -2.0F, 3.0F, 1.0F, 3.0F, deformation),
                class_5603.field_27701);
        // Only this foot's box is wrapped in method_32096 and method_32106(false), so that setting
        // is off again after it.
        rightLeg.method_32117("left_foot", class_5606.method_32108()
                        .method_32101(0, 29).method_32096().method_32098(-1.0F, 2.9F, -2.0F, 3.0F, 1.0F, 3.0F, deformation).method_32106(false),
                class_5603.field_27701);
        // The texture size is 64 by 64; the furthest offset used, (0, 36), lies within it.
        return class_5607.method_32110(mesh, 64, 64);
    }

    // Copies the source part's rotation and scale, shifting its position from the source rest pose onto the target's.
    private static void copyTransform(class_630 source, class_630 target, float sourceX, float sourceY, float sourceZ,
                                      float targetX, float targetY, float targetZ) {
        // Per axis the result is targetRest + (source - sourceRest): for a piglin left leg at x
        // 2.0 against a rest of 1.5, a target of 1.5 gives 2.0.
        target.method_2851(targetX + source.field_3657 - sourceX, targetY + source.field_3656 - sourceY, targetZ + source.field_3655 - sourceZ);
        target.field_3654 = source.field_3654;
        target.field_3675 = source.field_3675;
        target.field_3674 = source.field_3674;
        target.field_37938 = source.field_37938;
        target.field_37939 = source.field_37939;
        target.field_37940 = source.field_37940;
    }

    /**
     * The six xyz triples follow a fixed part order, and copyAnimationFrom reads each triple for
     * its matching part.
     */
    public record RestPose(float headX, float headY, float headZ, float bodyX, float bodyY, float bodyZ,
                           float rightArmX, float rightArmY, float rightArmZ, float leftArmX, float leftArmY, float leftArmZ,
                           float rightLegX, float rightLegY, float rightLegZ, float leftLegX, float leftLegY, float leftLegZ) {
    }
}
