/*
 * Toggles, persists and animates a per-mob age lock that a player sets by using a golden dandelion
 * on a baby. tryInteract is the entry point. When the feature is on and the mob is a supported
 * baby whose particle timer has run out, it flips the lock, resets the baby age and starts a
 * 40-tick particle timer. tick then counts that timer down once per call, broadcasting a particle
 * on even values from a class_3218 level. Lock and timer state live on the entity behind carrier
 * interfaces, with sulfur cubes and aquatic babies using their own accessors. save and load move
 * the lock through GoldenDandelionPersistence.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7110;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyHooks;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;
import net.galvalor.brecher_backport.registry.ModContent;

public final class GoldenDandelionHooks {
    /**
     * Length of the particle window after each use. tryInteract refuses while the timer is
     * non-zero, so this also spaces out toggles. With the even-value rule in
     * shouldBroadcastParticle, 40 ticks give 20 particles, at timer values 40, 38, …, 2.
     */
    public static final int PARTICLE_TICKS = 40;

    private GoldenDandelionHooks() {
    }

    /**
     * Feature flag from CommonInit's feature set. enabled(entity) uses it whenever the entity's
     * level does not have field_9236 set.
     */
    public static boolean enabled() {
        return CommonInit.features().isEnabled(GoldenDandelionRegistrar.FEATURE);
    }

    /**
     * Picks the flag source by side: a level with field_9236 set reads ClientFeatureState, and any
     * other level reads the common flag.
     */
    public static boolean enabled(class_1308 entity) {
        return entity.method_37908().field_9236
            ? ClientFeatureState.current().isEnabled(GoldenDandelionRegistrar.FEATURE)
            : enabled();
    }

    /**
     * Only class_1296, class_7110 and AquaticBabyCarrier entities take part. tryInteract and tick
     * both return early for anything else.
     */
    public static boolean supports(class_1308 entity) {
        return entity instanceof class_1296
            || entity instanceof class_7110
            || entity instanceof AquaticBabyCarrier;
    }

    /**
     * Order matters: SulfurCube and AquaticBabyCarrier are checked before GoldenDandelionCarrier,
     * so such an entity reads its own specialised flag. Anything matching none of the three
     * reports unlocked.
     */
    public static boolean locked(class_1308 entity) {
        if (entity instanceof SulfurCube cube) {
            return cube.isAgeLocked();
        }
        if (entity instanceof AquaticBabyCarrier carrier) {
            return carrier.brecherBackport$isAquaticAgeLocked();
        }
        return entity instanceof GoldenDandelionCarrier carrier && carrier.brecherBackport$isAgeLocked();
    }

    /**
     * Uses the same dispatch order as locked, so a write and a later read hit the same flag.
     * Entities of none of the three kinds are left unchanged.
     */
    public static void setLocked(class_1308 entity, boolean locked) {
        if (entity instanceof SulfurCube cube) {
            cube.setAgeLocked(locked);
        } else if (entity instanceof AquaticBabyCarrier carrier) {
            carrier.brecherBackport$setAquaticAgeLocked(locked);
        } else if (entity instanceof GoldenDandelionCarrier carrier) {
            carrier.brecherBackport$setAgeLocked(locked);
        }
    }

    /**
     * Frozen means the feature is on for the entity's side and its lock is set. Turning the
     * feature off stops freezing locked mobs but leaves their stored lock in place.
     */
    public static boolean shouldFreeze(class_1296 ageable) {
        return enabled(ageable) && locked(ageable);
    }

    public static boolean shouldFreeze(class_1308 entity) {
        return enabled(entity) && locked(entity);
    }

    public static boolean canAgeUp(class_1296 ageable) {
        return ageable.method_6109() && !shouldFreeze(ageable);
    }

    /**
     * Works on plain flags with no entity access. The golden dandelion is usable only when the
     * panda is neither scared nor on its back and the baby is holding one.
     */
    public static boolean pandaMayUseGoldenDandelion(
        boolean scared,
        boolean onBack,
        boolean babyHoldingGoldenDandelion
    ) {
        return !scared && !onBack && babyHoldingGoldenDandelion;
    }

    /**
     * With the feature off, despawning follows otherVanillaConditions alone. With it on, an
     * age-locked or persistence-required llama also stays. Example: conditions true, feature on,
     * unlocked and not persistent gives true; setting ageLocked to true gives false.
     */
    public static boolean traderLlamaCanDespawn(
        boolean otherVanillaConditions,
        boolean persistenceRequired,
        boolean featureEnabled,
        boolean ageLocked
    ) {
        return otherVanillaConditions
            && (!featureEnabled || (!ageLocked && !persistenceRequired));
    }

    /**
     * Broadcasts only from the server level, and only on positive even timer values, which halves
     * the particle rate. Odd values and zero emit nothing.
     */
    static boolean shouldBroadcastParticle(int timer, boolean serverSide) {
        return serverSide && timer > 0 && timer % 2 == 0;
    }

    /**
     * Steps down by one and clamps at zero: 1 becomes 0, and 0 or any negative value stays 0.
     */
    static int nextParticleTimer(int timer) {
        return Math.max(0, timer - 1);
    }

    /**
     * Returns null whenever the use does not apply, which leaves the result to the caller.
     */
    public static class_1269 tryInteract(class_1308 entity, class_1657 player, class_1268 hand) {
        if (!enabled(entity) || !supports(entity)) {
            return null;
        }
        class_1799 stack = player.method_5998(hand);
        // All four must pass: the held stack is the golden dandelion item, the mob is a baby, its
        // previous particle window has ended, and its type is not in CANNOT_BE_AGE_LOCKED.
        if (!stack.method_31574(ModContent.GOLDEN_DANDELION_ITEM.get())
            || !isBaby(entity)
            || particleTimer(entity) != 0
            || entity.method_5864().method_20210(GoldenDandelionRegistrar.CANNOT_BE_AGE_LOCKED)) {
            return null;
        }
        // Each use flips the lock, so a locked baby becomes unlocked and the reverse. Both
        // directions reset the baby age through resetBabyAge.
        boolean nextLocked = !locked(entity);
        GoldenDandelionHooks.setLocked(entity, nextLocked);
        resetBabyAge(entity);
        setParticleTimer(entity, PARTICLE_TICKS);
        stack.method_57008(1, player);
        if (nextLocked) {
            entity.method_5971();
        }
        // Sound plays only when the level does not have field_9236 set. It picks the use or unuse
        // sound by the new lock state.
        if (!entity.method_37908().field_9236) {
            class_3414 sound = nextLocked
                ? ModContent.GOLDEN_DANDELION_USE.get()
                : ModContent.GOLDEN_DANDELION_UNUSE.get();
            entity.method_37908().method_8396(
                null, entity.method_24515(), sound, class_3419.field_15248, 1.0F, 1.0F
            );
        }
        // Both sides return a non-null result, with method_29236 given the field_9236 value.
        return class_1269.method_29236(entity.method_37908().field_9236);
    }

    /**
     * Returns right away when the timer is zero or below, so idle mobs cost only the flag and
     * timer reads.
     */
    public static void tick(class_1308 entity) {
        if (!enabled(entity) || !supports(entity)) {
            return;
        }
        int timer = particleTimer(entity);
        if (timer <= 0) {
            return;
        }
        // The instanceof class_3218 test serves as the server-side flag and guarantees that the
        // cast on the next line succeeds.
        if (shouldBroadcastParticle(timer, entity.method_37908() instanceof class_3218)) {
            var level = (class_3218) entity.method_37908();
            // Locked mobs get their particle 0.2 higher. The value passed to method_23323 is (2r −
            // 1) × 0.2 for the random r; for example, r = 0.75 gives 0.1, and the entity height
            // plus the lock offset is then added.
            float yOffset = locked(entity) ? 0.2F : 0.0F;
            var position = new class_243(
                entity.method_23322(1.0),
                entity.method_23323((2.0 * entity.method_59922().method_43058() - 1.0) * 0.2)
                    + entity.method_17682() + yOffset,
                entity.method_23325(1.0)
            );
            // The particle type is re-read from the current lock: PAUSE_MOB_GROWTH when locked,
            // RESET_MOB_GROWTH otherwise.
            level.method_14199(
                particle(locked(entity)),
                position.field_1352,
                position.field_1351,
                position.field_1350,
                1,
                0.0,
                0.0,
                0.0,
                0.0
            );
        }
        // Steps the timer down on every call, including client-side calls that skip the broadcast.
        setParticleTimer(entity, nextParticleTimer(timer));
    }

    /**
     * When the carrier holds no payload yet, a fresh VersionedTag at SCHEMA is used instead, so
     * write never receives null.
     */
    public static void save(GoldenDandelionCarrier carrier, class_2487 root) {
        GoldenDandelionPersistence.write(
            root,
            Objects.requireNonNullElseGet(
                carrier.brecherBackport$getAgeLockPayload(),
                () -> VersionedTag.fresh(GoldenDandelionPersistence.SCHEMA)
            ),
            carrier.brecherBackport$isAgeLocked()
        );
    }

    /**
     * Restores both the stored payload and the lock flag. save later reuses that payload as its
     * base.
     */
    public static void load(GoldenDandelionCarrier carrier, class_2487 root) {
        var loaded = GoldenDandelionPersistence.read(root);
        carrier.brecherBackport$setAgeLockPayload(loaded.payload());
        carrier.brecherBackport$setAgeLocked(loaded.locked());
    }

    /**
     * class_7110 entities always count as babies. Aquatic carriers defer to
     * AquaticBabyHooks.effectiveBaby.
     */
    private static boolean isBaby(class_1308 entity) {
        if (entity instanceof class_1296 ageable) {
            return ageable.method_6109();
        }
        if (entity instanceof class_7110) {
            return true;
        }
        return entity instanceof AquaticBabyCarrier carrier && AquaticBabyHooks.effectiveBaby(entity, carrier);
    }

    /**
     * Sets the age to −24,000 for class_1296 and aquatic carriers, but to 0 for class_7110 through
     * GoldenDandelionTadpoleAccess. Other kinds are left unchanged.
     */
    private static void resetBabyAge(class_1308 entity) {
        if (entity instanceof class_1296 ageable) {
            ageable.method_5614(-24_000);
        } else if (entity instanceof class_7110) {
            ((GoldenDandelionTadpoleAccess) entity).brecherBackport$setTadpoleAge(0);
        } else if (entity instanceof AquaticBabyCarrier carrier) {
            carrier.brecherBackport$setAquaticAge(-24_000);
        }
    }

    /**
     * Aquatic carriers keep a separate timer. Every other entity is cast to
     * GoldenDandelionCarrier, so callers check supports first, as tryInteract and tick do.
     */
    private static int particleTimer(class_1308 entity) {
        if (entity instanceof AquaticBabyCarrier carrier) {
            return carrier.brecherBackport$getAquaticAgeLockParticleTimer();
        }
        return ((GoldenDandelionCarrier) entity).brecherBackport$getAgeLockParticleTimer();
    }

    private static void setParticleTimer(class_1308 entity, int ticks) {
        if (entity instanceof AquaticBabyCarrier carrier) {
            carrier.brecherBackport$setAquaticAgeLockParticleTimer(ticks);
        } else {
            ((GoldenDandelionCarrier) entity).brecherBackport$setAgeLockParticleTimer(ticks);
        }
    }

    /**
     * Casts the registered particle type to class_2394, so it can be passed straight to
     * method_14199.
     */
    private static class_2394 particle(boolean lock) {
        return (class_2394) (lock ? (class_2396<?>) ModContent.PAUSE_MOB_GROWTH.get()
            : (class_2396<?>) ModContent.RESET_MOB_GROWTH.get());
    }
}
