/*
 * Moves whole (point, biome) rows from a source point to a target point, keyed by the source point
 * together with the biome. The constructor checks the declarations. Each source and biome pair has
 * one target, each target belongs to one biome, and no target is also a source for the same biome,
 * so one move is always final. resolve drops rewrites for biomes whose destination another biome
 * occupies, or that diagnostics mark as skipped. apply then moves the rows and removes duplicates
 * that pile up on destinations or unique additions.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

/** Applies deterministic movements of complete parameter rows mapped to one biome. */
public final class ClimatePointRewriter {
    private record Mapping(class_6544.class_4762 point, class_5321<class_1959> biome) {}
    private final Map<Mapping, class_6544.class_4762> movements = new LinkedHashMap<>();
    private final Set<class_6544.class_4762> destinations = new HashSet<>();
    private final List<ClimateAddition> uniqueAdditions; // duplicates of these (after moving) are dropped in apply

    public ClimatePointRewriter(List<ClimatePointRewrite> declarations) { this(declarations, List.of()); }

    public ClimatePointRewriter(List<ClimatePointRewrite> declarations, List<ClimateAddition> uniqueAdditions) {
        // List.copyOf makes the stored list immutable and throws on null elements.
        this.uniqueAdditions = List.copyOf(uniqueAdditions);
        var destinationBiomes = new HashMap<class_6544.class_4762, class_5321<class_1959>>();
        for (var rewrite : declarations) {
            var key = new Mapping(rewrite.source(), rewrite.biome());
            var previous = movements.putIfAbsent(key, rewrite.target());
            if (previous != null && !previous.equals(rewrite.target())) {
                throw new IllegalStateException("Conflicting climate point rewrites for " + key);
            }
            // One biome may move several sources onto the same target, but two biomes moving onto
            // one target throw.
            var destinationOwner = destinationBiomes.putIfAbsent(
                    rewrite.target(), rewrite.biome());
            if (destinationOwner != null && !destinationOwner.equals(rewrite.biome())) {
                throw new IllegalStateException("Conflicting climate rewrite destinations at "
                        + rewrite.target());
            }
            destinations.add(rewrite.target());
        }
        // Example: for biome X, P to Q plus Q to R is a chain and throws, as does P to Q plus Q to
        // P.
        for (var entry : movements.entrySet()) {
            if (movements.containsKey(new Mapping(entry.getValue(), entry.getKey().biome()))) {
                throw new IllegalStateException("Chained/cyclic climate point rewrites are not idempotent: " + entry);
            }
        }
    }

    /**
     * Unique additions alone keep the rewriter non-empty, so apply still runs its duplicate
     * removal.
     */
    boolean isEmpty() { return movements.isEmpty() && uniqueAdditions.isEmpty(); }
    class_6544.class_4762 move(class_6544.class_4762 source, class_5321<class_1959> biome) {
        // Rows with no declared movement keep their point.
        return movements.getOrDefault(new Mapping(source, biome), source);
    }

    /** Throws if a rewrite destination is already occupied by another biome. */
    <T> void validateDestinations(List<Pair<class_6544.class_4762, T>> rows, Function<T, class_5321<class_1959>> key) {
        // Destination rows that hold only the moving biome are allowed.
        var occupants = occupants(rows, key);
        for (var entry : movements.entrySet()) {
            var existing = occupants.get(entry.getValue());
            if (existing != null && existing.stream().anyMatch(b -> !Objects.equals(b, entry.getKey().biome()))) {
                throw new IllegalStateException("Climate rewrite destination collision at "
                        + entry.getValue() + ": " + existing + " versus " + entry.getKey().biome());
            }
        }
    }

    private static <T> Map<class_6544.class_4762, Set<class_5321<class_1959>>> occupants(
            List<Pair<class_6544.class_4762, T>> rows, Function<T, class_5321<class_1959>> key) {
        var result = new HashMap<class_6544.class_4762, Set<class_5321<class_1959>>>();
        for (var row : rows) {
            result.computeIfAbsent(row.getFirst(), ignored -> new HashSet<>())
                    .add(key.apply(row.getSecond()));
        }
        return result;
    }

    /** Returns the subset of rewrites whose biomes are neither blocked by occupied destinations nor skipped. */
    <T> ClimatePointRewriter resolve(
            List<Pair<class_6544.class_4762, T>> rows,
            Function<T, class_5321<class_1959>> key,
            ClimateRewriteDiagnostics diagnostics) {
        // Empty rewriters skip diagnostics entirely.
        if (isEmpty()) return this;
        if (diagnostics != null) diagnostics.check(rows, key);
        var occupants = occupants(rows, key);
        var blocked = new HashSet<class_5321<class_1959>>();
        for (var entry : movements.entrySet()) {
            var source = occupants.get(entry.getKey().point());
            var existing = occupants.get(entry.getValue());
            // Since && binds tighter than ||, a movement is checked only if its biome sits at the
            // source or already at the destination. It is blocked if the destination holds any
            // other biome. Example: X moves P to Q with rows (P, X) and (Q, Y), so X is blocked.
            if (source != null && source.contains(entry.getKey().biome())
                    || existing != null && existing.contains(entry.getKey().biome())) {
                if (existing != null && existing.stream()
                        .anyMatch(b -> !Objects.equals(b, entry.getKey().biome()))) {
                    // Blocking is per biome, so every movement of that biome is dropped, not just
                    // this one.
                    blocked.add(entry.getKey().biome());
                    if (diagnostics != null) diagnostics.occupied(entry.getKey().biome(), entry.getValue());
                }
            }
        }
        var selected = movements.entrySet().stream()
                .filter(e -> !blocked.contains(e.getKey().biome()))
                .filter(e -> diagnostics == null || !diagnostics.skipped(e.getKey().biome()))
                .map(e -> new ClimatePointRewrite(e.getKey().point(),
                e.getValue(), e.getKey().biome())).toList();
        // Returns the same instance when nothing was dropped; a reduced rewriter keeps the unique
        // additions.
        return selected.size() == movements.size() ? this : new ClimatePointRewriter(selected, uniqueAdditions);
    }

    /** Resolves against the rows, then rewrites complete rows. */
    <T> List<Pair<class_6544.class_4762, T>> rewrite(
            List<Pair<class_6544.class_4762, T>> rows,
            Function<T, class_5321<class_1959>> key,
            ClimateRewriteDiagnostics diagnostics) {
        return resolve(rows, key, diagnostics).apply(rows, key);
    }

    public <T> List<Pair<class_6544.class_4762, T>> rewrite(
            List<Pair<class_6544.class_4762, T>> rows, Function<T, class_5321<class_1959>> key) {
        return rewrite(rows, key, null);
    }

    private <T> List<Pair<class_6544.class_4762, T>> apply(
            List<Pair<class_6544.class_4762, T>> rows, Function<T, class_5321<class_1959>> key) {
        if (isEmpty()) return rows;
        var result = new ArrayList<Pair<class_6544.class_4762, T>>(rows.size());
        var pairs = new HashSet<Mapping>();
        var unique = new HashSet<Mapping>();
        // Unique additions are compared at their moved positions, since rows are compared after
        // moving too.
        uniqueAdditions.forEach(addition -> unique.add(
                new Mapping(move(addition.parameters(), addition.biome()), addition.biome())));
        boolean changed = false;
        for (var row : rows) {
            var biome = key.apply(row.getSecond());
            var target = move(row.getFirst(), biome);
            // A repeated (target, biome) pair is dropped only if the target is a rewrite
            // destination or a unique addition; other repeats stay. Example: X moves P to Q, rows
            // (P, X) then (Q, X): the first becomes (Q, X), the second repeats it at a destination
            // and is dropped.
            if (!pairs.add(new Mapping(target, biome))
                    && (destinations.contains(target)
                    || unique.contains(new Mapping(target, biome)))) {
                changed = true; continue;
            }
            if (!target.equals(row.getFirst())) { changed = true; result.add(Pair.of(target, row.getSecond())); }
            else result.add(row);
        }
        // An untouched input comes back as the same list; otherwise an immutable copy is returned.
        return changed ? List.copyOf(result) : rows;
    }
}
