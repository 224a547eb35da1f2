/*
 * Widens the static wasBlockPlacementAttempt check of class_3244 when "placement_ceiling_feedback"
 * is enabled, so that stacks whose item is a class_1786 or class_1778 can also count. It acts only
 * after vanilla has returned false. In that case the answer becomes the negation of
 * EntityItemCooldowns.useResult, given the player, the stack and the method_7357().method_7904
 * value for the stack's item.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import net.minecraft.class_1778;
import net.minecraft.class_1786;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3244.class)
abstract class FirePlacementFeedbackMixin {
    @Inject(
            method = "wasBlockPlacementAttempt",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private static void brecherBackport$includeFireStarters(
            class_3222 player,
            class_1799 stack,
            CallbackInfoReturnable<Boolean> callback) {
        // A vanilla true is never overridden; only a false answer for the two item types is
        // reconsidered.
        if (!callback.getReturnValue()
                && CommonInit.features().isEnabled("placement_ceiling_feedback")
                && (stack.method_7909() instanceof class_1786 || stack.method_7909() instanceof class_1778)) {
            // The result is true exactly when useResult returns false for these arguments.
            callback.setReturnValue(!EntityItemCooldowns.useResult(player, stack, player.method_7357().method_7904(stack.method_7909())));
        }
    }
}
