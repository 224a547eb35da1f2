/*
 * Poses a baby equine model each frame by blending a walking pose with standing and eating poses,
 * then draws it through the root part. method_2819 reads three weights from the horse (eating,
 * standing, feeding) and mixes them into head, body, leg and tail angles. It calls the subclass
 * hooks in a fixed order: animateHeadPartsPlacement after the head angles,
 * offsetLegPositionWhenStanding after the leg rotations, and finishAnimation last. Subclasses
 * supply the front-leg offsets, tail tilt and head placement, and may override the default stand
 * and front-leg angles.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1496;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_583;
import net.minecraft.class_630;

abstract class AbstractBabyEquineModel<T extends class_1496> extends class_583<T> {
    protected final class_630 root;
    protected final class_630 body;
    protected final class_630 headParts;
    protected final class_630 rightHindLeg;
    protected final class_630 leftHindLeg;
    protected final class_630 rightFrontLeg;
    protected final class_630 leftFrontLeg;
    private final class_630 tail;

    /**
     * The parameter order (rightHindLeg, rightFrontLeg, leftHindLeg, leftFrontLeg) differs from
     * the field order, so callers must pass parts in this order or the legs get swapped.
     */
    protected AbstractBabyEquineModel(
            class_630 root,
            class_630 body,
            class_630 headParts,
            class_630 rightHindLeg,
            class_630 rightFrontLeg,
            class_630 leftHindLeg,
            class_630 leftFrontLeg,
            class_630 tail
    ) {
        this.root = root;
        this.body = body;
        this.headParts = headParts;
        this.rightHindLeg = rightHindLeg;
        this.rightFrontLeg = rightFrontLeg;
        this.leftHindLeg = leftHindLeg;
        this.leftFrontLeg = leftFrontLeg;
        this.tail = tail;
    }

    @Override
    public final void method_2819(T horse, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks, float yRot, float xRot) {
        // The += and -= adjustments below, and the body blend that reads body.field_3654, build on
        // whatever the parts hold after this step, so it must come before any other write.
        root.method_32088().forEach(class_630::method_41923);
        // The part of ageInTicks beyond horse.field_6012, passed through method_15363 with bounds
        // 0 and 1, is the value given to all three weight lookups.
        float partialTick = class_3532.method_15363(ageInTicks - horse.field_6012, 0.0F, 1.0F);
        // Yaw is bounded to ±20 degrees and converted to radians only where it is applied.
        float clampedYRot = class_3532.method_15363(yRot, -20.0F, 20.0F);
        // Degrees to radians: xRot 30 gives about 0.524.
        float headRotXRad = xRot * (float) (Math.PI / 180.0);
        // The walking nod is added only above speed 0.2, with amplitude 0.15 × walkAnimationSpeed.
        if (walkAnimationSpeed > 0.2F) {
            headRotXRad += class_3532.method_15362(walkAnimationPos * 0.8F) * 0.15F * walkAnimationSpeed;
        }

        float eating = horse.method_6739(partialTick);
        float standing = horse.method_6767(partialTick);
        float feeding = horse.method_6772(partialTick);
        float inverseStanding = 1.0F - standing;
        headParts.field_3654 = (float) (Math.PI / 6) + headRotXRad;
        headParts.field_3675 = clampedYRot * (float) (Math.PI / 180.0);
        // When method_5799 returns true, the leg phase advances at 0.2 of its normal rate.
        float waterMultiplier = horse.method_5799() ? 0.2F : 1.0F;
        float legAnimation = class_3532.method_15362(waterMultiplier * walkAnimationPos * 0.6662F + (float) Math.PI);
        float legXRotAnimation = legAnimation * 0.8F * walkAnimationSpeed;
        // Weight of the plain pose: at standing 0.3 and eating 0.6 it is 1 − 0.6 = 0.4, so the
        // larger of the two decides.
        float baseHeadAngle = (1.0F - Math.max(standing, eating))
                * ((float) (Math.PI / 6) + headRotXRad + feeding * class_3532.method_15374(ageInTicks) * 0.05F);
        // With standing = 1 and eating = 0 this gives π/12 + headRotXRad, since baseHeadAngle is
        // then 0.
        headParts.field_3654 = standing * ((float) (Math.PI / 12) + headRotXRad)
                + eating * ((float) (Math.PI * 25.0 / 36.0) + class_3532.method_15374(ageInTicks) * 0.05F)
                + baseHeadAngle;
        // Reads the yaw set just above. At eating = 1 and standing = 0 the result is 0; at
        // standing = 1 it is the clamped yaw.
        headParts.field_3675 = standing * clampedYRot * (float) (Math.PI / 180.0)
                + (1.0F - Math.max(standing, eating)) * headParts.field_3675;
        // The hook receives the raw weights after both head angles are final.
        animateHeadPartsPlacement(eating, standing);
        // At standing = 1 the body is tilted to −π/4. At standing = 0 it keeps its current value.
        body.field_3654 = standing * (float) (-Math.PI / 4) + inverseStanding * body.field_3654;
        leftFrontLeg.field_3656 -= getLegStandingYOffset() * standing;
        leftFrontLeg.field_3655 += getLegStandingZOffset() * standing;
        // The right front leg copies the left's already-offset position, so both share the
        // standing offsets.
        rightFrontLeg.field_3656 = leftFrontLeg.field_3656;
        rightFrontLeg.field_3655 = leftFrontLeg.field_3655;
        float standAngle = getLegStandAngle() * standing;
        float bob = class_3532.method_15362(ageInTicks * 0.6F + (float) Math.PI);
        float legStandingXRotOffset = getLegStandingXRotOffset();
        // Front legs use opposite signs for bob and the walk term, so they swing against each
        // other. Standing and walking are weighted by standing and inverseStanding.
        leftFrontLeg.field_3654 = (legStandingXRotOffset + bob) * standing
                + legXRotAnimation * inverseStanding;
        rightFrontLeg.field_3654 = (legStandingXRotOffset - bob) * standing
                - legXRotAnimation * inverseStanding;
        // Hind legs share standAngle but take opposite halves of the walk swing.
        leftHindLeg.field_3654 = standAngle - legAnimation * 0.5F * walkAnimationSpeed * inverseStanding;
        rightHindLeg.field_3654 = standAngle + legAnimation * 0.5F * walkAnimationSpeed * inverseStanding;
        offsetLegPositionWhenStanding(standing);
        // With a tail offset of 0 and speed 0, the tail tilt is π/6. Speed 1 adds 0.75.
        tail.field_3654 = getTailXRotOffset() + (float) (Math.PI / 6) + walkAnimationSpeed * 0.75F;
        // The shift grows with speed, scaled by horse.method_17825(). The Z shift is twice the Y
        // shift.
        tail.field_3656 += walkAnimationSpeed * horse.method_17825();
        tail.field_3655 += walkAnimationSpeed * 2.0F * horse.method_17825();
        // The tail swings sideways only while field_6957 is positive; otherwise its yaw is 0.
        tail.field_3675 = horse.field_6957 > 0 ? class_3532.method_15362(ageInTicks * 0.7F) : 0.0F;
        finishAnimation(horse, eating, standing, feeding, ageInTicks);
    }

    /**
     * Runs last, after every part has its base pose. The default does nothing.
     */
    protected void finishAnimation(T horse, float eating, float standing, float feeding, float ageInTicks) {
    }

    /**
     * Drawing goes through root alone.
     */
    @Override
    public final void method_2828(class_4587 poseStack, class_4588 vertices, int packedLight, int packedOverlay, int color) {
        root.method_22699(poseStack, vertices, packedLight, packedOverlay, color);
    }

    /**
     * Called after all four legs are rotated and before the tail is posed. The default leaves
     * positions unchanged.
     */
    protected void offsetLegPositionWhenStanding(float standing) {
    }

    /**
     * Default π/12 (15°), multiplied by standing and added to both hind legs.
     */
    protected float getLegStandAngle() {
        return (float) (Math.PI / 12);
    }

    /**
     * Subtracted from the front legs' field_3656, scaled by standing.
     */
    protected abstract float getLegStandingYOffset();

    /**
     * Added to the front legs' field_3655, scaled by standing.
     */
    protected abstract float getLegStandingZOffset();

    /**
     * Default −π/3, the front-leg angle at full standing before bob is added.
     */
    protected float getLegStandingXRotOffset() {
        return (float) (-Math.PI / 3);
    }

    /**
     * Added to the π/6 base tilt of the tail.
     */
    protected abstract float getTailXRotOffset();

    protected abstract void animateHeadPartsPlacement(float eating, float standing);
}
