/*
 * Keeps per-player dialog state for one server and turns show, clear and custom-action requests
 * into payload sends checked against the current snapshot revision. A player becomes ready through
 * ready(), which first sends the snapshot payload and then any show queued while they were not
 * ready. publishSnapshot repeats this for every ready player when the store publishes. Three
 * identity-keyed collections hold readiness, one queued dialog per player and the last revision
 * transmitted, so players are compared by reference and replacePlayer must move their entries
 * explicitly. All public methods lock the instance, and after close or while the feature flag is
 * off they report DISABLED.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.galvalor.brecher_backport.CommonInit;

/**
 * Revision-aware dialog server authority that is independent of Minecraft's
 * server objects. Platform event adapters translate connection lifecycle and
 * sends into this contract.
 */
public final class DialogServerAuthority<P> implements AutoCloseable {
    public enum Result {
        SENT, QUEUED, HANDLED, WAITING_FOR_SNAPSHOT, NOT_READY,
        STALE_REVISION, REJECTED, SEND_FAILED, DISABLED;

        /**
         * True only for SENT and QUEUED; the bulk show and clear methods count players with this.
         */
        public boolean accepted() {
            return this == SENT || this == QUEUED;
        }
    }

    @FunctionalInterface
    public interface Sender<P> {
        void send(P player, class_8710 payload);
    }

    @FunctionalInterface
    public interface CustomActionHandler<P> {
        void handle(P player, class_2960 id, Optional<class_2520> payload);
    }

    private final Sender<P> sender;
    private final CustomActionHandler<P> customActions;
    private final Supplier<DialogSnapshot> snapshots;
    private final BooleanSupplier enabled;
    private final Set<P> ready = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<P, class_2960> pendingShows = new IdentityHashMap<>();
    // Last snapshot revision sent to each player by this instance.
    private final Map<P, Long> sentRevisions = new IdentityHashMap<>();
    /**
     * No-op until attach installs the store listener, so instances without a listener can still
     * call close on it unconditionally.
     */
    private DialogSnapshotStore.ListenerRegistration registration = () -> {};
    private boolean closed;

    private DialogServerAuthority(Sender<P> sender, CustomActionHandler<P> customActions,
                                  Supplier<DialogSnapshot> snapshots, BooleanSupplier enabled) {
        this.sender = Objects.requireNonNull(sender, "sender");
        this.customActions = Objects.requireNonNull(customActions, "customActions");
        this.snapshots = Objects.requireNonNull(snapshots, "snapshots");
        this.enabled = Objects.requireNonNull(enabled, "enabled");
    }

    public static <P> DialogServerAuthority<P> attach(Sender<P> sender, CustomActionHandler<P> customActions) {
        // The feature flag is read on every call through active(), so toggling it takes effect
        // without recreating the authority.
        DialogServerAuthority<P> authority = new DialogServerAuthority<>(sender, customActions,
                DialogReloadManager::current, () -> CommonInit.features().isEnabled("dialog_framework"));
        authority.registration = DialogReloadManager.addPublishListener(authority::publishSnapshot);
        return authority;
    }

    /**
     * Unlike attach, registers no publish listener, so snapshots reach players only through
     * ready() or a direct publishSnapshot call.
     */
    static <P> DialogServerAuthority<P> createForTests(Sender<P> sender, CustomActionHandler<P> customActions,
                                                        Supplier<DialogSnapshot> snapshots, BooleanSupplier enabled) {
        return new DialogServerAuthority<>(sender, customActions, snapshots, enabled);
    }

    public synchronized Result ready(P player) {
        Objects.requireNonNull(player, "player");
        if (!active()) {
            return Result.DISABLED;
        }
        // The player is marked ready even when no snapshot exists yet, so a later publishSnapshot
        // delivers the first revision to them.
        ready.add(player);
        DialogSnapshot snapshot = snapshots.get();
        return snapshot.revision() > 0 ? sendSnapshotAndPending(player, snapshot) : Result.WAITING_FOR_SNAPSHOT;
    }

    /** Removes a disconnected player from all revision-scoped server state. */
    public synchronized void disconnect(P player) {
        ready.remove(player);
        pendingShows.remove(player);
        sentRevisions.remove(player);
    }

    /**
     * Moves revision-scoped state, including readiness, from a previous player
     * object to its replacement. No protocol packet is sent.
     */
    public synchronized void replacePlayer(P previous, P replacement) {
        Objects.requireNonNull(replacement, "replacement");
        // Fields are moved one by one: a field the previous object lacks leaves the replacement's
        // own value in place, while one it has overwrites it.
        if (previous == replacement) {
            return;
        }
        if (ready.remove(previous)) {
            ready.add(replacement);
        }
        class_2960 pending = pendingShows.remove(previous);
        if (pending != null) {
            pendingShows.put(replacement, pending);
        }
        Long sentRevision = sentRevisions.remove(previous);
        if (sentRevision != null) {
            sentRevisions.put(replacement, sentRevision);
        }
    }

    public synchronized Result show(P player, class_2960 dialog) {
        Objects.requireNonNull(dialog, "dialog");
        if (!active()) {
            return Result.DISABLED;
        }
        DialogSnapshot snapshot = snapshots.get();
        // Unknown ids are refused before the readiness check, so only dialogs present in the
        // current snapshot are ever queued.
        if (snapshot.revision() <= 0 || !snapshot.dialogs().containsKey(dialog)) {
            return Result.REJECTED;
        }
        if (!ready.contains(player)) {
            // One slot per player: a second queued show replaces the first.
            pendingShows.put(player, dialog);
            return Result.QUEUED;
        }
        pendingShows.remove(player);
        return send(player, new DialogShowPayload(snapshot.revision(), dialog));
    }

    public synchronized int show(Collection<? extends P> players, class_2960 dialog) {
        int sent = 0;
        // List.copyOf fixes the iteration set and rejects null elements; queued players count
        // toward the total, failed sends do not.
        for (P player : List.copyOf(players)) {
            if (show(player, dialog).accepted()) {
                sent++;
            }
        }
        return sent;
    }

    public synchronized Result clear(P player) {
        if (!active()) {
            return Result.DISABLED;
        }
        DialogSnapshot snapshot = snapshots.get();
        if (snapshot.revision() <= 0) {
            return Result.REJECTED;
        }
        // Any queued show is dropped even for an unready player, for whom QUEUED then means
        // nothing further will be sent.
        pendingShows.remove(player);
        if (!ready.contains(player)) {
            return Result.QUEUED;
        }
        return send(player, new DialogClearPayload(snapshot.revision()));
    }

    public synchronized int clear(Collection<? extends P> players) {
        int sent = 0;
        for (P player : List.copyOf(players)) {
            if (clear(player).accepted()) {
                sent++;
            }
        }
        return sent;
    }

    public synchronized Result customAction(P player, DialogCustomActionPayload action) {
        Objects.requireNonNull(action, "action");
        if (!active()) {
            return Result.DISABLED;
        }
        if (!ready.contains(player)) {
            return Result.NOT_READY;
        }
        DialogSnapshot snapshot = snapshots.get();
        // Example with snapshot revision 5: action revision 4 gives STALE_REVISION and 6 gives
        // REJECTED; with no snapshot (revision 0), a revision-1 action gives REJECTED.
        if (snapshot.revision() <= 0 || action.revision() != snapshot.revision()) {
            return action.revision() < snapshot.revision() ? Result.STALE_REVISION : Result.REJECTED;
        }
        try {
            customActions.handle(player, action.id(), action.payload());
            return Result.HANDLED;
        } catch (RuntimeException ignored) {
            // A failing handler rejects only this action; the current
            // revision remains valid for the next custom action.
            return Result.REJECTED;
        }
    }

    public synchronized boolean contains(class_2960 dialog) {
        return active() && snapshots.get().dialogs().containsKey(dialog);
    }

    public synchronized List<class_2960> dialogIds() {
        return active() ? List.copyOf(snapshots.get().dialogs().keySet()) : List.of();
    }

    /**
     * Does not check active(), so it still reports the store's revision after close or while
     * disabled.
     */
    public synchronized long revision() {
        return snapshots.get().revision();
    }

    public synchronized boolean isEnabled() {
        return active();
    }

    synchronized void publishSnapshot(DialogSnapshot snapshot) {
        if (active() && snapshot.revision() > 0) {
            // Iterates a copy so that a send which re-enters this instance and changes readiness
            // cannot disturb the loop. Per-player results are discarded, and a failed snapshot
            // send leaves sentRevisions unchanged, so the next ready() or publish retries it.
            for (P player : new ArrayList<>(ready)) {
                sendSnapshotAndPending(player, snapshot);
            }
        }
    }

    private Result sendSnapshotAndPending(P player, DialogSnapshot snapshot) {
        Long sentRevision = sentRevisions.get(player);
        // The snapshot is resent only when the revision differs. With 3 last sent and 3 current,
        // it skips straight to the pending show; with 4 current, it sends the snapshot first.
        if (sentRevision == null || sentRevision != snapshot.revision()) {
            Result snapshotResult = send(player, DialogSnapshotPayload.of(snapshot));
            if (snapshotResult != Result.SENT) {
                return snapshotResult;
            }
            // Only a transmitted snapshot marks this instance's player as
            // caught up to the revision.
            sentRevisions.put(player, snapshot.revision());
        }
        class_2960 pending = pendingShows.get(player);
        if (pending == null) {
            return Result.SENT;
        }
        // A queued id that the newer snapshot no longer contains is discarded rather than retried.
        if (!snapshot.dialogs().containsKey(pending)) {
            pendingShows.remove(player);
            return Result.REJECTED;
        }
        Result showResult = send(player, new DialogShowPayload(snapshot.revision(), pending));
        // A failed show keeps the queued id, so the next ready() or publish tries again.
        if (showResult == Result.SENT) {
            pendingShows.remove(player);
        }
        return showResult;
    }

    private Result send(P player, class_8710 payload) {
        try {
            sender.send(player, payload);
            return Result.SENT;
        } catch (RuntimeException ignored) {
            // Readiness is kept; only a reported disconnect removes it.
            return Result.SEND_FAILED;
        }
    }

    private boolean active() {
        return !closed && enabled.getAsBoolean();
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        // Setting closed first makes active() false for every later call; a second close returns
        // early, so the listener is closed at most once.
        closed = true;
        ready.clear();
        pendingShows.clear();
        sentRevisions.clear();
        registration.close();
        registration = () -> {};
    }
}
