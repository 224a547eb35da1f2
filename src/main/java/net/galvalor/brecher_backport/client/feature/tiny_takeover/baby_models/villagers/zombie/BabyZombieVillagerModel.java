/*
 * Poses and draws the baby zombie villager body by running the inherited humanoid animation on
 * adult pivot positions, then shifting each part back onto the baby layout. method_17135 resets
 * the parts, records crouching, moves pivots to the adult layout, runs the super animation, and
 * restores the baby pivots with the entity's method_17825 value as swing scale. method_2818 passes
 * the result to BabyZombieVillagerArmorModel through copyAnimationFrom.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie;

import net.minecraft.class_1641;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_619;
import net.minecraft.class_630;

public final class BabyZombieVillagerModel extends class_619<class_1641> {
    private final class_630 root;

    public BabyZombieVillagerModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_17135(class_1641 zombie, float walkAnimationPos, float walkAnimationSpeed,
        float ageInTicks, float yRot, float xRot) {
        // Resetting every part first stops the previous frame's changes from stacking; the adult
        // pivots must be set before super because restoreTerminalPivots subtracts exactly those
        // values, leaving only what the animation changed.
        this.root.method_32088().forEach(class_630::method_41923);
        this.transferCrouchingState(zombie.method_18276());
        this.prepareTargetAnimatorPivots();
        super.method_17135(zombie, walkAnimationPos, walkAnimationSpeed, ageInTicks, yRot, xRot);
        this.restoreTerminalPivots(zombie.method_17825());
    }

    void transferCrouchingState(boolean entityCrouching) {
        this.field_3400 = entityCrouching;
    }

    // Moves the pivots to the adult humanoid layout the inherited animation expects.
    void prepareTargetAnimatorPivots() {
        this.field_3398.method_2851(0.0F, 0.0F, 0.0F);
        this.field_3394.method_2851(0.0F, 0.0F, 0.0F);
        this.field_3391.method_2851(0.0F, 0.0F, 0.0F);
        this.field_3401.method_2851(-5.0F, 2.0F, 0.0F);
        this.field_27433.method_2851(5.0F, 2.0F, 0.0F);
        this.field_3392.method_2851(-2.0F, 12.0F, 0.0F);
        this.field_3397.method_2851(2.0F, 12.0F, 0.0F);
    }

    /**
     * An age scale of 0.5 gives a swing radius of 2.5.
     */
    void restoreTerminalPivots() {
        this.restoreTerminalPivots(0.5F);
    }

    // Shifts the animated pivots back onto the baby model's rest positions.
    void restoreTerminalPivots(float ageScale) {
        // A right arm the animation left at (-5, 2.6, 0) lands on (-3, 16.1, 0). field_3394 is not
        // rebased because the last line hands it field_3398 through method_17138.
        rebase(this.field_3398, 0.0F, 0.0F, 0.0F, 0.0F, 16.0F, 0.0F);
        rebase(this.field_3391, 0.0F, 0.0F, 0.0F, 0.0F, 18.75F, 0.0F);
        rebase(this.field_3401, -5.0F, 2.0F, 0.0F, -3.0F, 15.5F, 0.0F);
        rebase(this.field_27433, 5.0F, 2.0F, 0.0F, 3.0F, 15.5F, 0.0F);
        rebase(this.field_3392, -2.0F, 12.0F, 0.0F, -1.0F, 21.5F, 0.0F);
        rebase(this.field_3397, 2.0F, 12.0F, 0.0F, 1.0F, 21.5F, 0.0F);

        // With the head at y 16 and legs at 21.5, smaller y is higher, so crouching lifts both
        // legs by 0.2.
        if (this.field_3400) {
            this.field_3392.field_3656 -= 0.2F;
            this.field_3397.field_3656 -= 0.2F;
        }

        // During a swing the arms' x and z become points on a circle of radius 5 * ageScale, set
        // by the body's field_3675. With ageScale 0.5 and rotation 0, sin is 0 and cos 2.5, so the
        // right arm goes to x -2.5, z 0 and the left to x 2.5; y keeps its rebased value.
        if (this.hasActiveSwing()) {
            float radius = 5.0F * ageScale;
            float sin = class_3532.method_15374(this.field_3391.field_3675) * radius;
            float cos = class_3532.method_15362(this.field_3391.field_3675) * radius;
            this.field_3401.field_3657 = -cos;
            this.field_3401.field_3655 = sin;
            this.field_27433.field_3657 = cos;
            this.field_27433.field_3655 = -sin;
        }

        this.field_3394.method_17138(this.field_3398);
    }

    /**
     * Zero or negative field_3447 counts as no swing.
     */
    boolean hasActiveSwing() {
        return this.field_3447 > 0.0F;
    }

    /**
     * A pivot sitting exactly on the source point lands exactly on the target point; any offset
     * from it is kept.
     */
    private static void rebase(
        class_630 part,
        float sourceX,
        float sourceY,
        float sourceZ,
        float targetX,
        float targetY,
        float targetZ
    ) {
        part.method_2851(
            targetX + part.field_3657 - sourceX,
            targetY + part.field_3656 - sourceY,
            targetZ + part.field_3655 - sourceZ
        );
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertexConsumer, light, overlay, color);
    }

    /**
     * Armor targets take copyAnimationFrom, which rebases pivots onto the armor layout, and return
     * before the inherited method_2818; other targets use only the inherited method.
     */
    @Override
    public void method_2818(class_572<class_1641> target) {
        if (target instanceof BabyZombieVillagerArmorModel armor) {
            armor.copyAnimationFrom(this);
            return;
        }

        super.method_2818(target);
    }

    /**
     * Pivots here are the rest positions restoreTerminalPivots rebases onto and copyAnimationFrom
     * treats as source rest values, so a change must be made in all three places.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Two cubes share one origin; the second is one unit taller and grown by class_5605(0.1F).
        root.method_32117(
            "body",
            class_5606.method_32108()
                .method_32101(0, 15)
                .method_32097(-2.0F, -2.75F, -1.5F, 4.0F, 5.0F, 3.0F)
                .method_32101(16, 22)
                .method_32098(-2.0F, -2.75F, -1.5F, 4.0F, 6.0F, 3.0F, new class_5605(0.1F)),
            class_5603.method_32090(0.0F, 18.75F, 0.0F)
        );
        class_5610 head = root.method_32117(
            "head",
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.0F, -8.0F, -3.5F, 8.0F, 8.0F, 7.0F),
            class_5603.method_32090(0.0F, 16.0F, 0.0F)
        );
        head.method_32117(
            "nose",
            class_5606.method_32108()
                .method_32101(23, 0)
                .method_32097(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F),
            class_5603.method_32090(0.0F, -1.0F, -4.0F)
        );
        // The hat repeats the head's box and pivot with class_5605(0.3F); its rim is a flat 14 by
        // 12 piece 4.5 above the hat pivot.
        class_5610 hat = root.method_32117(
            "hat",
            class_5606.method_32108()
                .method_32101(0, 31)
                .method_32098(-4.0F, -8.0F, -3.5F, 8.0F, 8.0F, 7.0F, new class_5605(0.3F)),
            class_5603.method_32090(0.0F, 16.0F, 0.0F)
        );
        hat.method_32117(
            "hat_rim",
            class_5606.method_32108()
                .method_32101(0, 46)
                .method_32097(-7.0F, -0.5F, -6.0F, 14.0F, 1.0F, 12.0F),
            class_5603.method_32090(0.0F, -4.5F, 0.0F)
        );
        root.method_32117(
            "right_arm",
            class_5606.method_32108()
                .method_32101(24, 15)
                .method_32097(-1.0F, -0.5F, -1.0F, 2.0F, 5.0F, 2.0F),
            class_5603.method_32090(-3.0F, 15.5F, 0.0F)
        );
        root.method_32117(
            "left_arm",
            class_5606.method_32108()
                .method_32101(16, 15)
                .method_32097(-1.0F, -0.5F, -1.0F, 2.0F, 5.0F, 2.0F),
            class_5603.method_32090(3.0F, 15.5F, 0.0F)
        );
        root.method_32117(
            "right_leg",
            class_5606.method_32108()
                .method_32101(8, 23)
                .method_32097(-1.0F, -0.5F, -1.0F, 2.0F, 3.0F, 2.0F),
            class_5603.method_32090(-1.0F, 21.5F, 0.0F)
        );
        root.method_32117(
            "left_leg",
            class_5606.method_32108()
                .method_32101(0, 23)
                .method_32097(-1.0F, -0.5F, -1.0F, 2.0F, 3.0F, 2.0F),
            class_5603.method_32090(1.0F, 21.5F, 0.0F)
        );

        return class_5607.method_32110(mesh, 64, 64);
    }
}
