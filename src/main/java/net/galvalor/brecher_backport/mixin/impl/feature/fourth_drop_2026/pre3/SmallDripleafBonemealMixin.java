/*
 * Guards bonemeal on class_5808 when "small_dripleaf_bonemeal_guard" is in effect.
 * isValidBonemealTarget is answered outright by the helper in place of vanilla's answer.
 * performBonemeal is cancelled at its head when the helper returns false. The helper accepts only
 * a state of this block whose neighbour, found through method_54779() of its field_12533 value, is
 * also this block and carries method_54780() of that value. With the feature off, both methods run
 * unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_5808;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5808.class)
abstract class SmallDripleafBonemealMixin {
    @Inject(
            method = "isValidBonemealTarget",
            at = @At("HEAD"),
            cancellable = true
    )
    private void brecherBackport$validateOtherHalf(
            class_4538 level,
            class_2338 position,
            class_2680 state,
            CallbackInfoReturnable<Boolean> callback) {
        // setReturnValue cancels vanilla, so with the feature on none of vanilla's own checks are
        // applied; the helper alone decides.
        if (FeatureStateAccess.effective().isEnabled("small_dripleaf_bonemeal_guard")) {
            callback.setReturnValue(brecherBackport$hasOppositeHalf(level, position, state));
        }
    }

    @Inject(
            method = "performBonemeal",
            at = @At("HEAD"),
            cancellable = true
    )
    private void brecherBackport$requireOtherHalf(
            class_3218 level,
            class_5819 random,
            class_2338 position,
            class_2680 state,
            CallbackInfo callback) {
        // The helper is checked again here, so a call whose state fails it does nothing even if
        // isValidBonemealTarget was not consulted.
        if (FeatureStateAccess.effective().isEnabled("small_dripleaf_bonemeal_guard")
                && !brecherBackport$hasOppositeHalf(level, position, state)) {
            callback.cancel();
        }
    }

    @Unique
    private boolean brecherBackport$hasOppositeHalf(class_4538 level, class_2338 position, class_2680 state) {
        class_5808 block = (class_5808) (Object) this;
        // A state of another block fails at once, before field_12533 is read from it.
        if (!state.method_27852(block)) {
            return false;
        }
        class_2756 half = state.method_11654(class_2741.field_12533);
        // The neighbour position is position.method_10093 applied to method_54779() of this
        // state's half, and its state is read from level.
        class_2680 otherHalf = level.method_8320(position.method_10093(half.method_54779()));
        // Both conditions must hold; a neighbour of another block, or one carrying any value other
        // than method_54780(), makes the helper return false.
        return otherHalf.method_27852(block)
                && otherHalf.method_11654(class_2741.field_12533) == half.method_54780();
    }
}
