/*
 * Routes each stat id given to the player's awardStat through StrawBedSleepHooks.sleptInStat, with
 * a flag telling whether a straw-bed sleep attempt is in progress; the hook picks the id that is
 * actually awarded.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepAttemptAccess;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
abstract class StrawBedPlayerMixin {
    /**
     Lets a straw-bed sleep attempt award the straw bed sleep stat instead of the vanilla one.
     */
    @ModifyVariable(
            method = "awardStat(Lnet/minecraft/resources/ResourceLocation;)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private class_2960 brecherBackport$awardStrawBedStat(class_2960 vanillaStat) {
        // A player that does not implement StrawBedSleepAttemptAccess counts as no straw-bed
        // attempt. Every awarded stat passes through here, not just sleep stats, so SLEEP_STAT is
        // fetched on each call.
        boolean strawBedAttempt = this instanceof StrawBedSleepAttemptAccess access
                && access.brecherBackport$isStrawBedSleepAttempt();
        return StrawBedSleepHooks.sleptInStat(strawBedAttempt, vanillaStat, StrawBedContent.SLEEP_STAT.get());
    }
}
