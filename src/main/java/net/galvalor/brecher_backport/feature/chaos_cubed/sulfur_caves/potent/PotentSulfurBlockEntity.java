package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_3612;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * The clock of a potent sulfur block. Under still water it gives off gas that makes creatures
 * above it nauseous; over a periodic heat source it counts down, erupts for a while and starts
 * counting again; over a continuous one it erupts without end. An eruption throws creatures in
 * the water column up out of it, as long as the water above is no deeper than
 * PotentSulfurBlock.ALLOWED_WATER_BLOCKS_ABOVE. The countdown is saved; -1 means not yet drawn.
 */
public class PotentSulfurBlockEntity extends class_2586 {
    /** Shortest and longest wait between two periodic eruptions, in ticks. */
    static final int MIN_COUNTDOWN = 400;
    static final int MAX_COUNTDOWN = 1200;
    /** How long one periodic eruption lasts, in ticks. */
    static final int ERUPTION_TICKS = 80;
    /** Nausea is given this often, and lasts long enough to bridge the gap. */
    static final int NAUSEA_INTERVAL = 10;
    static final int NAUSEA_TICKS = 200;
    /** How far above the water surface an eruption still throws creatures. */
    static final int LAUNCH_HEIGHT_ABOVE_WATER = 2;
    static final double LAUNCH_SPEED = 0.8;
    /** How often the looping eruption sounds and geyser particles repeat, in ticks. */
    static final int EFFECT_INTERVAL = 20;

    private final PotentSulfurSoundSet sounds;
    private VersionedTag.Payload payload = VersionedTag.fresh(PotentSulfurPersistence.SCHEMA);
    private int countdown = -1;
    /** Game time the current eruption began; -1 when none has been recorded. */
    private long eruptionTick = -1L;

    public PotentSulfurBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, PotentSulfurSoundSet sounds) {
        super(type, pos, state);
        this.sounds = sounds;
    }

    /** Makes the next dormant tick draw a fresh wait. */
    public void resetCountdown() {
        this.countdown = -1;
        method_5431();
    }

    public void setEruptionTick(long tick) {
        this.eruptionTick = tick;
    }

    public int waitingCountdown() {
        return this.countdown;
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        PotentSulfurPersistence.Loaded loaded = PotentSulfurPersistence.load(tag);
        this.payload = loaded.payload();
        this.countdown = loaded.countdown();
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        PotentSulfurPersistence.save(tag, this.payload, this.countdown);
    }

    public static void clientNoxiousGasTick(class_1937 level, class_2338 pos, class_2680 state,
            PotentSulfurBlockEntity blockEntity) {
        if (level.field_9229.method_43048(40) == 0) {
            int water = waterBlocksAbove(level, pos);
            PotentSulfurVisuals.noxiousGasCloud(level, new class_243(pos.method_10263() + 0.5,
                    pos.method_10264() + 1 + water, pos.method_10260() + 0.5));
        }
    }

    public static void serverNauseaTick(class_1937 level, class_2338 pos, class_2680 state,
            PotentSulfurBlockEntity blockEntity) {
        if (level.method_8510() % NAUSEA_INTERVAL != 0) {
            return;
        }
        for (class_1309 living : level.method_18467(class_1309.class, columnAbove(level, pos, 1))) {
            living.method_6092(new class_1293(class_1294.field_5916, NAUSEA_TICKS));
        }
    }

    public static void serverDormantTick(class_1937 level, class_2338 pos, class_2680 state,
            PotentSulfurBlockEntity blockEntity) {
        serverNauseaTick(level, pos, state, blockEntity);
        if (blockEntity.countdown < 0) {
            blockEntity.countdown = MIN_COUNTDOWN + level.field_9229.method_43048(MAX_COUNTDOWN - MIN_COUNTDOWN + 1);
            blockEntity.method_5431();
            return;
        }
        if (--blockEntity.countdown <= 0) {
            // The block's onBlockAdded records the start tick and plays the start sound.
            level.method_8652(pos, state.method_11657(PotentSulfurBlock.STATE, PotentSulfurState.ERUPTING), 3);
        }
        blockEntity.method_5431();
    }

    public static void clientEruptingTick(class_1937 level, class_2338 pos, class_2680 state,
            PotentSulfurBlockEntity blockEntity) {
        geyserParticles(level, pos);
    }

    public static void serverEruptingTick(class_1937 level, class_2338 pos, class_2680 state,
            PotentSulfurBlockEntity blockEntity) {
        long now = level.method_8510();
        if (blockEntity.eruptionTick < 0) {
            // A loaded or freshly placed eruption starts counting from now.
            blockEntity.eruptionTick = now;
        }
        if (now - blockEntity.eruptionTick >= ERUPTION_TICKS) {
            blockEntity.eruptionTick = -1L;
            blockEntity.resetCountdown();
            level.method_8652(pos, state.method_11657(PotentSulfurBlock.STATE, PotentSulfurState.DORMANT), 3);
            return;
        }
        if ((now - blockEntity.eruptionTick) % EFFECT_INTERVAL == EFFECT_INTERVAL - 1) {
            level.method_8396(null, pos, blockEntity.sounds.eruptionActive(), class_3419.field_15245, 1.0F, 1.0F);
        }
        launch(level, pos);
    }

    public static void clientContinuousTick(class_1937 level, class_2338 pos, class_2680 state,
            PotentSulfurBlockEntity blockEntity) {
        geyserParticles(level, pos);
    }

    public static void launchEntitiesTick(class_1937 level, class_2338 pos, class_2680 state,
            PotentSulfurBlockEntity blockEntity) {
        if (level.method_8510() % EFFECT_INTERVAL == 0) {
            level.method_8396(null, pos, blockEntity.sounds.continuousActive(), class_3419.field_15245, 1.0F, 1.0F);
        }
        launch(level, pos);
    }

    /** Throws everything in the column upwards, except entities tagged as unaffected. */
    private static void launch(class_1937 level, class_2338 pos) {
        int water = waterBlocksAbove(level, pos);
        if (water == 0 || water > PotentSulfurBlock.ALLOWED_WATER_BLOCKS_ABOVE) {
            return;
        }
        for (class_1297 entity : level.method_18467(class_1297.class,
                columnAbove(level, pos, water + LAUNCH_HEIGHT_ABOVE_WATER))) {
            if (entity.method_5864().method_20210(PotentSulfurTags.NOT_AFFECTED_BY_GEYSERS)) {
                continue;
            }
            class_243 velocity = entity.method_18798();
            entity.method_18799(new class_243(velocity.field_1352, Math.max(velocity.field_1351, LAUNCH_SPEED),
                    velocity.field_1350));
            entity.field_6037 = true;
            // Whatever a creature fell before, the geyser caught it.
            entity.field_6017 = 0.0F;
        }
    }

    private static void geyserParticles(class_1937 level, class_2338 pos) {
        int water = waterBlocksAbove(level, pos);
        if (water > 0 && water <= PotentSulfurBlock.ALLOWED_WATER_BLOCKS_ABOVE
                && level.method_8510() % EFFECT_INTERVAL == 0) {
            PotentSulfurVisuals.geyser(level, pos, pos.method_10084(), water);
        }
    }

    /** Still water blocks straight above, counted up to one past the allowed depth. */
    private static int waterBlocksAbove(class_1937 level, class_2338 pos) {
        int count = 0;
        while (count <= PotentSulfurBlock.ALLOWED_WATER_BLOCKS_ABOVE
                && level.method_8316(pos.method_10086(count + 1)).method_33659(class_3612.field_15910)) {
            count++;
        }
        return count;
    }

    /** The blocks above pos, from the one on top up to height blocks high. */
    private static class_238 columnAbove(class_1937 level, class_2338 pos, int height) {
        return new class_238(pos.method_10263(), pos.method_10264() + 1, pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1 + Math.max(1, height), pos.method_10260() + 1);
    }
}
