/*
 * Defines a sulfur block whose single enum property takes one of DRY, WET, DORMANT, ERUPTING or
 * CONTINUOUS, each value driving different block-entity behaviour. Placement and neighbour updates
 * both go through validBlockState, which reads the fluid above and the block below and lets
 * PotentSulfurStateMachine pick the next value, resetting the block entity's countdown when asked.
 * Entering ERUPTING or CONTINUOUS queues a block event that stamps the eruption tick on the block
 * entity, and a ticker chosen per state and side runs the ongoing effects. The placement, update,
 * display, event and ticker hooks fall back to plain behaviour when mechanicsEnabled() is false.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import com.mojang.serialization.MapCodec;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

public final class PotentSulfurBlock extends class_2237 {
    public static final int ALLOWED_WATER_BLOCKS_ABOVE = 4;
    /**
     * Property name "potent_sulfur_state" is what block-state data uses to store this value, so
     * renaming it breaks saved states.
     */
    public static final class_2754<PotentSulfurState> STATE = class_2754.method_11850(
            "potent_sulfur_state",
            PotentSulfurState.class
    );

    // Blocks built through the codec carry no block-entity type and placeholder sounds.
    public static final MapCodec<PotentSulfurBlock> CODEC = method_54094(properties -> new PotentSulfurBlock(
            properties,
            () -> { throw new IllegalStateException("Codec-created potent sulfur needs its block-entity type wired"); },
            new PotentSulfurSoundSet(
                    class_3417.field_42593,
                    class_3417.field_42593,
                    class_3417.field_42593,
                    class_3417.field_42593,
                    class_3417.field_42593
            )
    ));

    /**
     * Supplied lazily because the block-entity type is registered separately from the block and
     * may not exist when this block is constructed.
     */
    private final Supplier<class_2591<PotentSulfurBlockEntity>> blockEntityType;
    private final PotentSulfurSoundSet sounds;

    public PotentSulfurBlock(
            class_4970.class_2251 properties,
            Supplier<class_2591<PotentSulfurBlockEntity>> blockEntityType,
            PotentSulfurSoundSet sounds
    ) {
        super(properties);
        this.blockEntityType = Objects.requireNonNull(blockEntityType, "blockEntityType");
        this.sounds = Objects.requireNonNull(sounds, "sounds");
        // New blocks start DRY, so method_9564() returns the DRY state that placement uses when
        // mechanics are off.
        method_9590(method_9564().method_11657(STATE, PotentSulfurState.DRY));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{STATE});
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // A block made through CODEC throws here, since its supplier only raises
        // IllegalStateException.
        return new PotentSulfurBlockEntity(blockEntityType.get(), pos, state, sounds);
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state,
            class_2350 direction,
            class_2680 neighborState,
            class_1936 level,
            class_2338 pos,
            class_2338 neighborPos
    ) {
        // Any neighbour change, not only the block above or below, re-runs the full check, so
        // state can shift from a side update too.
        return PotentSulfurStateMachine.mechanicsEnabled()
                ? validBlockState(state, level, pos)
                : state;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return PotentSulfurStateMachine.mechanicsEnabled()
                ? validBlockState(method_9564(), context.method_8045(), context.method_8037())
                : method_9564();
    }

    /**
     * Package-private and static so other classes in this package can re-check a state. With no
     * matching water above, the result is always DRY and the state machine is skipped. Otherwise
     * the below block counts toward continuous or periodic eruptions only when it has the tag and
     * holds no fluid or only a source fluid; for example, a tagged block with flowing fluid passes
     * false for both flags.
     */
    static class_2680 validBlockState(class_2680 state, class_4538 level, class_2338 pos) {
        boolean sourceWaterAbove = level.method_8316(pos.method_10084()).method_33659(class_3612.field_15910);
        if (!sourceWaterAbove) {
            return state.method_11657(STATE, PotentSulfurState.DRY);
        }

        class_2680 below = level.method_8320(pos.method_10074());
        boolean sourceIfFluid = isSourceIfFluid(below);
        PotentSulfurStateMachine.StateDecision decision = PotentSulfurStateMachine.resolve(
                state.method_11654(STATE),
                true,
                below.method_26164(PotentSulfurTags.CAUSES_CONTINUOUS_GEYSER_ERUPTIONS) && sourceIfFluid,
                below.method_26164(PotentSulfurTags.CAUSES_PERIODIC_GEYSER_ERUPTIONS) && sourceIfFluid
        );

        // During placement no block entity exists yet, so a requested reset is skipped silently
        // there.
        if (decision.resetCountdown()
                && level.method_8321(pos) instanceof PotentSulfurBlockEntity potentSulfur) {
            potentSulfur.resetCountdown();
        }

        return state.method_11657(STATE, decision.state());
    }

    // True when the block holds no fluid or only a source fluid.
    private static boolean isSourceIfFluid(class_2680 state) {
        class_3610 fluid = state.method_26227();
        return fluid.method_15769() || fluid.method_15771();
    }

    @Override
    protected void method_9615(
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_2680 oldState,
            boolean movedByPiston
    ) {
        // Super runs first so the base handling of the new block is done before the eruption setup
        // below.
        super.method_9615(state, level, pos, oldState, movedByPiston);
        if (!PotentSulfurStateMachine.mechanicsEnabled()) {
            return;
        }

        PotentSulfurState potentState = state.method_11654(STATE);
        // Only the two erupting states start effects when placed, while DRY, WET and DORMANT stay
        // silent.
        if (potentState != PotentSulfurState.ERUPTING && potentState != PotentSulfurState.CONTINUOUS) {
            return;
        }

        // Queues block event id 0 with data 0; method_9592 handles it by recording the current
        // game time on the block entity.
        level.method_8427(pos, this, 0, 0);
        // CONTINUOUS takes its own start sound, and ERUPTING takes the eruption start sound.
        class_3414 startSound = potentState == PotentSulfurState.CONTINUOUS
                ? sounds.continuousStart()
                : sounds.eruptionStart();
        level.method_8396(null, pos, startSound, class_3419.field_15245, 1.0f, 1.0f);
        level.method_43276(
                class_5712.field_28174,
                pos,
                class_5712.class_7397.method_43287(state)
        );
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Display effects need mechanics on, a state other than DRY and matching water above, the
        // same water check that validBlockState uses.
        if (!PotentSulfurStateMachine.mechanicsEnabled()
                || state.method_11654(STATE) == PotentSulfurState.DRY
                || !level.method_8316(pos.method_10084()).method_33659(class_3612.field_15910)) {
            return;
        }

        spawnBubble(level, pos, random);
        spawnBubble(level, pos, random);
        // method_43048(10) returns 0 to 9, so the gas sound plays on about one call in ten.
        if (random.method_43048(10) == 0) {
            level.method_8486(
                    pos.method_10263(),
                    pos.method_10264(),
                    pos.method_10260(),
                    sounds.noxiousGas(),
                    class_3419.field_15256,
                    1.0f,
                    1.0f,
                    false
            );
        }
    }

    /**
     * Each coordinate adds a value from method_43057 to the block corner, and y starts one block
     * higher, so bubbles appear inside the block above.
     */
    private static void spawnBubble(class_1937 level, class_2338 pos, class_5819 random) {
        PotentSulfurVisuals.sulfurBubble(
                level,
                new class_243(
                        pos.method_10263() + random.method_43057(),
                        pos.method_10264() + 1 + random.method_43057(),
                        pos.method_10260() + random.method_43057()
                )
        );
    }

    @Override
    protected boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int id, int data) {
        if (!PotentSulfurStateMachine.mechanicsEnabled()) {
            return super.method_9592(state, level, pos, id, data);
        }

        // Returns true even with no block entity present, so the event counts as handled either
        // way.
        if (level.method_8321(pos) instanceof PotentSulfurBlockEntity potentSulfur) {
            potentSulfur.setEruptionTick(level.method_8510());
        }
        return true;
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level,
            class_2680 state,
            class_2591<T> type
    ) {
        if (!PotentSulfurStateMachine.mechanicsEnabled()) {
            return null;
        }

        // A DRY state gets no ticker, so no block-entity tick runs until the state changes.
        class_5558<PotentSulfurBlockEntity> ticker = tickerFor(level.field_9236, state.method_11654(STATE));
        // method_31618 returns a ticker only when the requested type matches this block's
        // block-entity type.
        return ticker == null ? null : method_31618(type, blockEntityType.get(), ticker);
    }

    /**
     * Client tickers show visuals: noxious gas for WET and DORMANT, and separate erupting and
     * continuous effects. Server tickers apply nausea for WET, the dormant tick for DORMANT, the
     * erupting tick for ERUPTING, and entity launching for CONTINUOUS. The switch has no default,
     * so adding a state value forces a new case here.
     */
    private static class_5558<PotentSulfurBlockEntity> tickerFor(boolean client, PotentSulfurState state) {
        return switch (state) {
            case DRY -> null;
            case WET -> client
                    ? (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.clientNoxiousGasTick(level, pos, blockState, blockEntity)
                    : (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.serverNauseaTick(level, pos, blockState, blockEntity);
            case DORMANT -> client
                    ? (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.clientNoxiousGasTick(level, pos, blockState, blockEntity)
                    : (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.serverDormantTick(level, pos, blockState, blockEntity);
            case ERUPTING -> client
                    ? (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.clientEruptingTick(level, pos, blockState, blockEntity)
                    : (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.serverEruptingTick(level, pos, blockState, blockEntity);
            case CONTINUOUS -> client
                    ? (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.clientContinuousTick(level, pos, blockState, blockEntity)
                    : (level, pos, blockState, blockEntity) -> PotentSulfurBlockEntity.launchEntitiesTick(level, pos, blockState, blockEntity);
        };
    }
}
