package net.galvalor.brecher_backport.content.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_79;
import net.galvalor.brecher_backport.Constants;

/**
 * Decides which pool a {@link LootInjection} is merged into, by anchor and not by position
 * alone.
 *
 * <p>The declared pool index is used only while that pool still rolls the anchor item. If it
 * does not, the anchor is searched for across all pools: exactly one holder relocates the
 * injection there, while zero or several holders skip it. When no pool holds the anchor, the
 * reviewed replacement shapes in {@link PixelmonLootCompatibility} may still identify a pool.
 *
 * <p>Anchors are matched by literal item id through {@link LootAnchorCheck}; a skipped
 * injection only means a missing drop, never an entry in the wrong pool.
 */
public final class LootPoolResolver {

    /** How the declared position was used, or why it was not. */
    public enum Outcome {
        /** The index still pointed at a pool rolling the anchor. */
        DECLARED,
        /**
         * The anchor was found in exactly one other pool; the table was re-ordered under the
         * injection.
         */
        RELOCATED,
        /**
         * No pool rolls the anchor, but a reviewed Pixelmon replacement shape for this table
         * and anchor identifies exactly one pool.
         */
        COMPATIBLE,
        /** No pool rolls the anchor; inject nothing. */
        MISSING,
        /** Several pools roll the anchor and none can be picked; inject nothing. */
        AMBIGUOUS
    }

    /**
     * The pool chosen for an injection, the outcome and the pools that matched. {@code pool} is
     * meaningful only when {@link #injects()}.
     */
    public record Resolution(Outcome outcome, int pool, List<Integer> candidates) {

        /** Whether this resolution names a pool the injection should be merged into. */
        public boolean injects() {
            // MISSING and AMBIGUOUS carry pool -1, so check this before using pool.
            return outcome == Outcome.DECLARED || outcome == Outcome.RELOCATED
                    || outcome == Outcome.COMPATIBLE;
        }
    }

    /** Skip reason per injection id, cleared again once the injection resolves. */
    private static final Map<class_2960, String> SKIPPED = new ConcurrentHashMap<>();

    private LootPoolResolver() {
    }

    /**
     * Resolves the pool for one injection, first against its declared anchor, then against the
     * reviewed Pixelmon replacement shapes for the table.
     */
    public static Resolution resolve(class_5321<class_52> table, LootInjection injection,
            List<List<class_79>> pools, class_7225.class_7874 registries) {
        // Compatibility shapes are tried only on MISSING. AMBIGUOUS is returned unchanged, because
        // several anchor holders already rule out picking one.
        Resolution original = resolve(injection.poolIndex(), injection.anchorEntry(), pools,
                registries);
        if (original.outcome() != Outcome.MISSING) {
            return original;
        }
        // Each pool is reduced to its item-id set before shape matching.
        int compatible = PixelmonLootCompatibility.resolve(table.method_29177(),
                injection.anchorEntry(), pools.stream()
                        .map(pool -> LootAnchorCheck.itemIds(pool, registries))
                        .toList());
        // -1 means no shape identified a unique pool, so the original MISSING result stands.
        return compatible < 0
                ? original
                : new Resolution(Outcome.COMPATIBLE, compatible, List.of(compatible));
    }

    /**
     * Resolves the pool for one injection. {@code pools} is the target table's pool list in
     * order, each as its entry containers; an out-of-range or non-rolling index falls through
     * to the anchor search.
     */
    public static Resolution resolve(int declaredPool, class_2960 anchor,
            List<List<class_79>> pools, class_7225.class_7874 registries) {
        Objects.requireNonNull(anchor, "anchor");
        Objects.requireNonNull(pools, "pools");

        // The declared index is trusted only while the pool it names still rolls the anchor.
        if (declaredPool >= 0 && declaredPool < pools.size()
                && LootAnchorCheck.containsAnchor(pools.get(declaredPool), registries, anchor)) {
            return new Resolution(Outcome.DECLARED, declaredPool, List.of(declaredPool));
        }

        // The index is stale under this table — search for the one pool that rolls the anchor.
        List<Integer> matches = new ArrayList<>();
        // The search cannot pick a declared pool that failed above. For example, with declared
        // pool 1 and the anchor only in pool 3, the result is RELOCATED to 3. With the anchor in
        // pools 0 and 3, the result is AMBIGUOUS with candidates [0, 3].
        for (int index = 0; index < pools.size(); index++) {
            if (LootAnchorCheck.containsAnchor(pools.get(index), registries, anchor)) {
                matches.add(index);
            }
        }
        if (matches.size() == 1) {
            return new Resolution(Outcome.RELOCATED, matches.getFirst(), List.copyOf(matches));
        }
        // Zero holders or several holders: the target pool cannot be identified, so inject
        // nothing.
        return new Resolution(matches.isEmpty() ? Outcome.MISSING : Outcome.AMBIGUOUS, -1,
                List.copyOf(matches));
    }

    /** Logs the resolution and records or clears the injection's skip reason. */
    public static void report(class_5321<class_52> table, LootInjection injection,
            Resolution resolution) {
        // DECLARED logs nothing. Every outcome that injects clears any earlier skip reason for
        // this id.
        switch (resolution.outcome()) {
            case DECLARED -> SKIPPED.remove(injection.injectionId());
            case RELOCATED -> {
                SKIPPED.remove(injection.injectionId());
                Constants.LOG.warn("Loot injection '{}': '{}' pool {} no longer holds '{}', but pool {} "
                                + "does; another mod or datapack reordered the table's pools, "
                                + "so the entry goes into pool {}.",
                        injection.injectionId(), table.method_29177(), injection.poolIndex(),
                        injection.anchorEntry(), resolution.pool(), resolution.pool());
            }
            case COMPATIBLE -> {
                SKIPPED.remove(injection.injectionId());
                Constants.LOG.info("Loot injection '{}': reviewed Pixelmon replacement for '{}' "
                                + "selects existing pool {} (original anchor '{}').",
                        injection.injectionId(), table.method_29177(), resolution.pool(),
                        injection.anchorEntry());
            }
            case MISSING, AMBIGUOUS -> {
                String reason = resolution.outcome() == Outcome.MISSING
                        ? "no pool holds '" + injection.anchorEntry() + "'"
                        : "pools " + resolution.candidates() + " all hold '"
                                + injection.anchorEntry() + "'";
                // Keyed by injection id, so a repeated skip replaces the earlier reason rather
                // than adding another.
                SKIPPED.put(injection.injectionId(), table.method_29177() + " pool "
                        + injection.poolIndex() + ": " + reason);
                Constants.LOG.warn("Loot injection '{}' into '{}' pool {} skipped: {}. Another mod "
                                + "or datapack replaced the table, and the entry is never put into "
                                + "a pool that cannot be proven to be the one it was written for.",
                        injection.injectionId(), table.method_29177(), injection.poolIndex(),
                        reason);
            }
            default -> {
            }
        }
    }

    /** Injection id to skip reason, sorted by injection id. */
    public static Map<class_2960, String> skipped() {
        // A sorted copy, so callers get a stable order and cannot change the live map.
        return new TreeMap<>(SKIPPED);
    }
}
