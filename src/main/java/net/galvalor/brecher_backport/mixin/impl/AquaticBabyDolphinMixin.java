/*
 * Stores baby-age state on dolphins for the aquatic-baby feature, implementing AquaticBabyCarrier
 * so AquaticBabyHooks and the interaction mixin can read and change it. Two boolean synced-data
 * keys hold the baby and age-locked flags, while age, forced age, forced-age timer and the lock
 * particle timer are plain fields and so are not synced. setAquaticAge keeps the synced baby flag
 * consistent with the age and reports the transition to the hooks. The keys must be defined
 * through defineAquaticBaby while the entity's synced data is built, before any getter or setter
 * here reads or writes them.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1433;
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

@Mixin(class_1433.class)
abstract class AquaticBabyDolphinMixin implements AquaticBabyCarrier, AquaticBabyDataInitializer,
        AppliedMixinMarkers.AquaticBabyDolphin {

    /**
     * Both keys are created for class_1433 with the same serializer; the accessor checks below
     * tell them apart by equals against these exact objects.
     */
    @Unique
    private static final class_2940<Boolean> BRECHER_BACKPORT$AQUATIC_BABY = class_2945.method_12791(
            class_1433.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Boolean> BRECHER_BACKPORT$AQUATIC_AGE_LOCKED = class_2945.method_12791(
            class_1433.class, class_2943.field_13323);

    @Unique
    private int brecherBackport$aquaticAge;

    @Unique
    private int brecherBackport$aquaticForcedAge;

    @Unique
    private int brecherBackport$aquaticForcedAgeTimer;

    @Unique
    private int brecherBackport$aquaticAgeLockParticleTimer;

    /**
     * Starts from VersionedTag.fresh(1) so a payload exists even if none is ever assigned through
     * the setter.
     */
    @Unique
    private VersionedTag.Payload brecherBackport$aquaticAgePayload = VersionedTag.fresh(1);

    /**
     * Both flags start false, so a new dolphin reads as an unlocked adult until setAquaticAge or
     * setAquaticAgeLocked changes them.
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
     * The age field is written first, then the synced flag, then the hook, so the hook sees the
     * new age through the getter. Example: -24000 sets the baby flag true; moving from -1 to 0
     * sets it false and hands both values to ageBoundaryReached.
     */
    @Override
    public void brecherBackport$setAquaticAge(int age) {
        int oldAge = this.brecherBackport$aquaticAge;
        this.brecherBackport$aquaticAge = age;

        class_1433 dolphin = (class_1433) (Object) this;
        dolphin.method_5841().method_12778(BRECHER_BACKPORT$AQUATIC_BABY, age < 0);
        AquaticBabyHooks.ageBoundaryReached(dolphin, oldAge, age);
    }

    @Override
    public int brecherBackport$getAquaticForcedAge() {
        return this.brecherBackport$aquaticForcedAge;
    }

    /**
     * Plain field write: no synced update and no hook call, unlike setAquaticAge.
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
     * The lock state lives only in synced data, not in a field.
     */
    @Override
    public boolean brecherBackport$isAquaticAgeLocked() {
        return ((class_1433) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$AQUATIC_AGE_LOCKED);
    }

    @Override
    public void brecherBackport$setAquaticAgeLocked(boolean locked) {
        ((class_1433) (Object) this).method_5841().method_12778(BRECHER_BACKPORT$AQUATIC_AGE_LOCKED, locked);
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
     * Reads the synced flag that setAquaticAge writes, not the age field itself.
     */
    @Override
    public boolean brecherBackport$isStoredAquaticBaby() {
        return ((class_1433) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$AQUATIC_BABY);
    }

    /**
     * Lets code holding only a generic data key recognise this class's baby key.
     */
    @Override
    public boolean brecherBackport$isAquaticBabyAccessor(class_2940<?> accessor) {
        return BRECHER_BACKPORT$AQUATIC_BABY.equals(accessor);
    }

    /**
     * Same identity check for the age-locked key.
     */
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
}
