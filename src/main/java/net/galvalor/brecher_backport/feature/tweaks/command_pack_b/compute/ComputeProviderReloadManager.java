/*
 * Builds and publishes the provider and predicate data that compute validation reads. method_18789
 * reads the raw JSON of three resource directories into a Prepared record. method_18788 decodes
 * that record under the next generation number and stores it in a static AtomicReference that
 * current exposes. Decoding validates the provider maps and every embedded condition, and a
 * failure throws before publication, so readers keep the last complete snapshot.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;
import net.minecraft.class_4309;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;

/** Decodes and atomically publishes immutable provider and predicate generations. */
public class ComputeProviderReloadManager extends class_4080<ComputeProviderReloadManager.Prepared> {
    public static final String INT_DIRECTORY = "context_int_provider";
    public static final String FLOAT_DIRECTORY = "context_float_provider";
    public static final String PREDICATE_DIRECTORY = "predicate";

    private static final Gson GSON = new Gson();
    /**
     * Incremented before decoding, so a failed reload still uses up a number: if generation 3
     * fails, the next successful reload publishes 4. The empty initial snapshot is generation 0.
     */
    private static final AtomicLong GENERATIONS = new AtomicLong();
    private static final AtomicReference<Snapshot> CURRENT = new AtomicReference<>(Snapshot.empty());

    private final class_7225.class_7874 registries;

    public ComputeProviderReloadManager(class_7225.class_7874 registries) {
        this.registries = Objects.requireNonNull(registries, "registries");
    }

    /**
     * Used when no registry lookup is passed; it builds one from class_7923.field_41167.
     */
    protected ComputeProviderReloadManager() {
        this(class_5455.method_40302(class_7923.field_41167));
    }

    /** Returns the complete consistent generation published by the reload listener. */
    public static Snapshot current() { return CURRENT.get(); }

    @Override
    protected Prepared method_18789(class_3300 manager, class_3695 profiler) {
        return new Prepared(scan(manager, INT_DIRECTORY), scan(manager, FLOAT_DIRECTORY), scan(manager, PREDICATE_DIRECTORY));
    }

    @Override
    protected void method_18788(Prepared prepared, class_3300 manager, class_3695 profiler) {
        Snapshot snapshot = decode(prepared, GENERATIONS.incrementAndGet(), registries);
        // Set only after decode returns, so readers never see a partly built generation; each
        // snapshot is replaced as a whole.
        CURRENT.set(snapshot);
        Constants.LOG.info("Compute provider reload generation {}: {} integer, {} float, {} predicate",
            snapshot.generation(), snapshot.intProviders().size(), snapshot.floatProviders().size(), snapshot.predicates().size());
    }

    /**
     * For callers without registries, using the same lookup as the no-argument constructor.
     */
    static Snapshot decode(Prepared prepared, long generation) {
        return decode(prepared, generation, class_5455.method_40302(class_7923.field_41167));
    }

    /**
     * Order matters: providers are validated before predicates are checked against them, and
     * embedded conditions are checked last because they need the predicate map of the finished
     * snapshot.
     */
    static Snapshot decode(Prepared prepared, long generation, class_7225.class_7874 registries) {
        ComputeConditionAdapter conditions = new ComputeConditionAdapter(registries);
        Map<class_2960, class_2520> ints = toTags(prepared.intProviders());
        Map<class_2960, class_2520> floats = toTags(prepared.floatProviders());
        ComputeProviderEvaluator.validateSnapshot(ints, floats);
        // The callback logs each predicate id and reason that the adapter reports, as a warning.
        Map<class_2960, class_2520> predicates = conditions.usableDefinitions(toTags(prepared.predicates()), ints, floats,
            (id, reason) -> Constants.LOG.warn("Predicate '{}' is not available to /compute: {}", id, reason));
        Snapshot snapshot = new Snapshot(generation, ints, floats, predicates);
        snapshot.intProviders().forEach((id, definition) -> validateEmbedded(conditions, snapshot, id, definition));
        snapshot.floatProviders().forEach((id, definition) -> validateEmbedded(conditions, snapshot, id, definition));
        return snapshot;
    }

    /**
     * Rethrows a condition failure with the provider id prefixed and the original failure as its
     * cause, which aborts the whole decode.
     */
    private static void validateEmbedded(ComputeConditionAdapter conditions, Snapshot snapshot, class_2960 id, class_2520 definition) {
        for (class_2520 condition : ComputeProviderEvaluator.embeddedConditions(definition)) {
            try {
                conditions.validateExpression(condition, snapshot.predicates(), snapshot.intProviders(), snapshot.floatProviders());
            } catch (IllegalArgumentException failure) {
                throw new IllegalArgumentException("Provider '" + id + "': " + failure.getMessage(), failure);
            }
        }
    }

    /**
     * Replaces the published snapshot directly, with no decoding and no new generation number.
     */
    static void installForTests(Snapshot snapshot) { CURRENT.set(snapshot); }

    /**
     * Collects the JSON files under directory, keyed by id, and returns an immutable copy.
     */
    private static Map<class_2960, JsonElement> scan(class_3300 manager, String directory) {
        Map<class_2960, JsonElement> values = new TreeMap<>();
        class_4309.method_51148(manager, directory, GSON, values);
        return Map.copyOf(values);
    }

    /**
     * Converts each JSON element into a tag with JsonOps; Map.copyOf makes the result immutable,
     * and Snapshot later sorts it by id again.
     */
    private static Map<class_2960, class_2520> toTags(Map<class_2960, JsonElement> values) {
        Map<class_2960, class_2520> result = new LinkedHashMap<>();
        values.entrySet().stream()
            .sorted(Map.Entry.comparingByKey())
            .forEach(entry -> result.put(entry.getKey(), JsonOps.INSTANCE.convertTo(class_2509.field_11560, entry.getValue())));
        return Map.copyOf(result);
    }

    /**
     * Holds the raw JSON for each directory, passed from method_18789 to method_18788.
     */
    record Prepared(Map<class_2960, JsonElement> intProviders,
                    Map<class_2960, JsonElement> floatProviders,
                    Map<class_2960, JsonElement> predicates) {}

    /**
     * @param generation monotonically increasing publication number
     * @param intProviders immutable integer provider definitions
     * @param floatProviders immutable float provider definitions
     * @param predicates immutable runtime predicate definitions
     */
    public record Snapshot(long generation,
                           Map<class_2960, class_2520> intProviders,
                           Map<class_2960, class_2520> floatProviders,
                           Map<class_2960, class_2520> predicates) {
        /**
         * The compact constructor replaces all three maps, so every Snapshot holds unmodifiable
         * maps whatever the caller passes.
         */
        public Snapshot {
            intProviders = immutableCopy(intProviders);
            floatProviders = immutableCopy(floatProviders);
            predicates = immutableCopy(predicates);
        }

        public static Snapshot empty() { return new Snapshot(0, Map.of(), Map.of(), Map.of()); }

        /**
         * Rebuilds the map in id order, passes each value through method_10707 and wraps the
         * result as unmodifiable, so iteration over snapshot maps follows sorted id order.
         */
        private static Map<class_2960, class_2520> immutableCopy(Map<class_2960, class_2520> input) {
            Map<class_2960, class_2520> result = new LinkedHashMap<>();
            input.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> result.put(entry.getKey(), entry.getValue().method_10707()));
            return Collections.unmodifiableMap(result);
        }
    }
}
