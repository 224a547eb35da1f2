/*
 * Gives squids the same aquatic-baby state as the dolphin mixin: two boolean synced keys for the
 * baby and age-locked flags, plain unsynced int fields for age, forced age, forced-age timer and
 * lock particle timer, and a versioned payload, all exposed through AquaticBabyCarrier to
 * AquaticBabyHooks. setAquaticAge is the one setter that updates synced data and calls a hook. A
 * ModifyConstant additionally lets the hooks change one constant used when the squid spawns ink.
 * defineAquaticBaby must run during synced-data setup before the keys are read or written.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1477;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyDataInitializer;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1477.class)
abstract class AquaticBabySquidMixin implements AquaticBabyCarrier, AquaticBabyDataInitializer,
        AppliedMixinMarkers.AquaticBabySquid {

    /**
     * Created for class_1477 with the same serializer as the lock key; only object equality
     * distinguishes them.
     */
    @Unique
    private static final class_2940<Boolean> BRECHER_BACKPORT$AQUATIC_BABY = class_2945.method_12791(
            class_1477.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> BRECHER_BACKPORT$AQUATIC_AGE_LOCKED = class_2945.method_12791(
            class_1477.class, class_2943.field_13323);

    @Unique
    private int brecherBackport$aquaticAge;

    @Unique
    private int brecherBackport$aquaticForcedAge;

    @Unique
    private int brecherBackport$aquaticForcedAgeTimer;

    @Unique
    private int brecherBackport$aquaticAgeLockParticleTimer;

    /**
     * Every squid starts with a fresh payload from VersionedTag.fresh(1) until the setter replaces
     * it.
     */
    @Unique
    private VersionedTag.Payload brecherBackport$aquaticAgePayload = VersionedTag.fresh(1);

    /**
     * Both flags default to false, so a new squid is an unlocked adult until changed.
     */
    @Override
    public void brecherBackport$defineAquaticBaby(class_2945.class_9222 builder) {
        builder.method_56912(BRECHER_BACKPORT$AQUATIC_BABY, false);
        builder.method_56912(BRECHER_BACKPORT$AQUATIC_AGE_LOCKED, false);
    }

    @Override
    public int brecherBackport$getAquaticAge() {
        return this.brecherBackport$aquaticAge;
    }

    /**
     * Age below zero means baby: -1 sets the synced flag true, 0 sets it false. The field is
     * updated before the hook runs so the hook sees the new age, and ageBoundaryReached gets old
     * and new values to detect crossings.
     */
    @Override
    public void brecherBackport$setAquaticAge(int age) {
        int oldAge = this.brecherBackport$aquaticAge;
        this.brecherBackport$aquaticAge = age;

        class_1477 squid = (class_1477) (Object) this;
        squid.method_5841().method_12778(BRECHER_BACKPORT$AQUATIC_BABY, age < 0);
        AquaticBabyHooks.ageBoundaryReached(squid, oldAge, age);
    }

    @Override
    public int brecherBackport$getAquaticForcedAge() {
        return this.brecherBackport$aquaticForcedAge;
    }

    /**
     * Plain field write: no synced update and no hook.
     */
    @Override
    public void brecherBackport$setAquaticForcedAge(int forcedAge) {
        this.brecherBackport$aquaticForcedAge = forcedAge;
    }

    @Override
    public int brecherBackport$getAquaticForcedAgeTimer() {
        return this.brecherBackport$aquaticForcedAgeTimer;
    }

    @Override
    public void brecherBackport$setAquaticForcedAgeTimer(int forcedAgeTimer) {
        this.brecherBackport$aquaticForcedAgeTimer = forcedAgeTimer;
    }

    /**
     * Lock state is stored only in synced data.
     */
    @Override
    public boolean brecherBackport$isAquaticAgeLocked() {
        return ((class_1477) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$AQUATIC_AGE_LOCKED);
    }

    @Override
    public void brecherBackport$setAquaticAgeLocked(boolean locked) {
        ((class_1477) (Object) this).method_5841().method_12778(BRECHER_BACKPORT$AQUATIC_AGE_LOCKED, locked);
    }

    @Override
    public int brecherBackport$getAquaticAgeLockParticleTimer() {
        return this.brecherBackport$aquaticAgeLockParticleTimer;
    }

    @Override
    public void brecherBackport$setAquaticAgeLockParticleTimer(int ticks) {
        this.brecherBackport$aquaticAgeLockParticleTimer = ticks;
    }

    /**
     * Reads the synced flag set by setAquaticAge rather than the age field.
     */
    @Override
    public boolean brecherBackport$isStoredAquaticBaby() {
        return ((class_1477) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$AQUATIC_BABY);
    }

    /**
     * Identity check so callers holding a generic key can match this class's baby key.
     */
    @Override
    public boolean brecherBackport$isAquaticBabyAccessor(class_2940<?> accessor) {
        return BRECHER_BACKPORT$AQUATIC_BABY.equals(accessor);
    }

    @Override
    public boolean brecherBackport$isAquaticAgeLockedAccessor(class_2940<?> accessor) {
        return BRECHER_BACKPORT$AQUATIC_AGE_LOCKED.equals(accessor);
    }

    @Override
    public VersionedTag.Payload brecherBackport$getAquaticAgePayload() {
        return this.brecherBackport$aquaticAgePayload;
    }

    @Override
    public void brecherBackport$setAquaticAgePayload(VersionedTag.Payload payload) {
        this.brecherBackport$aquaticAgePayload = payload;
    }

    /**
     * Replaces the third 0.3 literal (ordinal 2 counts from zero) in spawnInk with a value from
     * the hooks; the other 0.3 uses keep their value. require = 1 fails mixin application if that
     * literal is gone.
     */
    @ModifyConstant(
            method = "spawnInk()V",
            constant = @Constant(doubleValue = 0.3D, ordinal = 2),
            require = 1
    )
    private double brecherBackport$babyInkSpread(double adultBase) {
        class_1477 squid = (class_1477) (Object) this;
        // The vanilla value is passed through, so the hook can return it unchanged for adults.
        return AquaticBabyHooks.inkSpreadBase(squid, this, adultBase);
    }
}
