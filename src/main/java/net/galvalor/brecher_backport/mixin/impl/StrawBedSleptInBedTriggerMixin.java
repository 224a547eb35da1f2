package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepAttemptAccess;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * SLEPT_IN_BED is a PlayerTrigger fired from a lambda inside ServerPlayer.startSleepInBed, the only
 * player trigger fired while a straw-bed attempt is marked, so the trigger itself is gated.
 */
@Mixin(targets = "net.minecraft.advancements.critereon.PlayerTrigger")
abstract class StrawBedSleptInBedTriggerMixin {
    @Inject(method = "trigger(Lnet/minecraft/server/level/ServerPlayer;)V", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$skipStrawBedCriterion(class_3222 player, CallbackInfo callback) {
        if (player instanceof StrawBedSleepAttemptAccess access
                && !StrawBedSleepHooks.shouldTriggerSleptInBedCriterion(access.brecherBackport$isStrawBedSleepAttempt())) {
            callback.cancel();
        }
    }
}
