/*
 * Tracks who has one copper chest open: player UUIDs and golem UUIDs sit in two sets, and their
 * sum is the open count. Each public add or remove applies the change to this chest and then,
 * unless the chest type is field_12569, to the partner half's openers, so both halves of a double
 * chest keep matching counts. Only a move between zero and a positive count plays the open or
 * close sound and emits a game event, and an opening also schedules a recheck. Each applied
 * change, and every recheck, goes through signal. recheck drops players whose menu no longer shows
 * this container and reschedules itself while any opener remains, and a static Recorder, when set,
 * sees each side effect.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_chest;

import com.google.common.annotations.VisibleForTesting;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5575;
import net.minecraft.class_5712;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

/** Open counts carried by copper chests. */
public final class CopperChestOpeners {
    /**
     * Delay in ticks for every scheduled recheck, so a player who walks away without a close call
     * is dropped about five ticks later.
     */
    private static final int CHECK_TICK_DELAY = 5;

    /**
     * A UUID counts once per set, so a repeated add returns false and causes no sound or signal.
     */
    private final Set<UUID> playerOpeners = new LinkedHashSet<>();
    private final Set<UUID> golemOpeners = new LinkedHashSet<>();
    /**
     * Largest method_55754 value among player openers; recheck widens its search box by this plus
     * 4, is recomputed on each recheck and is reset to 0 when the last player is removed.
     */
    private double maxInteractionRange;

    public int openCount() {
        return playerOpeners.size() + golemOpeners.size();
    }

    boolean addPlayerLocal(UUID playerId) {
        return playerOpeners.add(playerId);
    }

    boolean removePlayerLocal(UUID playerId) {
        return playerOpeners.remove(playerId);
    }

    boolean addGolemLocal(UUID golemId) {
        return golemOpeners.add(golemId);
    }

    boolean removeGolemLocal(UUID golemId) {
        return golemOpeners.remove(golemId);
    }

    /**
     * Removes every player UUID the predicate rejects and returns true if any was removed; golems
     * are never touched here.
     */
    boolean sweepPlayers(Predicate<UUID> stillValid) {
        return playerOpeners.removeIf(stillValid.negate());
    }

    /**
     * Drops all golem openers without any sound, event or signal.
     */
    void clearGolems() {
        golemOpeners.clear();
    }

    /**
     * This chest is updated before its partner, and each half fires its own transitions and signal
     * from its own count.
     */
    public void addPlayer(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        applyPlayer(level, pos, state, player, true);
        withPartner(level, pos, state,
                (partner, partnerPos, partnerState) -> partner.applyPlayer(
                        level, partnerPos, partnerState, player, true));
    }

    public void removePlayer(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        applyPlayer(level, pos, state, player, false);
        withPartner(level, pos, state,
                (partner, partnerPos, partnerState) -> partner.applyPlayer(
                        level, partnerPos, partnerState, player, false));
    }

    public void addGolem(class_1937 level, class_2338 pos, class_2680 state, UUID golemId) {
        applyGolem(level, pos, state, golemId, true);
        withPartner(level, pos, state,
                (partner, partnerPos, partnerState) -> partner.applyGolem(
                        level, partnerPos, partnerState, golemId, true));
    }

    public void removeGolem(class_1937 level, class_2338 pos, class_2680 state, UUID golemId) {
        applyGolem(level, pos, state, golemId, false);
        withPartner(level, pos, state,
                (partner, partnerPos, partnerState) -> partner.applyGolem(
                        level, partnerPos, partnerState, golemId, false));
    }

    /**
     * The search box is the block at pos grown by maxInteractionRange + 4 on each side, e.g. a
     * range of 4.5 searches 8.5 blocks out; owner is null when the block entity at pos is not a
     * class_1263.
     */
    public void recheck(class_1937 level, class_2338 pos, class_2680 state) {
        class_2586 blockEntity = level.method_8321(pos);
        class_1263 owner = blockEntity instanceof class_1263 container ? container : null;

        // Only players whose open chest menu still shows this container count as openers.
        List<class_1657> players = level.method_18023(class_5575.method_31795(class_1657.class),
                new class_238(pos).method_1014(maxInteractionRange + 4.0D),
                player -> isOwnContainer(player, owner));

        Set<UUID> validPlayers = new LinkedHashSet<>();
        // Reset before the loop so the stored range reflects only players still found, which
        // shrinks the next search.
        maxInteractionRange = 0.0D;
        for (class_1657 player : players) {
            validPlayers.add(player.method_5667());
            maxInteractionRange = Math.max(maxInteractionRange, player.method_55754());
        }

        // The sweep can only remove, so newCount is never above oldCount and the only transition
        // possible here is a close.
        int oldCount = openCount();
        sweepPlayers(validPlayers::contains);
        int newCount = openCount();
        emitTransition(level, pos, state, null, oldCount, newCount);
        signal(level, pos, state, oldCount, newCount);
        // Keeps polling while anyone, golems included, still holds the chest open.
        if (newCount > 0) {
            scheduleRecheck(level, pos, state);
        }
    }

    /**
     * On add the range widens even when the UUID was already present; on remove it resets only
     * once no player opener is left.
     */
    private void applyPlayer(class_1937 level, class_2338 pos, class_2680 state,
            class_1657 player, boolean add) {
        int oldCount = openCount();
        boolean changed;

        if (add) {
            changed = addPlayerLocal(player.method_5667());
            maxInteractionRange = Math.max(maxInteractionRange, player.method_55754());
        } else {
            changed = removePlayerLocal(player.method_5667());
            if (changed && playerOpeners.isEmpty()) {
                maxInteractionRange = 0.0D;
            }
        }

        // An unchanged set returns early so no sound, event or signal is repeated.
        if (!changed) {
            return;
        }

        int newCount = openCount();
        emitTransition(level, pos, state, player, oldCount, newCount);
        signal(level, pos, state, oldCount, newCount);
    }

    private void applyGolem(class_1937 level, class_2338 pos, class_2680 state,
            UUID golemId, boolean add) {
        int oldCount = openCount();
        boolean changed = add ? addGolemLocal(golemId) : removeGolemLocal(golemId);
        if (!changed) {
            return;
        }

        int newCount = openCount();
        emitTransition(level, pos, state, null, oldCount, newCount);
        signal(level, pos, state, oldCount, newCount);
    }

    /**
     * Fires only on the edges 0 to positive and positive to 0, e.g. a count going from 1 to 2 does
     * nothing here; the opening edge schedules the first recheck.
     */
    private static void emitTransition(class_1937 level, class_2338 pos, class_2680 state,
            @Nullable class_1657 source, int oldCount, int newCount) {
        if (oldCount == 0 && newCount > 0) {
            // The state's block must be a CopperChestBlock, or this cast throws.
            playSound(level, pos, state, ((CopperChestBlock) state.method_26204()).openSound());
            emitGameEvent(level, pos, source, class_5712.field_28176);
            scheduleRecheck(level, pos, state);
        } else if (oldCount > 0 && newCount == 0) {
            playSound(level, pos, state, ((CopperChestBlock) state.method_26204()).closeSound());
            emitGameEvent(level, pos, source, class_5712.field_28177);
        }
    }

    /**
     * Prefers the chest block entity's hook; otherwise sends block event 1 with the new count as
     * its data. The volatile recorder is read once into a local so a concurrent clear cannot null
     * it between the check and the call.
     */
    private static void signal(class_1937 level, class_2338 pos, class_2680 state, int oldCount, int newCount) {
        if (level.method_8321(pos) instanceof CopperChestBlockEntity chest) {
            chest.brecherBackport$openerCountChanged(level, pos, state, oldCount, newCount);
        } else {
            level.method_8427(pos, state.method_26204(), 1, newCount);
        }

        Recorder current = recorder;
        if (current != null) {
            current.blockEvent(pos, newCount);
        }
    }

    private static void playSound(class_1937 level, class_2338 pos, class_2680 state, class_3414 sound) {
        class_2745 type = state.method_11654(class_2281.field_10770);
        // No sound at all for the field_12574 type.
        if (type == class_2745.field_12574) {
            return;
        }

        double x = pos.method_10263() + 0.5D;
        double y = pos.method_10264() + 0.5D;
        double z = pos.method_10260() + 0.5D;
        // Starting from the block centre, field_12571 shifts half a block along the connected
        // direction's x and z steps, placing the sound on the seam between the two halves.
        if (type == class_2745.field_12571) {
            class_2350 connected = class_2281.method_9758(state);
            x += connected.method_10148() * 0.5D;
            z += connected.method_10165() * 0.5D;
        }

        // Volume 0.5; pitch is 0.9 plus up to 0.1 from the level's random.
        level.method_43128(null, x, y, z, sound, class_3419.field_15245,
                0.5F, level.field_9229.method_43057() * 0.1F + 0.9F);

        Recorder current = recorder;
        if (current != null) {
            current.sound(pos, sound);
        }
    }

    private static void emitGameEvent(class_1937 level, class_2338 pos, @Nullable class_1657 source,
            class_6880<class_5712> event) {
        level.method_33596(source, event, pos);

        Recorder current = recorder;
        if (current != null) {
            current.gameEvent(pos, event);
        }
    }

    private static void scheduleRecheck(class_1937 level, class_2338 pos, class_2680 state) {
        level.method_39279(pos, state.method_26204(), CHECK_TICK_DELAY);

        Recorder current = recorder;
        if (current != null) {
            current.recheckScheduled(pos);
        }
    }

    /**
     * True when the menu's container is owner itself or a class_1258 whose method_5405 accepts
     * owner; a menu that is not a class_1707 never matches.
     */
    private static boolean isOwnContainer(class_1657 player, @Nullable class_1263 owner) {
        if (player.field_7512 instanceof class_1707 menu) {
            class_1263 container = menu.method_7629();
            return container == owner ||
                    (container instanceof class_1258 compound && compound.method_5405(owner));
        }
        return false;
    }

    /**
     * The partner's position is pos moved toward the connected direction and its state is read
     * from the level; nothing happens when no CopperChestBlockEntity sits there.
     */
    private static void withPartner(class_1937 level, class_2338 pos, class_2680 state, PartnerOperation operation) {
        if (state.method_11654(class_2281.field_10770) == class_2745.field_12569) {
            return;
        }

        class_2338 partnerPos = pos.method_10093(class_2281.method_9758(state));
        class_2680 partnerState = level.method_8320(partnerPos);
        if (level.method_8321(partnerPos) instanceof CopperChestBlockEntity partner) {
            operation.apply(partner.brecherBackport$openers(), partnerPos, partnerState);
        }
    }

    /**
     * Test hook receiving each block event, sound, game event and scheduled recheck after the
     * level call.
     */
    @VisibleForTesting
    public interface Recorder {
        void blockEvent(class_2338 pos, int count);
        void sound(class_2338 pos, class_3414 sound);
        void gameEvent(class_2338 pos, class_6880<class_5712> event);
        void recheckScheduled(class_2338 pos);
    }

    @FunctionalInterface
    private interface PartnerOperation {
        void apply(CopperChestOpeners partner, class_2338 partnerPos, class_2680 partnerState);
    }

    /**
     * One static slot shared by all chests; null means nothing is recorded.
     */
    private static volatile Recorder recorder;

    @VisibleForTesting
    public static void setRecorder(@Nullable Recorder value) {
        recorder = value;
    }

    @VisibleForTesting
    public static boolean isRecorderClear() {
        return recorder == null;
    }
}
