/*
 * Tracks resources built from post-effect ids, keeping loaded ones in request order and
 * remembering ids whose load failed so they are skipped. applySnapshot reconciles the set with a
 * new request list, reload rebuilds everything and forgets failures, and close or release tears it
 * down. Loader, Closer and FailureHandler are supplied on each call. Their exceptions go to the
 * handler with a LOAD or CLOSE stage and are not rethrown. A loader that returns null marks the id
 * failed without a report.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2960;

/** Id-keyed set of loaded resources; ids that failed to load are skipped until a reload. */
public final class PostEffectResourceSet<T> {

    /**
     * Insertion order matches the order of the latest request list.
     */
    private final LinkedHashMap<class_2960, T> loaded = new LinkedHashMap<>();
    /**
     * Ids stay here until reload or close; applySnapshot and release keep them.
     */
    private final Set<class_2960> failed = new LinkedHashSet<>();

    /**
     * Example: with a and b loaded, the request [b, c] reuses b, loads c and closes a. If
     * requireUnique throws, nothing changes.
     */
    public void applySnapshot(List<class_2960> requested, Loader<T> loader, Closer<T> closer, FailureHandler failure) {
        requireUnique(requested);
        // Working on a copy lets each reused entry be removed from it, so what remains afterwards
        // is exactly the set to close.
        LinkedHashMap<class_2960, T> previous = new LinkedHashMap<>(loaded);
        LinkedHashMap<class_2960, T> next = new LinkedHashMap<>();
        for (class_2960 id : requested) {
            T existing = previous.remove(id);
            if (existing != null) {
                next.put(id, existing);
                continue;
            }
            if (failed.contains(id)) {
                continue;
            }
            T created = tryLoad(id, loader, failure);
            if (created != null) {
                next.put(id, created);
            }
        }
        // Closing runs after every load, so a reused resource is never closed here.
        previous.forEach((id, resource) -> close(id, resource, closer, failure));
        loaded.clear();
        loaded.putAll(next);
    }

    public void reload(List<class_2960> requested, Loader<T> loader, Closer<T> closer, FailureHandler failure) {
        requireUnique(requested);
        // Every loaded resource is closed first, including ones requested again, so each requested
        // id gets a fresh instance.
        closeLoaded(closer, failure);
        failed.clear();
        for (class_2960 id : requested) {
            T created = tryLoad(id, loader, failure);
            if (created != null) {
                loaded.put(id, created);
            }
        }
    }

    /**
     * Also clears failures, so the next applySnapshot tries every id again.
     */
    public void close(Closer<T> closer, FailureHandler failure) {
        closeLoaded(closer, failure);
        failed.clear();
    }

    /**
     * Keeps the failed set, so ids that failed stay skipped by a later applySnapshot.
     */
    public void release(Closer<T> closer, FailureHandler failure) {
        closeLoaded(closer, failure);
    }

    public List<class_2960> loadedIds() {
        return List.copyOf(loaded.keySet());
    }

    public List<Entry<T>> entries() {
        List<Entry<T>> result = new ArrayList<>(loaded.size());
        loaded.forEach((id, resource) -> result.add(new Entry<>(id, resource)));
        return List.copyOf(result);
    }

    public Set<class_2960> failedIds() {
        return Set.copyOf(failed);
    }

    /**
     * Moves a loaded id into the failed set and closes its resource. An id that is not loaded,
     * including one already failed, is left alone.
     */
    public void failLoaded(class_2960 id, Closer<T> closer, FailureHandler failure) {
        T resource = loaded.remove(id);
        if (resource == null) {
            return;
        }
        failed.add(id);
        close(id, resource, closer, failure);
    }

    public boolean isFailed(class_2960 id) {
        return failed.contains(id);
    }

    /**
     * Returns null on failure. A thrown exception is reported as LOAD, while a null result only
     * marks the id failed.
     */
    private T tryLoad(class_2960 id, Loader<T> loader, FailureHandler failure) {
        try {
            T created = loader.load(id);
            if (created != null) {
                return created;
            }
            failed.add(id);
            return null;
        } catch (Exception exception) {
            failed.add(id);
            failure.failed(FailureStage.LOAD, id, exception);
            return null;
        }
    }

    /**
     * loaded is cleared even when closers fail, because close reports their exceptions and does
     * not rethrow them.
     */
    private void closeLoaded(Closer<T> closer, FailureHandler failure) {
        loaded.forEach((id, resource) -> close(id, resource, closer, failure));
        loaded.clear();
    }

    /**
     * Reporting instead of rethrowing lets the calling loop go on closing the remaining resources.
     */
    private static <T> void close(class_2960 id, T resource, Closer<T> closer, FailureHandler failure) {
        try {
            closer.close(resource);
        } catch (Exception exception) {
            failure.failed(FailureStage.CLOSE, id, exception);
        }
    }

    /**
     * A set collapses repeats, so [a, a] gives size 1 against 2 and is rejected. LinkedHashSet
     * accepts null, so contains(null) catches null ids.
     */
    private static void requireUnique(List<class_2960> requested) {
        Objects.requireNonNull(requested, "requested");
        Set<class_2960> unique = new LinkedHashSet<>(requested);
        if (unique.size() != requested.size() || unique.contains(null)) {
            throw new IllegalArgumentException("Requested post-effect ids must be non-null and unique");
        }
    }

    public record Entry<T>(class_2960 id, T resource) {
    }

    public enum FailureStage {
        LOAD,
        CLOSE
    }

    @FunctionalInterface
    public interface Loader<T> {
        T load(class_2960 id) throws Exception;
    }

    @FunctionalInterface
    public interface Closer<T> {
        void close(T resource) throws Exception;
    }

    @FunctionalInterface
    public interface FailureHandler {
        void failed(FailureStage stage, class_2960 id, Exception exception);
    }
}
