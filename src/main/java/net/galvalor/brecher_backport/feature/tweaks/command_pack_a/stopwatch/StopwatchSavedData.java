/*
 * Keeps named stopwatches keyed by identifier and persists them through the world's saved-data
 * storage. Each entry is a StopwatchValue measured against an injectable millisecond clock. Saving
 * writes each entry's elapsed time as of the save moment. Loading restarts every entry at the load
 * moment with that elapsed time as its accumulated base, so time spent unloaded is not counted.
 * Every mutator calls method_80 only after a real change.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.LongSupplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_156;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Persistent stopwatches, stored in the overworld's data storage.
 */
public final class StopwatchSavedData extends class_18 {

    public static final String FILE_ID = "brecher_backport_stopwatches";
    public static final int SCHEMA_VERSION = 1;

    private static final String TAG_SCHEMA_VERSION = "schema_version";
    private static final String TAG_STOPWATCHES = "stopwatches";

    private final LongSupplier clock;
    /**
     * Insertion order is never exposed, because saving and ids() both sort by identifier.
     */
    private final Map<class_2960, StopwatchValue> stopwatches = new LinkedHashMap<>();

    public StopwatchSavedData() {
        this(class_156::method_658);
    }

    public StopwatchSavedData(LongSupplier clock) {
        this.clock = clock;
    }

    public static class_18.class_8645<StopwatchSavedData> factory() {
        return factory(class_156::method_658);
    }

    /**
     * This package-private overload lets code in the package supply its own clock, used by both
     * freshly created and loaded instances.
     */
    static class_18.class_8645<StopwatchSavedData> factory(LongSupplier clock) {
        return new class_18.class_8645<>(
            () -> new StopwatchSavedData(clock),
            (tag, registries) -> load(tag, clock),
            class_4284.field_45077);
    }

    public static StopwatchSavedData get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(factory(), FILE_ID);
    }

    static StopwatchSavedData load(class_2487 tag, LongSupplier clock) {
        // A missing schema tag reads as version 0. Versions below 0 or above SCHEMA_VERSION throw
        // instead of being partly read.
        int version = tag.method_10573(TAG_SCHEMA_VERSION, 3) ? tag.method_10550(TAG_SCHEMA_VERSION) : 0;
        if (version < 0 || version > SCHEMA_VERSION) {
            throw new IllegalArgumentException("Unsupported stopwatch schema version " + version);
        }
        class_2487 stored = tag.method_10562(TAG_STOPWATCHES);
        StopwatchSavedData result = new StopwatchSavedData(clock);
        // One clock reading serves every entry, so all loaded stopwatches restart from the same
        // instant.
        long now = clock.getAsLong();
        for (String key : stored.method_10541()) {
            class_2960 id = class_2960.method_12829(key);
            // Keys that do not parse as identifiers, and entries that fail the type check, are
            // dropped without error.
            if (id != null && stored.method_10573(key, 4)) {
                // The stored elapsed value becomes the accumulated base, clamped at zero. A stored
                // 5000 loaded at clock N reads 7000 at N+2000, and a stored -30 starts at 0.
                result.stopwatches.put(id, new StopwatchValue(now, Math.max(0L, stored.method_10537(key))));
            }
        }
        // Unversioned data that has entries is marked dirty, so the next save rewrites it with the
        // schema version tag.
        if (version == 0 && !result.stopwatches.isEmpty()) {
            result.method_80();
        }
        return result;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        tag.method_10569(TAG_SCHEMA_VERSION, SCHEMA_VERSION);
        class_2487 stored = new class_2487();
        long now = clock.getAsLong();
        // Copying into a TreeMap writes entries in identifier order, so the saved tag does not
        // depend on insertion order.
        new TreeMap<>(stopwatches).forEach((id, stopwatch) ->
            stored.method_10544(id.toString(), stopwatch.elapsedMillis(now)));
        tag.method_10566(TAG_STOPWATCHES, stored);
        return tag;
    }

    public StopwatchValue get(class_2960 id) {
        return stopwatches.get(id);
    }

    public boolean add(class_2960 id) {
        // putIfAbsent leaves an existing stopwatch untouched, so a duplicate id returns false
        // without restarting it or marking the data dirty.
        if (stopwatches.putIfAbsent(id, new StopwatchValue(clock.getAsLong())) != null) {
            return false;
        }
        method_80();
        return true;
    }

    public boolean update(class_2960 id, UnaryOperator<StopwatchValue> update) {
        StopwatchValue current = stopwatches.get(id);
        if (current == null) {
            return false;
        }
        // The operator receives the current value, and its result replaces the entry.
        stopwatches.put(id, update.apply(current));
        method_80();
        return true;
    }

    public boolean restart(class_2960 id) {
        // Restarting discards the accumulated time and starts a fresh segment from zero at the
        // current clock reading.
        return update(id, ignored -> new StopwatchValue(clock.getAsLong()));
    }

    public boolean remove(class_2960 id) {
        if (stopwatches.remove(id) == null) {
            return false;
        }
        method_80();
        return true;
    }

    public long elapsedMillis(class_2960 id) {
        StopwatchValue value = stopwatches.get(id);
        // -1 marks an absent id. elapsedSeconds maps it to -1.0, and a present entry 1500 ms in
        // gives 1.5.
        return value == null ? -1L : value.elapsedMillis(clock.getAsLong());
    }

    public double elapsedSeconds(class_2960 id) {
        long elapsed = elapsedMillis(id);
        return elapsed < 0L ? -1.0D : elapsed / 1000.0D;
    }

    public List<class_2960> ids() {
        List<class_2960> result = new ArrayList<>(stopwatches.keySet());
        // The list is sorted with method_12833 and returned as an unmodifiable copy, so callers
        // cannot alter the map through it.
        result.sort(class_2960::method_12833);
        return List.copyOf(result);
    }

    @Override
    public boolean method_79() {
        // Reports a needed save whenever any stopwatch exists, because the saved elapsed values
        // change with the clock even when nothing was mutated.
        return super.method_79() || !stopwatches.isEmpty();
    }
}
