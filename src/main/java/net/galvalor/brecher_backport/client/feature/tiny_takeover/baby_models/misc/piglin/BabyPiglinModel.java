/*
 * Poses a baby piglin model on a mesh of its own. Each update resets the parts, sets the crouch
 * flag and leg x pivots, and runs the parent animation. It then adds ear wobble unless dancing,
 * and restoreTerminalPivots moves each main part's pivot from the parent's rest point to this
 * mesh's, keeping the animated offset. The parent call must come before that move, because rebase
 * subtracts the parent's rest values. absoluteSwingArms is set on each update and is read by
 * hasAbsoluteSwingArms and by the copy to armor models.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.piglin;

import net.minecraft.class_1308;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4836;
import net.minecraft.class_4837;
import net.minecraft.class_4840;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidArmorModel;

public final class BabyPiglinModel extends class_4840<class_1308> {
    /**
     * Five degrees in radians: the base angle of the ears, with opposite signs for each ear.
     */
    private static final float BABY_EAR_ANGLE = 0.08726646F;

    private final class_630 root;
    private final class_630 babyLeftEar;
    private boolean absoluteSwingArms;

    public BabyPiglinModel(class_630 root) {
        super(root);
        this.root = root;
        // The left ear is found by the name "left_ear", which createBodyLayer adds under the head.
        babyLeftEar = field_3398.method_32086("left_ear");
    }

    @Override
    public void method_24803(
            class_1308 mob,
            float walkAnimationPos,
            float walkAnimationSpeed,
            float ageInTicks,
            float yRot,
            float xRot
    ) {
        // Runs method_41923 on every part under root before any pose is set; rebase and the += /
        // -= steps add onto whatever pivot they find, so each call needs a known starting point.
        root.method_32088().forEach(class_630::method_41923);
        field_3400 = mob.method_18276();
        // ∓1.9 is the source x that restoreTerminalPivots gives these two parts when it moves them
        // to ∓1.5.
        field_3392.field_3657 = -1.9F;
        field_3397.field_3657 = 1.9F;
        super.method_24803(mob, walkAnimationPos, walkAnimationSpeed, ageInTicks, yRot, xRot);

        boolean dancing = mob instanceof class_4836 piglin && piglin.method_24705() == class_4837.field_25166;
        // While dancing, the ears keep whatever the parent animation set.
        if (!dancing) {
            // Example: ageInTicks 20, standing still: frequency 2, amplitude 0.08; left ear
            // -0.0873 - cos(2.4)·0.08 ≈ -0.028, right ear 0.0873 + cos(2)·0.08 ≈ 0.054. The 1.2
            // factor keeps the two ears out of step.
            float frequency = ageInTicks * 0.1F + walkAnimationPos * 0.5F;
            float amplitude = 0.08F + walkAnimationSpeed * 0.4F;
            babyLeftEar.field_3674 = -BABY_EAR_ANGLE - class_3532.method_15362(frequency * 1.2F) * amplitude;
            field_27464.field_3674 = BABY_EAR_ANGLE + class_3532.method_15362(frequency) * amplitude;
        }

        boolean piglinMelee = mob instanceof class_4836 piglin1 && piglin1.method_24705() == class_4837.field_25165;
        // Stays false in the field_25165 pose even while field_3447 is positive.
        absoluteSwingArms = field_3447 > 0.0F && !piglinMelee;
        restoreTerminalPivots(mob.method_17825(), dancing, absoluteSwingArms);
    }

    /**
     * The six targets match the pivots in createBodyLayer: head (0,15,0), body (0,18,-0.5), arms
     * (∓4,15,0) and legs (∓1.5,20,0). This leaves y untouched on the swinging arms and overwrites
     * their x and z.
     */
    void restoreTerminalPivots(float ageScale, boolean dancing, boolean useAbsoluteSwingArms) {
        rebase(field_3398, 0.0F, 0.0F, 0.0F, 0.0F, 15.0F, 0.0F);
        rebase(field_3391, 0.0F, 0.0F, -0.5F, 0.0F, 18.0F, -0.5F);
        rebase(field_3401, -5.0F, 2.0F, 0.0F, -4.0F, 15.0F, 0.0F);
        rebase(field_27433, 5.0F, 2.0F, 0.0F, 4.0F, 15.0F, 0.0F);
        rebase(field_3392, -1.9F, 12.0F, 0.0F, -1.5F, 20.0F, 0.0F);
        rebase(field_3397, 1.9F, 12.0F, 0.0F, 1.5F, 20.0F, 0.0F);

        if (field_3400) {
            field_3392.field_3656 -= 0.2F;
            field_3397.field_3656 -= 0.2F;
        }
        if (dancing) {
            field_27433.field_3656 += 1.0F;
        }
        if (useAbsoluteSwingArms) {
            // Place the arms on a circle around the rotated body so they follow its yaw while swinging
            float radius = 5.0F * ageScale;
            float sin = class_3532.method_15374(field_3391.field_3675) * radius;
            float cos = class_3532.method_15362(field_3391.field_3675) * radius;
            field_3401.field_3657 = -cos;
            field_3401.field_3655 = sin;
            field_27433.field_3657 = cos;
            field_27433.field_3655 = -sin;
        }
        // Runs last so field_3394 copies field_3398's final pose, after every rebase.
        field_3394.method_17138(field_3398);
    }

    /**
     * Reports the value from the most recent update; false before any update.
     */
    boolean hasAbsoluteSwingArms() {
        return absoluteSwingArms;
    }

    @Override
    public void method_2828(
            class_4587 poseStack,
            class_4588 consumer,
            int light,
            int overlay,
            int color
    ) {
        // Draws the whole part tree in one call from root.
        root.method_22699(poseStack, consumer, light, overlay, color);
    }

    @Override
    public void method_2818(class_572<class_1308> target) {
        // Armor of this kind takes the pose with the piglin body rest and the swing flag, so it
        // matches the moved pivots. Any other target uses the parent copy.
        if (target instanceof BabyHumanoidArmorModel<?> armor) {
            armor.copyAnimationFrom(this, BabyHumanoidArmorModel.PIGLIN_BODY_REST, absoluteSwingArms);
            return;
        }

        super.method_2818(target);
    }

    /**
     * Each ear is an empty pivot holding a child cube tilted ±0.6109 rad (about 35°). The ear
     * angle set in method_24803 therefore swings the already tilted cube. The root-level parts
     * from "hat" to "jacket" get no cubes at the zero pivot. The texture is 64 by 64.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body",
                class_5606.method_32108()
                        .method_32101(0, 13)
                        .method_32097(-3.0F, -3.0F, -1.0F, 6.0F, 5.0F, 3.0F),
                class_5603.method_32090(0.0F, 18.0F, -0.5F));

        class_5610 head = root.method_32117("head",
                class_5606.method_32108()
                        .method_32101(21, 30)
                        .method_32097(-1.5F, -3.0F, -4.5F, 3.0F, 3.0F, 1.0F)
                        .method_32101(0, 0)
                        .method_32097(-4.5F, -6.0F, -3.5F, 9.0F, 6.0F, 7.0F),
                class_5603.method_32090(0.0F, 15.0F, 0.0F));
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        class_5610 leftEar = head.method_32117("left_ear",
                class_5606.method_32108(),
                class_5603.method_32090(4.2F, -4.0F, 0.0F));
        leftEar.method_32117("left_ear_r1",
                class_5606.method_32108()
                        .method_32101(0, 21)
                        .method_32097(-0.5F, -3.0F, -2.0F, 1.0F, 6.0F, 4.0F),
                class_5603.method_32091(1.0F, 1.75F, 0.0F, 0.0F, 0.0F, -0.6109F));
        class_5610 rightEar = head.method_32117("right_ear",
                class_5606.method_32108(),
                class_5603.method_32090(-4.2F, -4.0F, 0.0F));
        rightEar.method_32117("right_ear_r1",
                class_5606.method_32108()
                        .method_32101(18, 13)
                        .method_32097(-0.5F, -3.0F, -2.0F, 1.0F, 6.0F, 4.0F),
                class_5603.method_32091(-1.0F, 1.75F, 0.0F, 0.0F, 0.0F, 0.6109F));

        root.method_32117("left_arm",
                class_5606.method_32108()
                        .method_32101(28, 13)
                        .method_32097(-1.0F, 0.0F, -1.5F, 2.0F, 5.0F, 3.0F),
                class_5603.method_32090(4.0F, 15.0F, 0.0F));
        root.method_32117("right_arm",
                class_5606.method_32108()
                        .method_32101(10, 30)
                        .method_32097(-1.0F, 0.0F, -1.5F, 2.0F, 5.0F, 3.0F),
                class_5603.method_32090(-4.0F, 15.0F, 0.0F));
        root.method_32117("right_leg",
                class_5606.method_32108()
                        .method_32101(22, 23)
                        .method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 4.0F, 3.0F),
                class_5603.method_32090(-1.5F, 20.0F, 0.0F));
        root.method_32117("left_leg",
                class_5606.method_32108()
                        .method_32101(10, 23)
                        .method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 4.0F, 3.0F),
                class_5603.method_32090(1.5F, 20.0F, 0.0F));
        root.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("ear", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("cloak", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_sleeve", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_sleeve", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_pants", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_pants", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("jacket", class_5606.method_32108(), class_5603.field_27701);
        return class_5607.method_32110(mesh, 64, 64);
    }

    // Moves a part's pivot from its source rest position to the target one, keeping the animated offset
    private static void rebase(
            class_630 part,
            float sourceX,
            float sourceY,
            float sourceZ,
            float targetX,
            float targetY,
            float targetZ
    ) {
        // Example: a leg with source (-1.9,12,0) whose pivot was animated to (-1.9,12.2,0) and
        // target (-1.5,20,0) ends at (-1.5,20.2,0), so the 0.2 offset carries over.
        part.method_2851(
                targetX + part.field_3657 - sourceX,
                targetY + part.field_3656 - sourceY,
                targetZ + part.field_3655 - sourceZ
        );
    }
}
