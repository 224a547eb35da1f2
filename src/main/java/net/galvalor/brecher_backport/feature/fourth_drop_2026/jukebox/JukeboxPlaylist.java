/*
 * Playlist behaviour for jukebox block entities. A jukebox with a CONTAINERS-tagged container
 * directly above (for class_2281 blocks, only the field_21783 type) takes the next music disc from
 * that container and swaps its own disc into the freed slot. Tick hooks call tickWithRecord or
 * tickWithoutRecord, which call advance. advance uses the cursor and guard flags in
 * JukeboxPlaylistState, and it clears PLAYLIST_MODE once the container is gone. After a load,
 * scheduleReconciliation queues a block tick, and reconcileLoaded then recomputes PLAYLIST_MODE
 * from the surroundings.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import java.util.OptionalInt;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2387;
import net.minecraft.class_2619;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4732;
import net.minecraft.class_6760;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

/**
 * Stateless jukebox playlist behavior.
 */
public final class JukeboxPlaylist {
    /**
     * Block tag minecraft:jukebox_containers. Only blocks in it can act as a playlist container,
     * and JukeboxRegistrar derives an item tag with the same id.
     */
    public static final class_6862<class_2248> CONTAINERS = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60656("jukebox_containers")
    );

    private JukeboxPlaylist() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(JukeboxRegistrar.PLAYLIST);
    }

    /**
     * When level.method_8608() is true the client's synced feature flags decide. Otherwise this
     * falls back to the common check.
     */
    public static boolean enabled(class_4538 level) {
        return level.method_8608()
                ? ClientFeatureState.current().isEnabled(JukeboxRegistrar.PLAYLIST)
                : enabled();
    }

    public static JukeboxPlaylistState state(class_2619 jukebox) {
        // Requires that every class_2619 implements JukeboxPlaylistAccess; any other instance
        // fails with ClassCastException.
        return ((JukeboxPlaylistAccess) jukebox).brecherBackport$playlistState();
    }

    public static boolean isInPlaylistMode(class_4538 level, class_2338 pos) {
        return playlistContainer(level, pos) != null;
    }

    /**
     * Returns null when the block above is not tagged CONTAINERS, when it is a class_2281 block
     * whose method_24169 type is not field_21783, or when its block entity is not a class_1263.
     * Both isInPlaylistMode and advance use this single test.
     */
    private static @Nullable class_1263 playlistContainer(
            class_4538 level,
            class_2338 pos
    ) {
        class_2338 above = pos.method_10084();
        class_2680 state = level.method_8320(above);
        // && binds tighter than ||, so only class_2281 blocks are held to the field_21783 type.
        // Other tagged blocks pass on the tag alone.
        if (!state.method_26164(CONTAINERS)
                || state.method_26204() instanceof class_2281
                && class_2281.method_24169(state)
                != class_4732.class_4733.field_21783) {
            return null;
        }
        return level.method_8321(above) instanceof class_1263 container
                ? container
                : null;
    }

    /** Removes up to {@code amount} items from the jukebox's record slot. */
    public static class_1799 extract(class_2619 jukebox, int amount) {
        // A zero or negative amount returns the empty stack and leaves the slot alone.
        if (amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 stack = jukebox.method_54079();
        // Taking the whole stack or more goes through method_54078. For example, a stack of 1 with
        // amount 1 leaves nothing behind.
        if (stack.method_7947() <= amount) {
            return jukebox.method_54078(amount);
        }
        // A partial take splits the stored stack in place, so the slot keeps the remainder.
        // method_5431 follows because the slot was changed directly rather than through
        // method_54078.
        class_1799 split = stack.method_7971(amount);
        jukebox.method_5431();
        return split;
    }

    /**
     * Checks each slot exactly once, starting just after startPosition and wrapping around, and
     * returns the first music disc. The result is empty if there is no disc or the container has
     * zero slots, in which case the loop never runs and no modulo by zero happens. Example with
     * size 5 and start 3: slots 4, 0, 1, 2, 3 are tried, so the current slot comes last.
     */
    public static OptionalInt findNextPlaylistPosition(
            class_1263 container,
            int startPosition
    ) {
        int size = container.method_5439();
        // The start is clamped to -1..size, so -1 scans from slot 0, and size scans the same as 0
        // because (size + 1) % size is 1. The long type keeps start + offset from overflowing.
        long start = Math.max(-1L, Math.min(startPosition, size));
        for (int offset = 1; offset <= size; offset++) {
            int slot = (int) ((start + offset) % size);
            if (isMusicDisc(container.method_5438(slot))) {
                return OptionalInt.of(slot);
            }
        }
        return OptionalInt.empty();
    }

    /**
     * A stack counts as a disc when it carries the class_9334.field_52175 component, whatever its
     * item.
     */
    public static boolean isMusicDisc(class_1799 stack) {
        return stack.method_57826(class_9334.field_52175);
    }

    /**
     * Loops only when every check holds, tested in this order. The level must be set and the
     * feature enabled for it, and the jukebox must not be removed. Its state must be supported()
     * and its current item a disc. A playlist container must sit above.
     */
    public static boolean shouldLoop(class_2619 jukebox) {
        class_1937 level = jukebox.method_10997();
        return level != null
                && enabled(level)
                && !jukebox.method_11015()
                && state(jukebox).supported()
                && isMusicDisc(jukebox.method_54079())
                && isInPlaylistMode(level, jukebox.method_11016());
    }

    public static void tickWithRecord(
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            class_2619 jukebox
    ) {
        // If the feature is off or method_60754 is true, the jukebox's own method_60784() object
        // ticks instead. advance runs only when that check fails and shouldLoop holds.
        if (!enabled(level) || jukebox.method_60784().method_60754()) {
            jukebox.method_60784().method_60760(level, state);
        } else if (shouldLoop(jukebox)) {
            advance(jukebox, true);
        }
    }

    public static void tickWithoutRecord(
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            class_2619 jukebox
    ) {
        // With no record loaded, advance(false) pulls in the next disc if there is one and never
        // restarts anything.
        if (enabled(level)) {
            advance(jukebox, false);
        }
    }

    /**
     * Moves the playlist one step. It finds the next disc slot after the cursor, puts the
     * jukebox's current item into that slot, and puts the disc it took into the jukebox. When
     * playExisting is true and no swap happens, the current item is set again.
     */
    public static void advance(
            class_2619 jukebox,
            boolean playExisting
    ) {
        class_1937 level = jukebox.method_10997();
        class_2338 pos = jukebox.method_11016();
        // Uses the level-independent enabled(). It also requires that field_9236 is false and that
        // this exact instance is still the block entity at its position.
        if (!enabled()
                || level == null
                || level.field_9236
                || jukebox.method_11015()
                || level.method_8321(pos) != jukebox) {
            return;
        }
        class_2680 blockState = level.method_8320(pos);
        if (!(blockState.method_26204() instanceof class_2387)) {
            return;
        }
        JukeboxPlaylistState state = state(jukebox);
        // A second call that arrives while an advance is still running returns here. Unsupported
        // state is never modified.
        if (!state.supported() || state.advancing()) {
            return;
        }

        class_1263 container = playlistContainer(level, pos);
        if (container == null) {
            // No playlist container above any more: leave playlist mode.
            if (blockState.method_11654(JukeboxStateSchema.PLAYLIST_MODE)) {
                level.method_8652(
                        pos,
                        blockState.method_11657(
                                JukeboxStateSchema.PLAYLIST_MODE,
                                false
                        ),
                        2
                );
            }
            return;
        }

        // The flag is set before any item moves and cleared in the finally block, so every return
        // inside the try, and any exception, releases it.
        state.advancing(true);
        try {
            // An unset cursor searches from -1, that is, from slot 0.
            OptionalInt next =
                    findNextPlaylistPosition(
                            container,
                            state.position().orElse(-1)
                    );
            // Checked again after the search: the jukebox must still be live at pos and the same
            // container instance must still be above. Otherwise nothing moves.
            if (jukebox.method_11015()
                    || level.method_8321(pos) != jukebox
                    || playlistContainer(level, pos) != container) {
                return;
            }
            if (next.isPresent()) {
                int slot = next.getAsInt();
                class_1799 selected = container.method_5438(slot);
                class_1799 old = jukebox.method_54079();
                // When the old item's count exceeds container.method_58350(old), it cannot go into
                // the slot, so there is no swap and, with playExisting, the current item is set
                // again. An empty old stack has count 0 and never takes this branch.
                if (old.method_7947() > container.method_58350(old)) {
                    if (playExisting) {
                        jukebox.method_54077(old);
                    }
                    return;
                }

                // The previous cursor is kept so a failed swap can restore it. The new cursor is
                // stored before the container write, so it is already in place while the transfer
                // runs.
                OptionalInt previous = state.position();
                state.position(next);
                // Track the selected disc while the old one is swapped into
                // its slot; the state hands back whatever was transferred.
                state.beginTransfer(selected);
                class_1799 result;
                try {
                    // Writing old into the slot is what moves the current disc out. finishTransfer
                    // runs in finally, so the transfer flags reset even if the write throws, and
                    // result is whatever transferItem holds afterwards.
                    container.method_5447(slot, old);
                } finally {
                    result = state.finishTransfer();
                }
                // The swap did not take effect: roll back the cursor.
                if (result == selected
                        && !class_1799.method_7973(selected, old)
                        && level.method_8321(pos.method_10084())
                        == container
                        && class_1799.method_7973(
                        container.method_5438(slot),
                        selected
                )) {
                    // Reached only when result is still the same selected instance, selected and
                    // old differ, the same container is above, and the slot still holds a stack
                    // equal to selected. Swapping a disc for an equal one never rolls back.
                    state.position(previous);
                    if (playExisting && !jukebox.method_11015()) {
                        jukebox.method_54077(old);
                    }
                    return;
                }
                if (jukebox.method_11015()
                        || level.method_8321(jukebox.method_11016())
                        != jukebox) {
                    // The destination disappeared. Preserve the disc as an
                    // item entity rather than deleting it.
                    if (!result.method_7960()) {
                        // Spawned at the centre of the jukebox's top face, 1.01 above its base y,
                        // then method_6988 is applied before the item is added to the level.
                        class_1542 item = new class_1542(
                                level,
                                pos.method_10263() + 0.5D,
                                pos.method_10264() + 1.01D,
                                pos.method_10260() + 0.5D,
                                result
                        );
                        item.method_6988();
                        level.method_8649(item);
                    }
                } else {
                    // Normal path: the jukebox receives result, which is selected unless the
                    // transfer replaced transferItem.
                    jukebox.method_54077(result);
                }
                container.method_5431();
            } else {
                // No disc anywhere. With no cursor and nothing to restart, there is nothing to
                // change, so the jukebox is not marked either.
                if (state.position().isEmpty() && !playExisting) {
                    return;
                }
                // Otherwise the cursor is cleared, so the next search starts again from slot 0.
                state.position(OptionalInt.empty());
                if (playExisting) {
                    // No disc in the container: restart the current one.
                    jukebox.method_54077(jukebox.method_54079());
                }
            }
            jukebox.method_5431();
        } finally {
            state.advancing(false);
        }
    }

    /**
     * Finds the chunk by shifting x and z right by 4: x = 37 gives chunk 2 and x = -1 gives chunk
     * -1. Does nothing if the level is not a class_3218, the feature is off, or method_21730
     * returns null.
     */
    public static void scheduleReconciliation(class_2619 jukebox) {
        if (!(jukebox.method_10997() instanceof class_3218 level)
                || !enabled(level)) {
            return;
        }
        class_2338 pos = jukebox.method_11016();
        class_2818 chunk = level.method_14178().method_21730(
                pos.method_10263() >> 4,
                pos.method_10260() >> 4
        );
        if (chunk != null) {
            scheduleReconciliation(chunk, jukebox);
        }
    }

    public static void scheduleReconciliation(
            class_2818 chunk,
            class_2619 jukebox
    ) {
        // Schedules a block tick for the next game tick so the loaded block
        // state can be reconciled with the playlist container.
        class_1937 level = chunk.method_12200();
        // Proceeds only if the chunk still maps the jukebox's position to this instance and load()
        // flagged it. The tick fires at level.method_8510() + 1, ordered by level.method_39224().
        if (!enabled(level)
                || level.field_9236
                || jukebox.method_11015()
                || chunk.method_12214().get(jukebox.method_11016())
                != jukebox
                || !state(jukebox).needsReconciliation()) {
            return;
        }
        chunk.method_12013().method_39363(
                new class_6760(
                        jukebox.method_11010().method_26204(),
                        jukebox.method_11016(),
                        level.method_8510() + 1L,
                        level.method_39224()
                )
        );
    }

    /** Brings a loaded jukebox's playlist_mode state in line with its surroundings. */
    public static void reconcileLoaded(
            class_3218 level,
            class_2338 pos
    ) {
        // The scheduling checks run again at tick time, because the chunk, the block entity or the
        // flag may have changed since the tick was queued.
        if (!enabled(level)) {
            return;
        }
        class_2818 chunk = level.method_14178().method_21730(
                pos.method_10263() >> 4,
                pos.method_10260() >> 4
        );
        if (chunk == null
                || !(chunk.method_12214().get(pos)
                instanceof class_2619 jukebox)
                || jukebox.method_11015()
                || jukebox.method_10997() != level
                || !state(jukebox).needsReconciliation()) {
            return;
        }
        class_2680 blockState = chunk.method_8320(pos);
        if (!(blockState.method_26204() instanceof class_2387)) {
            return;
        }
        // The flag is cleared before the state is computed, so each load triggers at most one
        // reconcile, even when the state is already correct.
        state(jukebox).reconciled();
        class_2680 updated = updatedState(blockState, level, pos);
        // The block is written only when the computed state differs from the current one.
        if (blockState != updated) {
            level.method_8652(pos, updated, 2);
        }
    }

    /**
     * PLAYLIST_MODE is true only when the feature is enabled for this level and a playlist
     * container sits above pos.
     */
    public static class_2680 updatedState(
            class_2680 state,
            class_4538 level,
            class_2338 pos
    ) {
        return state.method_11657(
                JukeboxStateSchema.PLAYLIST_MODE,
                enabled(level) && isInPlaylistMode(level, pos)
        );
    }
}
