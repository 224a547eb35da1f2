/*
 * Computes pose offsets and rotation angles for a stab-style swing and for holding a kinetic
 * weapon in use, in first and third person. Each time input (swing progress from 0 to 1, ticks
 * held, ticks since hit feedback) is cut into 0..1 windows by progress() and shaped by easing
 * curves before becoming translations and degrees. UseParams builds the hold timeline from the
 * weapon's delay and condition durations, so the first-person and third-person use poses share the
 * same phases. The entity-based thirdPersonItem overload chooses between the swing pose and the
 * use pose by checking which arm the rendered stack is in.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.KineticHitFeedbackAccess;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationAccess;

public final class SwingRenderAnimations {
    private SwingRenderAnimations() {
    }

    /**
     * The x offset is mirrored by side: field_6183 gives +0.56, the other side gives -0.56.
     */
    public static void firstPersonSpearOrigin(class_4587 pose, class_1306 side) {
        int invert = side == class_1306.field_6183 ? 1 : -1;
        pose.method_46416(invert * 0.56F, -0.52F, -0.72F);
    }

    public static void thirdPersonHandUse(class_630 arm, class_630 head, class_1306 side,
            class_1309 entity, KineticWeapon kinetic, float timeHeld) {
        int invert = side == class_1306.field_6183 ? 1 : -1;
        // Arm yaw follows head yaw, nudged 0.1 rad toward the side, and is clamped to plus or
        // minus 60 degrees.
        arm.field_3675 = class_3532.method_15363(-0.1F * invert + head.field_3675, -1.0471976F, 1.0471976F);
        // The base pitch is -90 degrees plus head pitch plus 0.8 rad; when either entity check
        // below is true, it drops by another 55 degrees.
        float pitch = -1.5707964F + head.field_3654 + 0.8F;
        if (entity.method_6128() || entity.method_6024(1.0F) > 0.0F) {
            pitch -= 0.9599311F;
        }
        // Pitch is clamped to the range -120 to +30 degrees before any hold animation is added.
        arm.field_3654 = class_3532.method_15363(pitch, -2.0943952F, 0.5235988F);
        // With no hold time the arm keeps only the head-based aim, and no UseParams is built.
        if (timeHeld <= 0.0F) {
            return;
        }

        UseParams p = UseParams.fromKineticWeapon(kinetic, timeHeld);
        float radians = 0.017453292F;
        arm.field_3675 -= invert * p.swayScaleFast() * radians * p.swayIntensity();
        arm.field_3674 -= invert * p.swayScaleSlow() * radians * p.swayIntensity() * 0.5F;
        // Offsets are summed in degrees and converted once; at the end of raising (start, middle
        // and end phases all 1) they net -40 + 30 - 20 = -30 degrees.
        arm.field_3654 += radians * (
                -40.0F * p.raiseProgressStart()
                        + 30.0F * p.raiseProgressMiddle()
                        - 20.0F * p.raiseProgressEnd()
                        + 20.0F * p.lowerProgress()
                        + 10.0F * p.raiseBackProgress()
                        + 0.6F * p.swayScaleSlow() * p.swayIntensity()
        );
    }

    public static void firstPersonUse(class_4587 pose, float timeHeld, class_1306 arm,
            KineticWeapon kinetic, float ticksSinceFeedback) {
        UseParams p = UseParams.fromKineticWeapon(kinetic, timeHeld);
        int invert = arm == class_1306.field_6183 ? 1 : -1;
        pose.method_46416(invert * (p.raiseProgress() * 0.15F - p.raiseProgressEnd() * 0.05F
                        - p.swayProgress() * 0.1F + p.swayScaleSlow() * 0.005F),
                -p.raiseProgress() * 0.075F + p.raiseProgressMiddle() * 0.075F + p.swayScaleFast() * 0.01F,
                p.raiseProgressStart() * 0.05F - p.raiseProgressEnd() * 0.05F + p.swayScaleSlow() * 0.005F);
        // Uses the back ease on raise progress, so the tilt overshoots past -65 degrees before
        // settling.
        pose.method_49278(class_7833.field_40714.rotationDegrees(-65.0F * inOutBack(p.raiseProgress())
                        - 35.0F * p.lowerProgress() + 100.0F * p.raiseBackProgress() - 0.5F * p.swayScaleFast()),
                0.0F, 0.1F, 0.0F);
        pose.method_49278(class_7833.field_40715.rotationDegrees(invert * (-90.0F
                        * progress(p.raiseProgress(), 0.5F, 0.55F) + 90.0F * p.swayProgress()
                        + 2.0F * p.swayScaleSlow())),
                invert * 0.15F, 0.0F, 0.0F);
        // Hit feedback is applied last as a drop along y, scaled by hitFeedbackAmount.
        pose.method_46416(0.0F, -hitFeedbackAmount(ticksSinceFeedback), 0.0F);
    }

    /**
     * Back ease-in-out: 0 maps to 0, 0.5 to 0.5 and 1 to 1, dipping below 0 early and overshooting
     * 1 late.
     */
    private static float inOutBack(float value) {
        float amount = 2.5949094F;
        return value < 0.5F
                ? 2.0F * value * (2.0F * value) * ((amount + 1.0F) * 2.0F * value - amount) / 2.0F
                : ((2.0F * value - 2.0F) * (2.0F * value - 2.0F)
                        * ((amount + 1.0F) * (2.0F * value - 2.0F) + amount) + 2.0F) / 2.0F;
    }

    public static void thirdPersonHand(class_572<?> model, class_1309 entity, float animation) {
        // Resolves the swinging arm the same way arm() does: field_5808 means the main arm,
        // otherwise the opposite one.
        class_1306 arm = entity.field_6266 == class_1268.field_5808
                ? entity.method_6068()
                : entity.method_6068().method_5928();
        // Body yaw follows sin(sqrt(animation) * 2π) * 0.2, so it peaks at 0.2 rad at animation
        // 0.0625 and is back to 0 at 0.25.
        model.field_3391.field_3675 = class_3532.method_15374(class_3532.method_15355(animation)
                * 6.2831855F) * 0.2F;
        if (arm == class_1306.field_6182) {
            model.field_3391.field_3675 *= -1.0F;
        }
        // Places the two arm parts on opposite sides of a radius-5 circle at the body yaw; at yaw
        // 0 the first gets -5 and the second +5 on the second coordinate.
        model.field_3401.field_3655 = class_3532.method_15374(model.field_3391.field_3675) * 5.0F;
        model.field_3401.field_3657 = -class_3532.method_15362(model.field_3391.field_3675) * 5.0F;
        model.field_27433.field_3655 = -class_3532.method_15374(model.field_3391.field_3675) * 5.0F;
        model.field_27433.field_3657 = class_3532.method_15362(model.field_3391.field_3675) * 5.0F;
        (arm == class_1306.field_6183 ? model.field_3401 : model.field_27433).field_3654 +=
                thirdPersonHandPitch(animation);
    }

    /**
     * A null kinetic weapon means no forward translation, only the rotation.
     */
    public static void thirdPersonItem(class_4587 poseStack, float animation) {
        thirdPersonItem(poseStack, animation, null);
    }

    public static void thirdPersonItem(class_4587 poseStack, float animation, KineticWeapon kineticWeapon) {
        // attack ramps quadratically over 0.05–0.2 and retract eases over 0.4–1.0, so attack -
        // retract climbs to 1 and returns to 0; at 0.2 the rotation is 70 degrees.
        float attack = inQuad(progress(animation, 0.05F, 0.2F));
        float retract = inOutExpo(progress(animation, 0.4F, 1.0F));
        poseStack.method_49278(class_7833.field_40713.rotationDegrees(70.0F * (attack - retract)),
                0.0F, -0.125F, 0.125F);
        float forwardMovement = kineticWeapon == null ? 0.0F : kineticWeapon.forwardMovement();
        poseStack.method_46416(0.0F, forwardMovement * (attack - retract), 0.0F);
    }

    /**
     * The swing and use checks are independent, so both transforms can apply in one call.
     */
    public static void thirdPersonItem(class_4587 poseStack, class_1309 entity, class_1799 renderedStack,
            class_1306 renderedArm, float partialTick) {
        // The stab pose applies only to entities with custom swing data of type STAB, and only
        // when the swinging hand resolves to the arm being rendered.
        if (entity instanceof SwingAnimationAccess access
                && access.brecherBackport$hasCustomSwing()
                && access.brecherBackport$currentSwingAnimation().type() == AttackAnimationType.STAB
                && arm(entity.field_6266, entity.method_6068()) == renderedArm) {
            thirdPersonItem(poseStack, entity.method_6055(partialTick),
                    kineticWeapon(entity.method_6047()));
        }
        // The use pose needs an active use whose hand resolves to the rendered arm; a rendered
        // stack without the kinetic component leaves the pose untouched.
        if (entity.method_6115() && arm(entity.method_6058(), entity.method_6068()) == renderedArm) {
            KineticWeapon kineticWeapon = kineticWeapon(renderedStack);
            if (kineticWeapon == null) {
                return;
            }
            // Entities without feedback access get 0 ticks, which makes hitFeedbackAmount return
            // 0.
            float ticksSinceFeedback = entity instanceof KineticHitFeedbackAccess feedbackAccess
                    ? feedbackAccess.brecherBackport$ticksSinceKineticHitFeedback(partialTick)
                    : 0.0F;
            // Held time includes the partial tick so the pose moves smoothly between ticks.
            thirdPersonUseItem(poseStack, entity.method_6048() + partialTick,
                    entity.method_6055(partialTick), renderedArm, kineticWeapon, ticksSinceFeedback);
        }
    }

    public static void thirdPersonUseItem(class_4587 poseStack, float timeHeld,
            float attackAnimation, class_1306 arm, KineticWeapon kineticWeapon,
            float ticksSinceFeedback) {
        // Zero hold time leaves the pose unchanged.
        if (timeHeld == 0.0F) {
            return;
        }
        float attack = inQuad(progress(attackAnimation, 0.05F, 0.2F));
        float retract = inOutExpo(progress(attackAnimation, 0.4F, 1.0F));
        UseParams params = UseParams.fromKineticWeapon(kineticWeapon, timeHeld);
        int invert = arm == class_1306.field_6183 ? 1 : -1;
        // Mirrors outBack so the value goes from 0 at raise start to 1 at raise end, with an
        // overshoot between.
        float raiseProgressModified = 1.0F - outBack(1.0F - params.raiseProgress());
        float hitFeedback = hitFeedbackAmount(ticksSinceFeedback);
        // Hit feedback drops the item by 0.4 times the amount and pushes it along z, on top of the
        // forward thrust that grows with raising and shrinks with raising back.
        poseStack.method_46416(0.0F, -hitFeedback * 0.4F,
                -kineticWeapon.forwardMovement() * (raiseProgressModified - params.raiseBackProgress())
                        + hitFeedback);
        poseStack.method_49278(class_7833.field_40713.rotationDegrees(70.0F
                        * (params.raiseProgress() - params.raiseBackProgress())
                        - 40.0F * (attack - retract)),
                0.0F, -0.03125F, 0.125F);
        poseStack.method_49278(class_7833.field_40716.rotationDegrees(invert * 90.0F
                        * (params.raiseProgress() - params.swayProgress() + 3.0F * retract + attack)),
                0.0F, 0.0F, 0.125F);
    }

    public static void firstPersonItem(class_4587 poseStack, float animation, class_1306 arm) {
        // Defaults to no vertical pivot and rotation enabled.
        firstPersonItem(poseStack, animation, arm, 0.0, true);
    }

    public static void firstPersonItem(class_4587 poseStack, float animation, class_1306 arm,
            double verticalPivot, boolean rotate) {
        int invert = arm == class_1306.field_6183 ? 1 : -1;
        // start covers 0–0.05, middle 0.05–0.2 (with overshoot) and end 0.4–1.0 of the swing.
        float start = inOutSine(progress(animation, 0.0F, 0.05F));
        float middle = outBack(progress(animation, 0.05F, 0.2F));
        float end = inOutExpo(progress(animation, 0.4F, 1.0F));
        // The first translation lifts by verticalPivot and the last lowers by it again, so the
        // rotation acts around a raised point; at animation 1 every phase is 1 and the offsets
        // cancel.
        poseStack.method_22904(invert * 0.1F * (start - middle),
                -0.075F * (start - end) + verticalPivot,
                0.65F * (start - middle));
        if (rotate) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(-70.0F * (start - end)));
        }
        poseStack.method_22904(0.0, -verticalPivot, -0.25 * (end - middle));
    }

    public static void firstPersonWhackTranslation(class_4587 pose, float attack, class_1306 arm) {
        int invert = arm == class_1306.field_6183 ? 1 : -1;
        // Using sqrt(attack) front-loads the motion; the sideways push peaks at -0.4 (mirrored by
        // side) at attack 0.25, and every component is 0 at attack 0 and 1.
        float progress = class_3532.method_15355(attack);
        pose.method_46416(invert * -0.4F * class_3532.method_15374(progress * 3.1415927F),
                0.2F * class_3532.method_15374(progress * 6.2831855F),
                -0.2F * class_3532.method_15374(attack * 3.1415927F));
    }

    public static AttackAnimationType firstPersonSwingType(
            AttackAnimationType type,
            class_1268 swingingHand,
            class_1268 renderedHand) {
        // A null type passes through unchanged; a non-null type becomes NONE for the hand that is
        // not swinging.
        return type != null && swingingHand != renderedHand ? AttackAnimationType.NONE : type;
    }

    private static float progress(float value, float start, float end) {
        // Maps value linearly from [start, end] to [0, 1] and clamps it; for example (0.125, 0.05,
        // 0.2) gives 0.5.
        return class_3532.method_15363((value - start) / (end - start), 0.0F, 1.0F);
    }

    private static class_1306 arm(class_1268 hand, class_1306 mainArm) {
        // field_5808 maps to the main arm; any other hand maps to the opposite arm.
        return hand == class_1268.field_5808 ? mainArm : mainArm.method_5928();
    }

    /**
     * Callers treat a null result as the stack having no kinetic weapon.
     */
    private static KineticWeapon kineticWeapon(class_1799 stack) {
        return (KineticWeapon) stack.method_57824(AttackComponents.KINETIC_WEAPON.get());
    }

    private static float inOutSine(float value) {
        // Sine ease: 0, 0.5 and 1 map to themselves, with slow ends.
        return (float) (-(Math.cos(Math.PI * value) - 1.0) / 2.0);
    }

    private static float inQuad(float value) {
        return value * value;
    }

    /**
     * Back ease-out: 0 maps to 0 and 1 to 1, overshooting in between; 0.5 gives about 1.088.
     */
    private static float outBack(float value) {
        float shifted = value - 1.0F;
        return 1.0F + 2.70158F * shifted * shifted * shifted + 1.70158F * shifted * shifted;
    }

    private static float inOutExpo(float value) {
        // Endpoints are returned exactly because the formula would give 2^-10 / 2 at 0 rather than
        // 0.
        if (value == 0.0F || value == 1.0F) {
            return value;
        }
        return value < 0.5F
                ? (float) Math.pow(2.0, 20.0 * value - 10.0) / 2.0F
                : (2.0F - (float) Math.pow(2.0, -20.0 * value + 10.0)) / 2.0F;
    }

    private static float outQuart(float value) {
        float inverse = 1.0F - value;
        return 1.0F - inverse * inverse * inverse * inverse;
    }

    private static float outCubic(float value) {
        float inverse = 1.0F - value;
        return 1.0F - inverse * inverse * inverse;
    }

    private static float outCirc(float value) {
        return (float) Math.sqrt(1.0F - (value - 1.0F) * (value - 1.0F));
    }

    private static float inCirc(float value) {
        return (float) -Math.sqrt(1.0F - value * value) + 1.0F;
    }

    private static float inOutElastic(float value) {
        // Endpoints are returned as they are; between them the curve oscillates with exponentially
        // growing, then shrinking amplitude.
        if (value == 0.0F || value == 1.0F) {
            return value;
        }
        double sin = Math.sin((20.0 * value - 11.125) * Math.PI * 4.0 / 9.0);
        return value < 0.5F
                ? (float) (-(Math.pow(2.0, 20.0 * value - 10.0) * sin) / 2.0)
                : (float) (Math.pow(2.0, -20.0 * value + 10.0) * sin / 2.0 + 1.0);
    }

    static float hitFeedbackAmount(float ticksSinceFeedbackStart) {
        // Rises to 0.4 over ticks 1–3, then eases back to 0 over ticks 3–10; at tick 2 it gives
        // 0.4 * 0.9375 = 0.375.
        return 0.4F * (outQuart(progress(ticksSinceFeedbackStart, 1.0F, 3.0F))
                - inOutSine(progress(ticksSinceFeedbackStart, 3.0F, 10.0F)));
    }

    static float thirdPersonHandPitch(float animation) {
        float prepare = inOutSine(progress(animation, 0.0F, 0.05F));
        float attack = inQuad(progress(animation, 0.05F, 0.2F));
        float retract = inOutExpo(progress(animation, 0.4F, 1.0F));
        // The phases add 90, subtract 120 and add 30 degrees, so the pitch is -30 degrees at
        // animation 0.2 and returns to 0 at the end.
        return (90.0F * prepare - 120.0F * attack + 30.0F * retract) * 0.017453292F;
    }

    /**
     * Hold-phase values shared by the use animations; the progress fields lie in 0..1,
     * swayIntensity lies in -2..2, and the sway scales oscillate within plus or minus that
     * intensity.
     */
    record UseParams(
            float raiseProgress,
            float raiseProgressStart,
            float raiseProgressMiddle,
            float raiseProgressEnd,
            float swayProgress,
            float lowerProgress,
            float raiseBackProgress,
            float swayIntensity,
            float swayScaleSlow,
            float swayScaleFast
    ) {
        static UseParams fromKineticWeapon(KineticWeapon kineticWeapon, float time) {
            // Raising ends at delayTicks, and each window below ends at a condition duration plus
            // that delay; an absent condition counts as 0. With delay 10 and a dismount duration
            // of 100, sway runs from tick 90 to 110.
            int finishRaisingTick = kineticWeapon.delayTicks();
            int finishSwayingTick = kineticWeapon.dismountConditions()
                    .map(KineticWeapon.Condition::maxDurationTicks)
                    .orElse(0) + finishRaisingTick;
            int startSwayingTick = finishSwayingTick - 20;
            int finishLoweringTick = kineticWeapon.knockbackConditions()
                    .map(KineticWeapon.Condition::maxDurationTicks)
                    .orElse(0) + finishRaisingTick;
            // Lowering spans the 40 ticks before its end, but is evaluated at time - 20, so it
            // plays 20 ticks later than its window.
            int startLoweringTick = finishLoweringTick - 40;
            int finishRaisingBackTick = kineticWeapon.damageConditions()
                    .map(KineticWeapon.Condition::maxDurationTicks)
                    .orElse(0) + finishRaisingTick;

            float raiseProgress = progress(time, 0.0F, finishRaisingTick);
            float raiseProgressStart = progress(raiseProgress, 0.0F, 0.5F);
            float raiseProgressMiddle = progress(raiseProgress, 0.5F, 0.8F);
            float raiseProgressEnd = progress(raiseProgress, 0.8F, 1.0F);
            float swayProgress = progress(time, startSwayingTick, finishSwayingTick);
            // The elastic curve is reshaped by outCubic, so the lowering bounces before it
            // settles.
            float lowerProgress = outCubic(inOutElastic(
                    progress(time - 20.0F, startLoweringTick, finishLoweringTick)));
            // Raising back takes the last 5 ticks before its end tick.
            float raiseBackProgress = progress(time, finishRaisingBackTick - 5.0F,
                    finishRaisingBackTick);
            // Intensity climbs toward 2 as sway completes and is pulled back toward 0 as raising
            // back completes.
            float swayIntensity = 2.0F * outCirc(swayProgress)
                    - 2.0F * inCirc(raiseBackProgress);
            // Two sine waves at 19 and 30 degrees per tick give slow and fast sway, each scaled by
            // the intensity.
            float swayScaleSlow = class_3532.method_15374(time * 19.0F * 0.017453292F)
                    * swayIntensity;
            float swayScaleFast = class_3532.method_15374(time * 30.0F * 0.017453292F)
                    * swayIntensity;
            return new UseParams(raiseProgress, raiseProgressStart, raiseProgressMiddle,
                    raiseProgressEnd, swayProgress, lowerProgress, raiseBackProgress,
                    swayIntensity, swayScaleSlow, swayScaleFast);
        }
    }
}
