/*
 * Changes the age scale and the body anchor offset for baby camels of the exact camel entity type
 * when the hitbox feature is enabled. The age scale becomes 0.6. The anchor offset is rebuilt from
 * the dimensions and scale, blending through a flex point during the sit and stand transitions.
 * Every other camel keeps the normal result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tiny_takeover.baby_models.hitboxes;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1299;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_7689;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.hitboxes.BabyHitboxDimensions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = {class_7689.class})
abstract class BabyHitboxCamelMixin {

    // The replacement 0.6 is fixed and does not depend on the original value.
    @ModifyReturnValue(method = {"getAgeScale()F"}, at = {@At("RETURN")}, require = 1)
    private float brecherBackport$terminalCamelBabyScale(float original) {
        class_7689 self = (class_7689) (Object) this;
        return brecherBackport$enabledBabyCamel(self)
                ? 0.6F
                : original;
    }

    // Replaces the body anchor offset for baby camels, interpolating through the sit/stand transition
    @Inject(method = {"getBodyAnchorAnimationYOffset(ZFLnet/minecraft/world/entity/EntityDimensions;F)D"},
            at = {@At("HEAD")}, cancellable = true, require = 1)
    private void brecherBackport$terminalCamelBabyBodyAnchor(boolean isFront,
            float partialTicks,
            class_4048 dimensions,
            float scale,
            CallbackInfoReturnable<Double> callback) {
        class_7689 self = (class_7689) (Object) this;
        if (!brecherBackport$enabledBabyCamel(self)) {
            return;
        }

        // Starts from the dimension height minus a fixed 0.09375, and each case below adds to this
        // base.
        double baseSitOffset = dimensions.comp_2186() - 0.09375D;
        // With a scale of 1, these give 1.43 for the height difference, 1.23 for the drop and 0.2
        // for the bottom point. The bottom point always works out to scale times 0.2.
        float sittingHeightDifference = scale * 1.43F;
        float verticalDrop = sittingHeightDifference - scale * 0.2F;
        float bottomPoint = sittingHeightDifference - verticalDrop;
        boolean inTransition = self.method_45351();
        boolean sitting = self.method_45350();
        if (inTransition) {
            // Sitting down lasts 40 ticks with its split at tick 28. Standing up lasts 52 ticks
            // with its split at tick 24 for the front and tick 32 for the back.
            int animationDuration = sitting ? 40 : 52;
            int halfPoint = 0;
            float flexPointOffset = 0.0F;
            if (sitting) {
                halfPoint = 28;
                flexPointOffset = isFront ? 0.5F : 0.1F;
            } else {
                halfPoint = isFront ? 24 : 32;
                flexPointOffset = isFront ? 0.6F : 0.35F;
            }

            // Pose time is clamped to 0 to the duration, so the part fraction stays between 0 and
            // 1.
            float poseTime = class_3532.method_15363((float) self.method_45355() + partialTicks, 0.0F, animationDuration);
            boolean firstPart = poseTime < halfPoint;
            // For example, when sitting at pose time 14, the first part applies with part 0.5. At
            // scale 1 the front flex point is 1.43 - 0.5 × 1.23 = 0.815, so the added offset is
            // the midpoint of 1.43 and 0.815, which is 1.1225.
            float part = firstPart
                    ? poseTime / halfPoint
                    : (poseTime - halfPoint) / (float) (animationDuration - halfPoint);
            float flexPoint = sittingHeightDifference - flexPointOffset * verticalDrop;
            baseSitOffset += sitting
                    ? class_3532.method_16439(
                    part,
                    firstPart ? sittingHeightDifference : flexPoint,
                    firstPart ? flexPoint : bottomPoint)
                    : class_3532.method_16439(
                    part,
                    firstPart ? bottomPoint - sittingHeightDifference : bottomPoint - flexPoint,
                    firstPart ? bottomPoint - flexPoint : 0.0F);
        }

        // A settled sitting camel rests at the bottom point. A settled standing camel adds
        // nothing.
        if (sitting && !inTransition) {
            baseSitOffset += bottomPoint;
        }

        callback.setReturnValue(baseSitOffset);
    }

    // All three conditions must hold. The type comparison is exact equality, so other entity types
    // fall through to the original behaviour.
    private static boolean brecherBackport$enabledBabyCamel(class_7689 camel) {
        return camel.method_5864() == class_1299.field_40116
                && camel.method_6109()
                && BabyHitboxDimensions.isEnabledFor(camel);
    }
}
