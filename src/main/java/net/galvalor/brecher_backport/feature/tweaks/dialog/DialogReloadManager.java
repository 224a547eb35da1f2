/*
 * Reads every JSON file under the dialog directory and every layered tag file under tags/dialog,
 * parses them into immutable maps, and hands them to a shared DialogSnapshotStore when the apply
 * step runs. The prepare step (method_18789) stamps its result with the current session counter.
 * The synchronized apply step (method_18788) discards any result whose stamp no longer matches, so
 * a reload started before beginSession or endSession cannot publish into the new session. Snapshot
 * reads and publish listeners go through the static store, which beginSession and endSession both
 * reset.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7654;
import net.galvalor.brecher_backport.Constants;

/**
 * Parses server dialog resources while reloading and publishes them as one
 * atomic snapshot after the manager applies.
 */
public class DialogReloadManager extends class_4080<DialogReloadManager.Prepared> {
    public static final String DIALOG_DIRECTORY = "dialog";
    public static final String TAG_DIRECTORY = "tags/dialog";

    /**
     * Single shared manager, starting with the class_5455.field_40585 registries that endSession
     * also restores.
     */
    public static final DialogReloadManager INSTANCE = new DialogReloadManager(class_5455.field_40585);

    private static final DialogSnapshotStore STORE = new DialogSnapshotStore();

    /**
     * Incremented by beginSession and endSession, and a Prepared carrying an older value is
     * ignored at apply. For example, a reload prepared at 3 whose apply runs after endSession has
     * moved the counter to 4 is dropped.
     */
    private final AtomicLong session = new AtomicLong();

    /** Access while holding {@code this}. */
    private volatile class_7225.class_7874 registries;

    protected DialogReloadManager(class_7225.class_7874 registries) {
        this.registries = registries;
    }

    /** Updates reload context without reading files or applying a snapshot. */
    public synchronized final void installRegistries(class_7225.class_7874 registries) {
        this.registries = registries;
    }

    /**
     * Bumps the session before resetting the store, so a reload still in flight from the old
     * session is rejected instead of refilling the store.
     */
    public synchronized final void beginSession(class_7225.class_7874 registries) {
        this.registries = Objects.requireNonNull(registries, "registries");
        this.session.incrementAndGet();
        STORE.reset();
    }

    public synchronized final void endSession() {
        this.session.incrementAndGet();
        this.registries = class_5455.field_40585;
        STORE.reset();
    }

    public static DialogSnapshot current() {
        return STORE.current();
    }

    public static DialogSnapshotStore.ListenerRegistration addPublishListener(Consumer<DialogSnapshot> listener) {
        return STORE.addPublishListener(listener);
    }

    @Override
    protected Prepared method_18789(class_3300 manager, class_3695 profiler) {
        // Runs without the lock and does all the parsing, so a read failure throws from this step
        // and no Prepared is produced.
        return new Prepared(session.get(), loadDialogs(manager), loadTagStacks(manager));
    }

    @Override
    protected synchronized void method_18788(Prepared prepared, class_3300 manager, class_3695 profiler) {
        if (prepared.session() != session.get()) {
            Constants.LOG.debug("Ignored dialog reload prepared for an earlier server session");
            return;
        }
        // A malformed reload keeps the previous generation active.
        try {
            DialogSnapshot before = STORE.current();
            // Reads registries under the same lock that beginSession and installRegistries hold,
            // so this reload uses one consistent value.
            DialogSnapshot after = STORE.reload(prepared.dialogs(), prepared.tagStacks(), registries);
            // Identity comparison: a revision is logged only when the store's current object
            // changed.
            if (before != after) {
                Constants.LOG.info("Published dialog snapshot revision {} ({} dialogs, {} tags, {})",
                        after.revision(), after.dialogs().size(), after.tags().size(), after.digest());
            }
        } catch (RuntimeException e) {
            Constants.LOG.error("Rejected dialog reload; retaining revision {}", STORE.current().revision(), e);
        }
    }

    private static Map<class_2960, JsonElement> loadDialogs(class_3300 manager) {
        class_7654 converter = class_7654.method_45114(DIALOG_DIRECTORY);
        Map<class_2960, JsonElement> result = new TreeMap<>();
        // The TreeMap orders ids, and each file is parsed eagerly, so one unreadable file aborts
        // the whole load.
        converter.method_45113(manager).forEach((file, resource) -> result.put(converter.method_45115(file),
                read(resource, file)));
        return Map.copyOf(result);
    }

    private static Map<class_2960, List<JsonElement>> loadTagStacks(class_3300 manager) {
        class_7654 converter = class_7654.method_45114(TAG_DIRECTORY);
        Map<class_2960, List<JsonElement>> result = new TreeMap<>();
        // Each id maps to the list of resources returned for it, parsed in that order into the
        // layers of one stack.
        converter.method_45116(manager).forEach((file, resources) -> {
            List<JsonElement> layers = new ArrayList<>();
            resources.forEach(resource -> layers.add(read(resource, file)));
            result.put(converter.method_45115(file), List.copyOf(layers));
        });
        return immutableStacks(result);
    }

    private static JsonElement read(class_3298 resource, class_2960 file) {
        // Wraps both I/O errors and JSON syntax errors, which JsonParser reports as runtime
        // exceptions, into one IllegalArgumentException naming the file and its source.
        try (Reader reader = resource.method_43039()) {
            return JsonParser.parseReader(reader);
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("Could not read dialog resource " + file
                    + " from pack " + resource.method_14480(), e);
        }
    }

    private static Map<class_2960, List<JsonElement>> immutableStacks(Map<class_2960, List<JsonElement>> source) {
        Map<class_2960, List<JsonElement>> copy = new LinkedHashMap<>();
        source.forEach((id, layers) -> copy.put(id, List.copyOf(layers)));
        return Map.copyOf(copy);
    }

    protected record Prepared(long session, Map<class_2960, JsonElement> dialogs,
                              Map<class_2960, List<JsonElement>> tagStacks) {
    }

    /**
     * Package-visible read of the session counter that does not take the lock.
     */
    long sessionToken() {
        return session.get();
    }
}
