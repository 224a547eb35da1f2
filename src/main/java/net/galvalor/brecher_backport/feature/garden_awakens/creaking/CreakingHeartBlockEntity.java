package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity.Creaking;

import org.jetbrains.annotations.Nullable;

/**
 * Spawns and keeps the heart's protecting Creaking. The protector is remembered by UUID, saved
 * through CreakingHeartPersistence, and resolved to the live entity when the level has it. When a
 * player hurts the protector the heart groans for a while; when the night ends, the protector
 * wanders too far or a player is stuck in it, the protector crumbles.
 */
public final class CreakingHeartBlockEntity extends class_2586 {
    /** A player must be this close before a protector is spawned. */
    private static final double PLAYER_DETECTION_RANGE = 32.0;
    private static final int SPAWN_RANGE_XZ = 16;
    private static final int SPAWN_RANGE_Y = 8;
    private static final int ATTEMPTS_PER_SPAWN = 5;
    private static final int UPDATE_TICKS = 20;
    private static final int UPDATE_TICKS_VARIANCE = 5;
    private static final int HURT_CALL_TOTAL_TICKS = 100;
    private static final int HURT_CALL_INTERVAL = 10;
    /**
     * A saved protector may not be loaded yet when the heart first ticks; it is only given up
     * once this many ticks have passed without finding it.
     */
    private static final int TICKS_GRACE_PERIOD = 30;

    /** Indices into CreakingContent.HEART_SOUND_PATHS. */
    private static final int HURT_SOUND = 3;
    private static final int SPAWN_SOUND = 6;

    @Nullable
    private UUID protectorId;
    @Nullable
    private Creaking protector;
    private VersionedTag.Payload persistencePayload = VersionedTag.fresh(CreakingHeartPersistence.SCHEMA);
    private long ticksExisted;
    private int ticker;
    private int emitter;
    private int outputSignal;

    public CreakingHeartBlockEntity(class_2338 pos, class_2680 state) {
        super(CreakingContent.HEART_BLOCK_ENTITY.get(), pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, CreakingHeartBlockEntity heart) {
        if (!(level instanceof class_3218 serverLevel) || !enabled()) {
            return;
        }
        heart.ticksExisted++;
        int signal = heart.comparatorSignal();
        if (heart.outputSignal != signal) {
            heart.outputSignal = signal;
            level.method_8455(pos, state.method_26204());
        }
        if (heart.emitter > 0) {
            heart.groan(serverLevel, pos);
            heart.emitter--;
        }
        if (heart.ticker-- >= 0) {
            return;
        }
        heart.ticker = UPDATE_TICKS + level.field_9229.method_43048(UPDATE_TICKS_VARIANCE);

        Optional<Creaking> current = heart.resolveProtector(serverLevel);
        if (current.isPresent()) {
            Creaking creaking = current.get();
            boolean active = CreakingHeartBlock.isNaturalNight(level);
            double distance = distance(creaking, pos);
            if (CreakingHeartBehavior.shouldRemoveProtector(active, creaking.method_5947(), distance,
                    creaking.playerIsStuckInYou())) {
                heart.removeProtector();
            }
        } else if (state.method_11654(CreakingHeartBlock.STATE) == CreakingHeartState.AWAKE
                && heart.protectorId == null
                && level.method_8407() != class_1267.field_5801
                && level.method_8450().method_8355(class_1928.field_19390)
                && nearestPlayerWithin(serverLevel, pos, PLAYER_DETECTION_RANGE)) {
            Creaking spawned = spawnProtector(serverLevel, pos);
            if (spawned != null) {
                heart.setProtector(spawned);
                spawned.playSpawnSound();
                level.method_8396(null, pos, CreakingContent.HEART_SOUNDS.get(SPAWN_SOUND).get(),
                        class_3419.field_15245, 1.0F, 1.0F);
            }
        }

        // Losing the logs uproots the heart only once no protector holds it any more.
        class_2680 updated = CreakingHeartBlock.updateState(state, level, pos, heart.hasProtector());
        if (updated != state) {
            level.method_8652(pos, updated, 3);
        }
    }

    /** True when this heart's protector is exactly that creaking. */
    public boolean isProtector(Creaking creaking) {
        return this.protector == creaking
                || (this.protectorId != null && this.protectorId.equals(creaking.method_5667()));
    }

    /**
     * Called by the protector when a player is to blame for hurting it: the heart groans for
     * HURT_CALL_TOTAL_TICKS, one call every HURT_CALL_INTERVAL ticks. A call already in progress
     * is not restarted.
     */
    public void creakingHurt() {
        if (this.emitter <= 0 && enabled()) {
            this.emitter = HURT_CALL_TOTAL_TICKS;
        }
    }

    boolean hasProtector() {
        return this.protectorId != null;
    }

    /** Redstone signal from the distance to the protector: 15 next to the heart, 0 from 32 on. */
    int comparatorSignal() {
        if (this.protector == null || this.protector.method_31481()) {
            return CreakingHeartBehavior.comparatorSignal(false, 0.0);
        }
        return CreakingHeartBehavior.comparatorSignal(true, distance(this.protector, this.method_11016()));
    }

    /**
     * Each call sounds from a point that moves from the protector back towards the heart, and
     * grows quieter as the groaning ends.
     */
    private void groan(class_3218 level, class_2338 pos) {
        if (this.emitter % HURT_CALL_INTERVAL != 0) {
            return;
        }
        class_243 heartCenter = class_243.method_24953(pos);
        class_243 source = this.protector != null && !this.protector.method_31481()
                ? this.protector.method_5829().method_1005()
                : heartCenter;
        float progress = 0.2F + 0.8F * (HURT_CALL_TOTAL_TICKS - this.emitter) / (float) HURT_CALL_TOTAL_TICKS;
        class_243 point = heartCenter.method_1020(source).method_1021(progress).method_1019(source);
        float volume = this.emitter / 2.0F / HURT_CALL_TOTAL_TICKS + 0.5F;
        level.method_8396(null, class_2338.method_49638(point), CreakingContent.HEART_SOUNDS.get(HURT_SOUND).get(),
                class_3419.field_15245, volume, 1.0F);
    }

    private Optional<Creaking> resolveProtector(class_3218 level) {
        if (this.protectorId == null) {
            return Optional.empty();
        }
        if (this.protector != null && !this.protector.method_31481()) {
            return Optional.of(this.protector);
        }
        class_1297 entity = level.method_14190(this.protectorId);
        if (entity instanceof Creaking creaking) {
            this.protector = creaking;
            return Optional.of(creaking);
        }
        // Past the grace period a missing protector is taken as gone for good.
        if (this.ticksExisted >= TICKS_GRACE_PERIOD) {
            this.clearProtector();
        }
        return Optional.empty();
    }

    private void setProtector(Creaking creaking) {
        this.protector = creaking;
        this.protectorId = creaking.method_5667();
        this.method_5431();
    }

    private void clearProtector() {
        this.protector = null;
        this.protectorId = null;
        this.method_5431();
    }

    /** The protector crumbles; the heart stays and may spawn a new one the next night. */
    private void removeProtector() {
        if (this.protector != null && !this.protector.method_31481()) {
            this.protector.tearDown();
        }
        this.clearProtector();
    }

    /**
     * Tries a few random spots around the heart and spawns on the first one with solid ground
     * and room for a 3-block-tall mob.
     */
    @Nullable
    private static Creaking spawnProtector(class_3218 level, class_2338 heartPos) {
        class_5819 random = level.field_9229;
        for (int attempt = 0; attempt < ATTEMPTS_PER_SPAWN; attempt++) {
            class_2338 candidate = heartPos.method_10069(
                    random.method_39332(-SPAWN_RANGE_XZ, SPAWN_RANGE_XZ),
                    SPAWN_RANGE_Y,
                    random.method_39332(-SPAWN_RANGE_XZ, SPAWN_RANGE_XZ));
            class_2338 ground = findGround(level, candidate);
            if (ground == null) {
                continue;
            }
            if (!(CreakingContent.ENTITY_TYPE.get().method_5883(level) instanceof Creaking creaking)) {
                return null;
            }
            creaking.method_5725(ground, 0.0F, 0.0F);
            creaking.setTransient(heartPos);
            if (level.method_8649(creaking)) {
                return creaking;
            }
        }
        return null;
    }

    /** Scans down from the candidate for a solid top face with three free blocks above it. */
    @Nullable
    private static class_2338 findGround(class_3218 level, class_2338 start) {
        class_2338 pos = start;
        for (int step = 0; step <= SPAWN_RANGE_Y * 2; step++) {
            class_2338 below = pos.method_10074();
            if (level.method_8320(below).method_26206(level, below, class_2350.field_11036)
                    && level.method_22347(pos) && level.method_22347(pos.method_10084())
                    && level.method_22347(pos.method_10086(2))) {
                return pos;
            }
            pos = below;
        }
        return null;
    }

    private static double distance(Creaking creaking, class_2338 pos) {
        return Math.sqrt(creaking.method_19538().method_1025(class_243.method_24953(pos)));
    }

    private static boolean nearestPlayerWithin(class_3218 level, class_2338 pos, double range) {
        class_243 center = class_243.method_24953(pos);
        for (class_1657 player : level.method_18456()) {
            if (!player.method_7325() && player.method_19538().method_1025(center) <= range * range) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        CreakingHeartPersistence.Loaded loaded = CreakingHeartPersistence.readForLoad(nbt);
        this.persistencePayload = loaded.payload();
        this.protectorId = loaded.protector().orElse(null);
        this.protector = null;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        CreakingHeartPersistence.write(nbt, this.persistencePayload, Optional.ofNullable(this.protectorId));
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled(CreakingContent.CREAKING_HEART);
    }
}
