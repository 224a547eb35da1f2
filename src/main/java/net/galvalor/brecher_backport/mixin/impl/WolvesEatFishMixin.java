/*
 * Passes the result of Wolf.isFood through the fish-food filter, which sees both the stack and
 * vanilla's answer and returns the final one.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.wolves_eat_fish.WolvesEatFishBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Wolves take the fish the feature adds as food; the vanilla tag decides the rest. */
@Mixin(class_1493.class)
abstract class WolvesEatFishMixin implements AppliedMixinMarkers.WolvesEatFish {
    /**
     * At RETURN, vanilla's tag check has already produced its answer; cancellable is needed so
     * setReturnValue can replace it.
     */
    @Inject(method = "isFood", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$fishFood(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // Whatever the filter returns replaces vanilla's answer outright.
        cir.setReturnValue(WolvesEatFishBehavior.filterFoodResult(stack, cir.getReturnValue()));
    }
}
