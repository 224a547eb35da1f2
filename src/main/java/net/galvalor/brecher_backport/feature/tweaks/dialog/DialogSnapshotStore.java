/*
 * Holds the current dialog snapshot and replaces it as a whole. Readers call current() through the
 * AtomicReference without locking, while reload and reset are synchronized so revisions advance
 * one at a time. A failed build throws before the reference changes, which leaves the old snapshot
 * in place. After a replacement, each registered listener receives the new snapshot in turn.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.Constants;

/** Atomic authority owner; readers always observe one complete snapshot. */
public final class DialogSnapshotStore {
    private final AtomicReference<DialogSnapshot> current = new AtomicReference<>(
            DialogSnapshot.build(0, Map.of(), Map.of(), class_5455.field_40585));
    private final List<Consumer<DialogSnapshot>> listeners = new CopyOnWriteArrayList<>();

    public DialogSnapshot current() {
        return current.get();
    }

    public synchronized DialogSnapshot reload(Map<class_2960, JsonElement> dialogs,
            Map<class_2960, List<JsonElement>> tagStacks, class_7225.class_7874 registries) {
        DialogSnapshot previous = current.get();
        // Math.addExact throws instead of wrapping if the revision would overflow.
        long candidateRevision = Math.addExact(previous.revision(), 1L);
        DialogSnapshot candidate = DialogSnapshot.build(candidateRevision, dialogs, tagStacks,
                registries);
        // Unchanged content keeps the previous snapshot and revision and notifies no one: from
        // revision 3, identical input returns revision 3, while changed input publishes revision
        // 4.
        if (previous.digest().equals(candidate.digest())) return previous;
        current.set(candidate);
        publish(candidate);
        return candidate;
    }

    public synchronized DialogSnapshot reset() {
        DialogSnapshot empty = DialogSnapshot.build(0, Map.of(), Map.of(),
                class_5455.field_40585);
        DialogSnapshot previous = current.getAndSet(empty);
        if (!previous.equals(empty)) publish(empty);
        return empty;
    }

    public ListenerRegistration addPublishListener(Consumer<DialogSnapshot> listener) {
        Consumer<DialogSnapshot> checked = Objects.requireNonNull(listener, "listener");
        listeners.add(checked);
        return () -> listeners.remove(checked);
    }

    private void publish(DialogSnapshot snapshot) {
        // A listener that throws is logged and skipped so the others still run; the copy-on-write
        // list allows adding and removing listeners during iteration.
        for (Consumer<DialogSnapshot> listener : listeners) {
            try {
                listener.accept(snapshot);
            } catch (RuntimeException exception) {
                Constants.LOG.error("Dialog snapshot listener failed at revision {}",
                        snapshot.revision(), exception);
            }
        }
    }

    @FunctionalInterface
    public interface ListenerRegistration extends AutoCloseable {
        @Override void close();
    }
}
