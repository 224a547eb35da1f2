/*
 * Holds the gated logic for baby squid, glow squid and dolphins: baby status, size scale and
 * dimensions, per-tick aging, feeding growth, the boat dismount at adulthood, baby selection while
 * spawning, and save and load delegation. On the client side the gate reads the synced client
 * feature state, and elsewhere the common feature registry. While the feature is off, a stored
 * negative age stays inert. The age lock only takes effect while the golden_dandelion feature is
 * enabled.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs;

import java.util.Objects;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1433;
import net.minecraft.class_1690;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4048;
import net.minecraft.class_5425;
import net.minecraft.class_9064;
import net.minecraft.class_9066;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * Shared behavior hooks for baby squid, glow squid and dolphins. A baby aquatic mob is stored
 * as a negative aquatic age; the mob mixins delegate their gated behavior to this class.
 */
public final class AquaticBabyHooks {
    public static final String FEATURE = AquaticBabyRegistrar.FEATURE;
    /**
     * tick moves a negative age up by one per server tick, so this value sets the baby period at
     * 24000 ticks.
     */
    public static final int BABY_START_AGE = -24_000;

    private static final String GOLDEN_DANDELION = "golden_dandelion";

    private AquaticBabyHooks() {
    }

    public static boolean enabled() { return CommonInit.features().isEnabled(FEATURE); }
    /**
     * The level's field_9236 flag picks the source: when it is set, ClientFeatureState answers;
     * otherwise CommonInit's features do.
     */
    public static boolean enabled(class_1309 entity) {
        return entity.method_37908().field_9236
                ? ClientFeatureState.current().isEnabled(FEATURE) : enabled();
    }
    /**
     * Both conditions are required, so a mob saved as a baby acts as an adult while the feature is
     * off, and its stored age is left unchanged.
     */
    public static boolean effectiveBaby(class_1309 entity, AquaticBabyCarrier carrier) {
        return enabled(entity) && carrier.brecherBackport$isStoredAquaticBaby();
    }

    /**
     * Dolphins scale to 0.65, while squid and glow squid scale to 0.5. Any non-baby, including a
     * stored baby with the feature off, stays at 1.0.
     */
    public static float ageScale(class_1309 entity, AquaticBabyCarrier carrier) {
        if (!effectiveBaby(entity, carrier)) return 1.0F;
        return entity instanceof class_1433 ? 0.65F : 0.5F;
    }

    public static double inkSpreadBase(class_1309 entity, AquaticBabyCarrier carrier, double vanillaBase) {
        return inkSpreadBase(effectiveBaby(entity, carrier), vanillaBase);
    }
    /**
     * A baby uses a fixed ink spread base of 0.1 instead of the vanilla value passed in.
     */
    static double inkSpreadBase(boolean activeBaby, double vanillaBase) {
        return activeBaby ? 0.1 : vanillaBase;
    }

    /**
     * Any entity that is not a class_1433 receives the squid dimensions.
     */
    public static class_4048 babyDimensions(class_1309 entity) {
        return entity instanceof class_1433 ? BabyDimensionsHolder.DOLPHIN : BabyDimensionsHolder.SQUID;
    }
    /**
     * Being a nested class, its constants are built when babyDimensions first touches it, not when
     * AquaticBabyHooks loads, so field_6087's dimensions are read at that first use.
     */
    private static final class BabyDimensionsHolder {
        private static final class_4048 SQUID = class_4048.method_18384(0.5F, 0.5F).method_55685(0.37F);
        private static final class_4048 DOLPHIN =
                class_1299.field_6087.method_18386().method_18383(0.65F).method_55685(0.09375F)
                        .method_55684(class_9066.method_55673().method_55682(class_9064.field_47743,
                                0.0F, 0.3125F, 0.0F));
    }

    /** Server-side aging and forced-growth feedback tick. */
    public static void tick(class_1308 self, AquaticBabyCarrier carrier) {
        // Aging and the feedback timer run only on the server and stop entirely while the feature
        // is off.
        if (self.method_37908().field_9236 || !enabled()) return;

        int forcedAgeTimer = carrier.brecherBackport$getAquaticForcedAgeTimer();
        // The timer drains even for dead or locked mobs. A particle is sent on each value
        // divisible by 4, so a fresh 40-tick timer emits at 40, 36 and so on down to 4, ten bursts
        // in all.
        if (forcedAgeTimer > 0) {
            if (forcedAgeTimer % 4 == 0 && self.method_37908() instanceof class_3218 world) {
                world.method_14199(class_2398.field_11211, self.method_23322(1.0),
                        self.method_23319() + 0.5, self.method_23325(1.0), 1, 0.0, 0.0, 0.0, 0.0);
            }
            carrier.brecherBackport$setAquaticForcedAgeTimer(forcedAgeTimer - 1);
        }
        // A dead mob stops aging, and a locked mob keeps its age, but only while golden_dandelion
        // is enabled.
        if (!self.method_5805() || ageLockEnabled() && carrier.brecherBackport$isAquaticAgeLocked()) return;
        int age = carrier.brecherBackport$getAquaticAge();
        // Age moves one tick toward zero from either side. Babies count up from negative values,
        // and a positive age, such as the forced age set by ageUp, counts down.
        if (age < 0) carrier.brecherBackport$setAquaticAge(age + 1);
        else if (age > 0) carrier.brecherBackport$setAquaticAge(age - 1);
    }

    public static void ageUp(class_1309 entity, AquaticBabyCarrier carrier, int deltaSeconds,
                             boolean fromFeeding) {
        if (ageLockEnabled(entity) && carrier.brecherBackport$isAquaticAgeLocked()) return;
        int oldAge = carrier.brecherBackport$getAquaticAge();
        // Seconds become ticks and the result is capped at 0, so feeding can finish the baby
        // period but never overshoot it. For example, oldAge -30 with deltaSeconds 5 gives min(0,
        // -30 + 100) = 0.
        int age = Math.min(0, oldAge + deltaSeconds * 20);
        carrier.brecherBackport$setAquaticAge(age);
        if (fromFeeding) {
            // Only the ticks actually gained after the cap are added, which is 30 in that example,
            // not 100.
            carrier.brecherBackport$setAquaticForcedAge(carrier.brecherBackport$getAquaticForcedAge()
                    + age - oldAge);
            // The feedback timer restarts only after it has run out, so repeated feeding does not
            // extend it.
            if (carrier.brecherBackport$getAquaticForcedAgeTimer() == 0) {
                carrier.brecherBackport$setAquaticForcedAgeTimer(40);
            }
        }
        // On reaching exactly 0, the age becomes the accumulated forced age, which tick then
        // counts back down.
        if (carrier.brecherBackport$getAquaticAge() == 0) {
            carrier.brecherBackport$setAquaticAge(carrier.brecherBackport$getAquaticForcedAge());
        }
    }

    /**
     * The lock blocks growth only when golden_dandelion is enabled on this side.
     */
    public static boolean canAgeUp(class_1309 entity, AquaticBabyCarrier carrier) {
        return effectiveBaby(entity, carrier)
                && (!ageLockEnabled(entity) || !carrier.brecherBackport$isAquaticAgeLocked());
    }

    public static void ageBoundaryReached(class_1308 self, int oldAge, int age) {
        // This acts only on the negative-to-nonnegative crossing, and only when the mob rides a
        // class_1690 whose method_49182 rejects it. In that case method_5848 dismounts the mob.
        if (oldAge < 0 && age >= 0 && enabled(self) && self.method_5765()
                && self.method_5854() instanceof class_1690 boat && !boat.method_49182(self)) {
            self.method_5848();
        }
    }

    /**
     * Whole seconds until adult are taken first, then ten percent, truncated. For example, 1000
     * ticks gives 50 seconds and then 5, and anything under 200 ticks yields 0.
     */
    public static int speedUpSecondsWhenFeeding(int ticksUntilAdult) {
        return (int) ((ticksUntilAdult / 20) * 0.1F);
    }

    public static class_1315 selectSpawn(class_1308 self, class_5425 level,
                                         class_1315 spawnGroupData) {
        // Without the feature or the carrier interface, the incoming group data passes through
        // untouched.
        if (!enabled() || !(self instanceof AquaticBabyCarrier carrier)) return spawnGroupData;
        // Dolphins roll a 10% baby chance and squid 5%. The chance is fixed by whichever mob
        // creates the group data.
        float babyChance = self instanceof class_1433 ? 0.1F : 0.05F;
        AquaticSpawnGroupData data;
        if (spawnGroupData == null) {
            data = new AquaticSpawnGroupData(babyChance);
        } else if (spawnGroupData instanceof AquaticSpawnGroupData aquaticData) {
            data = aquaticData;
        } else {
            // Group data of another type is returned unchanged, and no baby roll happens for that
            // mob.
            return spawnGroupData;
        }
        // groupSize starts at 0, so the mob that creates the data is never a baby. Later members
        // each roll the level's random value against babyChance.
        if (data.groupSize > 0 && level.method_8409().method_43057() <= data.babyChance) {
            carrier.brecherBackport$setAquaticAge(BABY_START_AGE);
        }
        // The count rises after the roll, so the next member passing this data back sees a nonzero
        // size.
        data.groupSize++;
        return data;
    }

    private static boolean ageLockEnabled() {
        return CommonInit.features().isEnabled(GOLDEN_DANDELION);
    }

    private static boolean ageLockEnabled(class_1309 entity) {
        return entity.method_37908().field_9236
                ? ClientFeatureState.current().isEnabled(GOLDEN_DANDELION) : ageLockEnabled();
    }

    public static void save(AquaticBabyCarrier carrier, class_2487 nbt) {
        // A mob that was never loaded has no payload, so a fresh one at the current SCHEMA is
        // used.
        VersionedTag.Payload base = Objects.requireNonNullElseGet(
                carrier.brecherBackport$getAquaticAgePayload(),
                () -> VersionedTag.fresh(AquaticBabyPersistence.SCHEMA));
        AquaticBabyPersistence.write(nbt, base, carrier.brecherBackport$getAquaticAge(),
                carrier.brecherBackport$getAquaticForcedAge(),
                carrier.brecherBackport$isAquaticAgeLocked());
    }
    public static void load(AquaticBabyCarrier carrier, class_2487 nbt) {
        // read prefers root keys over the payload, and the payload is kept so the next save writes
        // back into it.
        AquaticBabyPersistence.Loaded loaded = AquaticBabyPersistence.read(nbt);
        carrier.brecherBackport$setAquaticAgePayload(loaded.payload());
        carrier.brecherBackport$setAquaticForcedAge(loaded.forcedAge());
        carrier.brecherBackport$setAquaticAgeLocked(loaded.ageLocked());
        carrier.brecherBackport$setAquaticAge(loaded.age());
    }

    /**
     * groupSize is mutable because selectSpawn returns this same instance and increments it each
     * time it is passed back.
     */
    private static final class AquaticSpawnGroupData implements class_1315 {
        private final float babyChance;
        private int groupSize;
        private AquaticSpawnGroupData(float babyChance) { this.babyChance = babyChance; }
    }
}
