/*
 * Applies configured climate insertions to a stream of (parameter point, biome) pairs on their way
 * to a downstream consumer. Only insertions whose owning feature is enabled take part, and if none
 * do, the downstream consumer is returned unchanged. The returned Session swaps biomes for
 * matching replacement keys, appends additions when it finishes, and moves rows through a
 * ClimatePointRewriter. Callers feed every pair to the wrapped consumer and then call finish once.
 * When the rewriter has work to do, pairs are buffered until finish so rewrites can be resolved
 * against the complete row set before anything reaches downstream.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.config.BiomeAbundance;
import net.galvalor.brecher_backport.content.ContentBootstrap;

public final class ClimateInsertionEngine {
    /**
     * Per-thread nesting depth; while it is above zero, the no-context wrap returns downstream
     * untouched, so code run inside withoutInsertions sees the plain consumer.
     */
    private static final ThreadLocal<Integer> SUPPRESSION_DEPTH = ThreadLocal.withInitial(() -> 0);
    private ClimateInsertionEngine() {}

    public static Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> wrap(
            Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> downstream) {
        if (SUPPRESSION_DEPTH.get() > 0) return downstream;
        var insertions = ContentBootstrap.catalog().climateInsertions();
        // This filtered list only decides the early return and whether any active insertion
        // declares point rewrites; the full list goes on, because the context-taking wrap filters
        // again and its diagnostics receive the unfiltered insertions.
        var active = insertions.stream().filter(insertion -> CommonInit.features().isEnabled(insertion.owningFeatureId())).toList();
        if (active.isEmpty()) return downstream;
        var context = ClimateRewriteContext.process();
        // Deferred contexts hand point rewriting to the compatibility helper, telling it whether
        // any enabled insertion has rewrites; the Session built below then gets an empty rewriter.
        if (context.deferred()) LithostitchedClimateCompatibility.prepare(
                context,
                active.stream().anyMatch(insertion -> !insertion.pointRewrites().isEmpty()));
        return wrap(downstream, insertions, CommonInit.features()::isEnabled,
                CommonInit.biomeAbundance()::forInsertion, context);
    }

    /** Runs the action with climate insertion suppressed on the current thread. */
    public static <T> T withoutInsertions(Supplier<T> action) {
        Objects.requireNonNull(action, "action");
        // The depth is saved and restored rather than reset, so nested calls work; the finally
        // block runs even when the action throws.
        var previous = SUPPRESSION_DEPTH.get();
        SUPPRESSION_DEPTH.set(previous + 1);
        try { return action.get(); }
        finally {
            // At the outermost level the thread-local entry is removed instead of being set to
            // zero, so the thread keeps no stored value; get() still yields zero afterwards
            // through withInitial.
            if (previous == 0) SUPPRESSION_DEPTH.remove();
            else SUPPRESSION_DEPTH.set(previous);
        }
    }

    public static Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> wrap(
            Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> downstream,
            List<ClimateInsertion> insertions,
            Predicate<String> featureEnabled) {
        // Every insertion id gets the VANILLA abundance.
        return wrap(downstream, insertions, featureEnabled, ignored -> BiomeAbundance.VANILLA);
    }

    public static Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> wrap(
            Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> downstream,
            List<ClimateInsertion> insertions,
            Predicate<String> featureEnabled,
            Function<class_2960, BiomeAbundance> abundance) {
        Objects.requireNonNull(downstream, "downstream");
        Objects.requireNonNull(insertions, "insertions");
        Objects.requireNonNull(featureEnabled, "featureEnabled");
        Objects.requireNonNull(abundance, "abundance");
        var active = insertions.stream()
                .filter(insertion -> featureEnabled.test(insertion.owningFeatureId()))
                .toList();
        // This path builds its rewriter from all active insertions and passes no diagnostics.
        return active.isEmpty() ? downstream : new Session(downstream, active, abundance);
    }

    public static void finish(Consumer<?> consumer) {
        // Anything that is not a Session, including a downstream returned unchanged by wrap, is
        // ignored, so callers may call finish on whatever wrap gave them; a Session throws if
        // finished twice.
        if (consumer instanceof Session session) session.finish();
    }

    public static List<Pair<class_6544.class_4762, class_5321<class_1959>>> compatibilityPoints(
            List<ClimateInsertion> insertions, Predicate<String> featureEnabled) {
        return compatibilityPoints(insertions, featureEnabled, ignored -> BiomeAbundance.VANILLA);
    }

    public static List<Pair<class_6544.class_4762, class_5321<class_1959>>> compatibilityPoints(
            List<ClimateInsertion> insertions,
            Predicate<String> featureEnabled,
            Function<class_2960, BiomeAbundance> abundance) {
        Objects.requireNonNull(insertions, "insertions");
        Objects.requireNonNull(featureEnabled, "featureEnabled");
        Objects.requireNonNull(abundance, "abundance");
        // Insertion order is kept, so the result lists points in first-seen order; for example,
        // two insertions both adding point P as biome B give one entry, while P as B and P as C
        // throw.
        Map<class_6544.class_4762, class_5321<class_1959>> points = new LinkedHashMap<>();
        for (var insertion : insertions) {
            if (!featureEnabled.test(insertion.owningFeatureId())) continue;
            // Replacements are keyed here by point alone, dropping the source biome, so two
            // replacements at one point with different targets conflict even if their sources
            // differ.
            for (var replacement : insertion.replacements(abundance.apply(insertion.insertionId()))) {
                putCompatibilityPoint(points, replacement.parameters(), replacement.targetBiome());
            }
            for (var addition : insertion.additions()) {
                putCompatibilityPoint(points, addition.parameters(), addition.biome());
            }
        }
        return points.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue())).toList();
    }

    /**
     * Stateful wrapper for one pass: accept rewrites or buffers incoming pairs, and finish flushes
     * the buffer and then emits additions, after which accept throws.
     */
    private static final class Session implements Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> {
        private final Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> downstream;
        /**
         * Keyed by point plus source biome, so one point can map different source biomes to
         * different targets.
         */
        private final Map<ReplacementKey, class_5321<class_1959>> replacements = new LinkedHashMap<>();
        private final List<ClimateAddition> additions = new ArrayList<>();
        /**
         * Records which biomes each emitted point carries; finish uses it to reject an addition
         * landing on a point already held by another biome.
         */
        private final Map<class_6544.class_4762, Set<class_5321<class_1959>>> emittedByPoint = new LinkedHashMap<>();
        /**
         * Exact (point, biome) pairs already sent downstream, so a repeat pair is emitted only
         * once.
         */
        private final Set<AdditionKey> emittedPairs = new LinkedHashSet<>();
        /**
         * Buffer is null when the rewriter has nothing to do, in which case accept emits
         * immediately.
         */
        private final List<Pair<class_6544.class_4762, class_5321<class_1959>>> buffered; private final ClimateRewriteDiagnostics diagnostics;
        private ClimatePointRewriter pointRewriter; private boolean finished;

        private Session(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> downstream,
                        List<ClimateInsertion> insertions, Function<class_2960, BiomeAbundance> abundance) {
            // The insertions are already filtered, so every one of them contributes rewrites.
            this(downstream, insertions, abundance, rewriter(insertions, ignored -> true), null);
        }

        private Session(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> downstream,
                        List<ClimateInsertion> insertions, Function<class_2960, BiomeAbundance> abundance,
                        ClimatePointRewriter pointRewriter, ClimateRewriteDiagnostics diagnostics) {
            this.downstream = downstream;
            this.pointRewriter = pointRewriter; this.diagnostics = diagnostics;
            this.buffered = pointRewriter.isEmpty() ? null : new ArrayList<>();
            var addedTargets = new LinkedHashMap<class_6544.class_4762, class_5321<class_1959>>();
            for (var insertion : insertions) {
                for (var replacement : insertion.replacements(abundance.apply(insertion.insertionId()))) {
                    var key = new ReplacementKey(replacement.parameters(), replacement.sourceBiome());
                    // Identical duplicate replacements are tolerated; a second, different target
                    // for the same point and source biome throws.
                    var previous = replacements.putIfAbsent(key, replacement.targetBiome());
                    if (previous != null && !previous.equals(replacement.targetBiome())) {
                        throw new IllegalStateException("Climate insertion conflict at "
                                + replacement.parameters() + " for source "
                                + replacement.sourceBiome().method_29177() + ": "
                                + previous.method_29177() + " versus " + replacement.targetBiome().method_29177());
                    }
                }
                for (var addition : insertion.additions()) {
                    var previous = addedTargets.putIfAbsent(addition.parameters(), addition.biome());
                    if (previous != null && !previous.equals(addition.biome())) {
                        throw new IllegalStateException("Climate addition conflict at "
                                + addition.parameters() + ": "
                                + previous.method_29177() + " versus " + addition.biome().method_29177());
                    }
                    // Only the first addition for a point is kept, so an exact duplicate declared
                    // twice is emitted once.
                    if (previous == null) additions.add(addition);
                }
            }
        }

        @Override
        public void accept(Pair<class_6544.class_4762, class_5321<class_1959>> pair) {
            if (finished) throw new IllegalStateException("Climate insertion session already finished");
            // Pairs without a matching replacement pass through with their original biome.
            var target = replacements.getOrDefault(
                    new ReplacementKey(pair.getFirst(), pair.getSecond()), pair.getSecond());
            if (buffered != null) buffered.add(Pair.of(pair.getFirst(), target)); else emit(pair.getFirst(), target);
        }

        private void finish() {
            if (finished) throw new IllegalStateException("Climate insertion session finished twice");
            finished = true;
            if (buffered != null) {
                // Rows are collected with additions included so resolve counts addition points as
                // occupants; rewrites whose destination another biome holds are dropped before the
                // buffered rows are emitted.
                var actual = new ArrayList<>(buffered);
                additions.forEach(addition -> actual.add(Pair.of(addition.parameters(), addition.biome())));
                // The resolved rewriter replaces the field, so the emit calls below and the
                // addition loop use only the surviving rewrites.
                pointRewriter = pointRewriter.resolve(actual, Function.identity(), diagnostics);
                buffered.forEach(row -> emit(row.getFirst(), row.getSecond()));
            }
            // Additions come after all ordinary rows so collisions can be checked against
            // everything emitted. Example: row (P, A) emitted, then addition of B at P throws; if
            // (P, B) was already emitted it passes and emit drops the repeat.
            for (var addition : additions) {
                var parameters = pointRewriter.move(addition.parameters(), addition.biome());
                var existing = emittedByPoint.get(parameters);
                if (existing != null && !existing.contains(addition.biome())) {
                    throw new IllegalStateException("Climate addition for "
                            + addition.biome().method_29177()
                            + " collides with existing point " + addition.parameters()
                            + " mapped to " + existing.stream()
                            .map(key -> key.method_29177().toString()).toList()
                            + "; declare an exact replacement instead");
                }
                emit(addition.parameters(), addition.biome());
            }
        }

        private void emit(class_6544.class_4762 parameters, class_5321<class_1959> biome) {
            // In unbuffered mode the rewriter has no movements, so this lookup leaves the point
            // unchanged.
            parameters = pointRewriter.move(parameters, biome);
            var pair = new AdditionKey(parameters, biome);
            if (!emittedPairs.add(pair)) return;
            emittedByPoint.computeIfAbsent(parameters, ignored -> new LinkedHashSet<>()).add(biome);
            downstream.accept(Pair.of(parameters, biome));
        }
    }

    /**
     * Builds a rewriter only for its constructor checks (conflicting targets, shared destinations,
     * chains) and discards it; every insertion's rewrites count here, whether or not its feature
     * is enabled.
     */
    public static void validatePointRewriteDeclarations(List<ClimateInsertion> insertions) {
        new ClimatePointRewriter(insertions.stream()
                .flatMap(insertion -> insertion.pointRewrites().stream()).toList());
    }

    static ClimatePointRewriter rewriter(
            List<ClimateInsertion> insertions, Predicate<String> enabled) {
        return new ClimatePointRewriter(
                insertions.stream().filter(i -> enabled.test(i.owningFeatureId()))
                        .flatMap(i -> i.pointRewrites().stream()).toList(),
                uniqueRewriteAdditions(insertions, enabled));
    }

    /**
     * Additions from enabled insertions that declare rewrites; the rewriter treats repeated copies
     * of these as duplicates to drop.
     */
    static List<ClimateAddition> uniqueRewriteAdditions(
            List<ClimateInsertion> insertions, Predicate<String> enabled) {
        return insertions.stream().filter(i ->
                        enabled.test(i.owningFeatureId()) && !i.pointRewrites().isEmpty())
                .flatMap(i -> i.additions().stream()).toList();
    }

    /** Wraps with an explicit context; deferred contexts skip point rewriting and diagnostics here. */
    static Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> wrap(
            Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> downstream,
            List<ClimateInsertion> insertions, Predicate<String> enabled,
            Function<class_2960, BiomeAbundance> abundance, ClimateRewriteContext context) {
        var active = insertions.stream().filter(i -> enabled.test(i.owningFeatureId())).toList();
        if (active.isEmpty()) return downstream;
        // A deferred context gets an empty rewriter and no diagnostics, so the Session streams
        // without buffering; otherwise diagnostics are built from the unfiltered insertions and
        // the enabled predicate.
        return new Session(downstream, active, abundance,
                context.deferred() ? new ClimatePointRewriter(List.of()) : rewriter(active, ignored -> true),
                context.deferred() ? null : context.diagnostics(insertions, enabled, "vanilla"));
    }

    private static void putCompatibilityPoint(
            Map<class_6544.class_4762, class_5321<class_1959>> points,
            class_6544.class_4762 parameters, class_5321<class_1959> biome) {
        // The first biome stored for a point wins; a repeat with the same biome is ignored.
        var previous = points.putIfAbsent(parameters, biome);
        if (previous != null && !previous.equals(biome)) {
            throw new IllegalStateException("Climate compatibility point conflict at "
                    + parameters + ": " + previous.method_29177() + " versus " + biome.method_29177());
        }
    }

    private record ReplacementKey(
            class_6544.class_4762 parameters,
            class_5321<class_1959> sourceBiome) {}

    private record AdditionKey(
            class_6544.class_4762 parameters,
            class_5321<class_1959> biome) {}
}
