/*
 * Adds an age lock to every instance of the mixed-in ageable mob class, held in a Boolean synced
 * data entry. Two redirects of setAge drop the age change whenever
 * GoldenDandelionHooks.shouldFreeze returns true. Natural aging in aiStep also needs
 * BabyBehaviorHooks.mayAgeUp when the current age is below zero, while forced aging in ageUp
 * checks only the freeze. The entry must be defined through
 * brecherBackport$defineGoldenDandelionData before the lock getter or setter run.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1296;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior.BabyBehaviorHooks;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionCarrier;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionDataInitializer;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Adds the runtime age-lock state and applies it to ageable mob growth. */
@Mixin(class_1296.class)
abstract class GoldenDandelionAgeableMobMixin
    implements GoldenDandelionCarrier, GoldenDandelionDataInitializer,
    AppliedMixinMarkers.GoldenDandelionAgeableMob {
    /**
     * Boolean entry registered once for the mixed-in class; define gives it false, so new mobs
     * start unlocked.
     */
    @Unique
    private static final class_2940<Boolean> BRECHER_BACKPORT$AGE_LOCKED =
        class_2945.method_12791(class_1296.class, class_2943.field_13323);

    /**
     * Only stored and returned here; nothing in this class changes, saves or syncs it.
     */
    @Unique
    private int brecherBackport$ageLockParticleTimer;

    @Unique
    private VersionedTag.Payload brecherBackport$ageLockPayload = VersionedTag.fresh(1);

    @Override
    public void brecherBackport$defineGoldenDandelionData(class_2945.class_9222 builder) {
        builder.method_56912(BRECHER_BACKPORT$AGE_LOCKED, false);
    }

    /** Natural aging respects the age lock and, for babies, the baby-behavior age-up gate. */
    @Redirect(method = "aiStep()V", at = @At(
        value = "INVOKE",
        target = "Lnet/minecraft/world/entity/AgeableMob;setAge(I)V"))
    private void brecherBackport$honorNaturalAgingRules(class_1296 mob, int age) {
        // A current age of zero or more lets the change through; below zero, mayAgeUp(mob, true)
        // must also agree. For example, a mob at age -100 whose mayAgeUp returns false keeps -100
        // even when it is not frozen.
        boolean terminalAgeAllowsChange = mob.method_5618() >= 0
            || BabyBehaviorHooks.mayAgeUp(mob, true);
        // When either check fails the redirected setAge is simply not called, so the mob keeps its
        // current age for this step.
        if (!GoldenDandelionHooks.shouldFreeze(mob)
            && terminalAgeAllowsChange) {
            mob.method_5614(age);
        }
    }

    /** Forced aging only respects the age lock. */
    @Redirect(method = "ageUp(IZ)V", at = @At(
        value = "INVOKE",
        target = "Lnet/minecraft/world/entity/AgeableMob;setAge(I)V"))
    private void brecherBackport$honorAgeLockDuringForcedAging(class_1296 mob, int age) {
        // Unlike aiStep, babies here are not gated by mayAgeUp; only a frozen mob skips the age
        // change.
        if (!GoldenDandelionHooks.shouldFreeze(mob)) { mob.method_5614(age); }
    }

    @Override
    public boolean brecherBackport$isAgeLocked() {
        // The flag lives in this entity's method_5841() data, not a Java field; the setter below
        // writes the same entry.
        return ((class_1296) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$AGE_LOCKED);
    }

    @Override
    public void brecherBackport$setAgeLocked(boolean locked) {
        ((class_1296) (Object) this).method_5841().method_12778(BRECHER_BACKPORT$AGE_LOCKED, locked);
    }

    @Override
    public int brecherBackport$getAgeLockParticleTimer() {
        return brecherBackport$ageLockParticleTimer;
    }

    @Override
    public void brecherBackport$setAgeLockParticleTimer(int ticks) {
        brecherBackport$ageLockParticleTimer = ticks;
    }

    @Override
    public VersionedTag.Payload brecherBackport$getAgeLockPayload() {
        return brecherBackport$ageLockPayload;
    }

    @Override
    public void brecherBackport$setAgeLockPayload(VersionedTag.Payload payload) {
        brecherBackport$ageLockPayload = payload;
    }
}
