package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.datafixers.util.Either;

import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepAttemptAccess;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Marks a player's sleep attempt on an active straw bed for as long as startSleepInBed runs: the
 * SLEEP_IN_BED stat (StrawBedPlayerMixin) and the SLEPT_IN_BED criterion
 * (StrawBedSleptInBedTriggerMixin) are both given inside it, on success.
 */
@Mixin(class_3222.class)
abstract class StrawBedServerPlayerMixin implements StrawBedSleepAttemptAccess {
    @Unique
    private boolean brecherBackport$strawBedSleepAttempt;

    @Override
    public boolean brecherBackport$isStrawBedSleepAttempt() {
        return brecherBackport$strawBedSleepAttempt;
    }

    @Inject(method = "startSleepInBed(Lnet/minecraft/core/BlockPos;)Lcom/mojang/datafixers/util/Either;", at = @At("HEAD"))
    private void brecherBackport$beginStrawBedAttempt(class_2338 pos, CallbackInfoReturnable<Either<?, ?>> callback) {
        class_3222 player = (class_3222) (Object) this;
        brecherBackport$strawBedSleepAttempt = StrawBedSleepHooks.isActiveStrawBed(player.method_37908(), pos);
    }

    /** Cleared on every return, so no later stat or criterion counts as a straw-bed one. */
    @Inject(method = "startSleepInBed(Lnet/minecraft/core/BlockPos;)Lcom/mojang/datafixers/util/Either;", at = @At("RETURN"))
    private void brecherBackport$endStrawBedAttempt(class_2338 pos, CallbackInfoReturnable<Either<?, ?>> callback) {
        brecherBackport$strawBedSleepAttempt = false;
    }
}
