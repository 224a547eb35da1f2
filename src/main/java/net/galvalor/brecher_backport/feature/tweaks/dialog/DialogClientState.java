/*
 * Holds the client's dialog view, made of the latest decoded snapshot plus the id of the dialog
 * currently open, and applies snapshot, show and clear messages to it. Each accept method first
 * checks the dialog_framework flag, then, under the instance lock, compares the incoming revision
 * with the held snapshot before publishing a new View. A snapshot must arrive before any show or
 * clear is applied, and show or clear must carry exactly the held revision. Listeners are told of
 * every published change.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/** Client-local dialog authority. Its view atomically retains the latest revision/digest snapshot and opened id. */
public final class DialogClientState {
    public static final DialogClientState INSTANCE = new DialogClientState();

    /**
     * APPLIED means the view changed. REJECTED, IGNORED_STALE and IGNORED_DUPLICATE leave it as it
     * was, while DISABLED empties it first.
     */
    public enum Result {
        APPLIED,
        IGNORED_STALE,
        IGNORED_DUPLICATE,
        REJECTED,
        DISABLED
    }

    @FunctionalInterface
    public interface Listener {
        void onChanged(View view);
    }

    public record View(Optional<DialogSnapshot> snapshot, Optional<class_2960> dialog) {
        public View {
            snapshot = Objects.requireNonNull(snapshot, "snapshot");
            dialog = Objects.requireNonNull(dialog, "dialog");
            // An open dialog without a snapshot is refused, so a View with a dialog always carries
            // a snapshot.
            if (snapshot.isEmpty() && dialog.isPresent()) {
                throw new IllegalArgumentException("A current dialog requires a snapshot");
            }
        }

        public static View empty() {
            return new View(Optional.empty(), Optional.empty());
        }
    }

    /**
     * Read without the lock by current(), and written only inside publish, which every caller
     * reaches while holding the instance lock.
     */
    private final AtomicReference<View> view = new AtomicReference<>(View.empty());
    /**
     * Copy-on-write so listeners can be added while a publish iterates; addIfAbsent ignores a
     * listener registered twice.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public View current() {
        return view.get();
    }

    /**
     * The public overloads read the feature flag; the package-private ones take it as a parameter.
     */
    public Result acceptSnapshot(DialogSnapshotPayload payload, class_7225.class_7874 registries) {
        return acceptSnapshot(payload, registries, frameworkEnabled());
    }

    Result acceptSnapshot(
            DialogSnapshotPayload payload,
            class_7225.class_7874 registries,
            boolean enabled
    ) {
        // Turning the feature off clears any held view before reporting DISABLED.
        if (!enabled) {
            return disable();
        }
        synchronized (this) {
            View before = view.get();
            if (before.snapshot().isPresent()) {
                DialogSnapshot current = before.snapshot().orElseThrow();
                // With a held revision of 5, revision 4 is stale. Revision 5 is a duplicate with
                // the same digest and rejected with another digest. Only 6 or higher goes on to
                // decoding.
                if (payload.revision() < current.revision()) {
                    return Result.IGNORED_STALE;
                }
                if (payload.revision() == current.revision()) {
                    return payload.digest().equals(current.digest())
                            ? Result.IGNORED_DUPLICATE
                            : Result.REJECTED;
                }
            }
            final DialogSnapshot decoded;
            try {
                decoded = DialogSnapshot.decode(
                        payload.revision(),
                        payload.canonicalBytes(),
                        payload.digest(),
                        registries
                );
            } catch (RuntimeException ignored) {
                return Result.REJECTED;
            }
            // Keep the opened dialog only if the new snapshot still defines it.
            Optional<class_2960> retained = before.dialog()
                    .filter(decoded.dialogs()::containsKey);
            // From here on, show and clear must carry decoded.revision() to be applied.
            publish(new View(Optional.of(decoded), retained));
            return Result.APPLIED;
        }
    }

    public Result acceptShow(DialogShowPayload payload) {
        return acceptShow(payload, frameworkEnabled());
    }

    Result acceptShow(DialogShowPayload payload, boolean enabled) {
        if (!enabled) {
            return disable();
        }
        synchronized (this) {
            View before = view.get();
            // Without a snapshot the dialog id cannot be checked, so show is rejected.
            if (before.snapshot().isEmpty()) {
                return Result.REJECTED;
            }
            DialogSnapshot snapshot = before.snapshot().orElseThrow();
            // With a held revision of 5, show at 4 is IGNORED_STALE, show at 6 is REJECTED, and
            // only 5 continues.
            Result revisionResult = compareRevision(payload.revision(), snapshot.revision());
            if (revisionResult != Result.APPLIED) {
                return revisionResult;
            }
            // The id must be a dialog of the held snapshot; showing a different id replaces the
            // open one.
            if (!snapshot.dialogs().containsKey(payload.dialog())) {
                return Result.REJECTED;
            }
            publish(new View(Optional.of(snapshot), Optional.of(payload.dialog())));
            return Result.APPLIED;
        }
    }

    public Result acceptClear(DialogClearPayload payload) {
        return acceptClear(payload, frameworkEnabled());
    }

    Result acceptClear(DialogClearPayload payload, boolean enabled) {
        if (!enabled) {
            return disable();
        }
        synchronized (this) {
            View before = view.get();
            if (before.snapshot().isEmpty()) {
                return Result.REJECTED;
            }
            DialogSnapshot snapshot = before.snapshot().orElseThrow();
            Result revisionResult = compareRevision(payload.revision(), snapshot.revision());
            if (revisionResult != Result.APPLIED) {
                return revisionResult;
            }
            // Clearing when nothing is open changes nothing and is reported as a duplicate.
            if (before.dialog().isEmpty()) {
                return Result.IGNORED_DUPLICATE;
            }
            publish(new View(Optional.of(snapshot), Optional.empty()));
            return Result.APPLIED;
        }
    }

    /**
     * Publishes only when something is held, so repeated disconnects or disabled messages notify
     * listeners once.
     */
    public synchronized void disconnect() {
        if (!view.get().equals(View.empty())) {
            publish(View.empty());
        }
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(Objects.requireNonNull(listener, "listener"));
    }

    private Result disable() {
        disconnect();
        return Result.DISABLED;
    }

    private void publish(View next) {
        // The view is set before listeners run, so a listener calling current() sees the new view;
        // listeners run on the calling thread while the lock is held.
        view.set(next);
        listeners.forEach(listener -> listener.onChanged(next));
    }

    /**
     * An incoming revision above the held one is REJECTED, and only equality returns APPLIED,
     * which callers read as the signal to proceed.
     */
    private static Result compareRevision(long incoming, long current) {
        if (incoming < current) {
            return Result.IGNORED_STALE;
        }
        return incoming == current ? Result.APPLIED : Result.REJECTED;
    }

    private static boolean frameworkEnabled() {
        return ClientFeatureState.current().isEnabled("dialog_framework");
    }
}
