/*
 * Holds one jukebox's playlist cursor and the in-memory flags that advance uses. Only the cursor
 * is persisted. load reads it from the brecher_backport versioned tag and marks the jukebox for
 * reconciliation, and save writes it back. The data view exposes the cursor as a single value, -1
 * when unset. advancing, transferring and transferItem never leave memory, and beginTransfer and
 * finishTransfer bracket the container write in advance.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import java.util.OptionalInt;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3913;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * Per-jukebox playlist state. The persistent part is one versioned NBT
 * cursor, which is also exposed through a single data slot.
 *
 * <p>The caller claims {@link #advancing} for a whole transfer so a second
 * advance cannot start before the first one finishes.
 */
public final class JukeboxPlaylistState {
    /**
     * Replaced on load. supported() is derived from it, so a state that was never loaded counts as
     * supported.
     */
    private VersionedTag.Payload payload = VersionedTag.fresh(1);
    private OptionalInt position = OptionalInt.empty();
    private boolean advancing;
    private boolean transferring;
    private class_1799 transferItem = class_1799.field_8037;
    private boolean needsReconciliation;

    private final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            // An unset cursor reads as -1, which findNextPlaylistPosition treats as "start at slot
            // 0".
            return index == 0 ? position.orElse(-1) : 0;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) {
                // Any written value becomes a present cursor, including -1 or out-of-range
                // numbers. Range limits are applied only by readers that clamp.
                position = OptionalInt.of(value);
            }
        }

        @Override
        public int method_17389() {
            return 1;
        }
    };

    public class_3913 data() {
        return data;
    }

    public OptionalInt position() {
        return position;
    }

    public void position(OptionalInt value) {
        position = value;
    }

    public boolean supported() {
        return !payload.fromFuture();
    }

    public boolean advancing() {
        return advancing;
    }

    public void advancing(boolean value) {
        advancing = value;
    }

    /** Whether a disc transfer between container and jukebox is in progress. */
    public boolean transferring() {
        return transferring;
    }

    public class_1799 transferItem() {
        return transferItem;
    }

    public void transferItem(class_1799 value) {
        transferItem = value;
    }

    public void beginTransfer(class_1799 value) {
        transferItem = value;
        transferring = true;
    }

    /**
     * Returns the tracked item and resets to empty and not transferring, so each beginTransfer
     * yields exactly one result.
     */
    public class_1799 finishTransfer() {
        class_1799 value = transferItem;
        transferItem = class_1799.field_8037;
        transferring = false;
        return value;
    }

    public boolean needsReconciliation() {
        return needsReconciliation;
    }

    public void reconciled() {
        needsReconciliation = false;
    }

    public void load(class_2487 root) {
        payload = VersionedTag.read(
                root,
                "brecher_backport",
                1,
                VersionedTag.NO_MIGRATION
        );
        // The cursor is read only when the payload is supported and playlist_position holds an NBT
        // int (type id 3). Otherwise it starts unset.
        position = supported()
                && payload.tag().method_10573("playlist_position", 3)
                ? OptionalInt.of(payload.tag().method_10550("playlist_position"))
                : OptionalInt.empty();
        // Every load sets the flag, and scheduleReconciliation and reconcileLoaded consume it.
        needsReconciliation = true;
    }

    public void save(class_2487 root) {
        // An unsupported payload is written back as read, with playlist_position untouched.
        if (supported()) {
            if (position.isPresent()) {
                payload.tag().method_10569("playlist_position", position.getAsInt());
            } else {
                payload.tag().method_10551("playlist_position");
            }
        }
        VersionedTag.write(root, "brecher_backport", payload);
    }
}
