/*
 * After class_1841's use returns, sends a message to a class_3222 player when
 * "placement_ceiling_feedback" is on. The checks use the first class_3965 local of use: its
 * method_17783() must not be field_1333, its block's method_10264() must be at least
 * method_31600() minus 1, and the returned result's method_5467().method_23665() must be false.
 * The message is the "build.tooHigh" translatable component with that same limit as its argument.
 * It is styled with field_1061 and sent with true as the second argument.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1841;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.galvalor.brecher_backport.CommonInit;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1841.class)
abstract class LilyPadPlacementFeedbackMixin {
    /**
     * At RETURN, getReturnValue() is the result use is about to return; it is only read, so
     * cancellable is not needed.
     */
    @Inject(
            method = "use",
            at = @At("RETURN"),
            require = 1
    )
    private void brecherBackport$reportCeiling(
            class_1937 level,
            class_1657 player,
            class_1268 hand,
            CallbackInfoReturnable<class_1271<class_1799>> callback,
            @Local(ordinal = 0) class_3965 hit) {
        // Example: with method_31600() returning 320 the threshold is 319, so a hit block at 319
        // or above qualifies, and 319 is the message argument. Only class_3222 players are
        // considered.
        if (player instanceof class_3222 serverPlayer
                && CommonInit.features().isEnabled("placement_ceiling_feedback")
                && hit.method_17783() != class_239.class_240.field_1333
                && hit.method_17777().method_10264() >= level.method_31600() - 1
                && !callback.getReturnValue().method_5467().method_23665()) {
            serverPlayer.method_43502(class_2561.method_43469(
                            "build.tooHigh",
                            level.method_31600() - 1)
                    .method_27692(class_124.field_1061), true);
        }
    }
}
