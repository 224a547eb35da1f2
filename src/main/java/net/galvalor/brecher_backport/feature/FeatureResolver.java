package net.galvalor.brecher_backport.feature;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Pure (MC-free) dependency resolution. Given per-feature overrides, drop-level toggles,
 * defaults, and the dependency graph, computes the effective enabled set.
 *
 * <p>Precedence (highest first): feature override → drop toggle → registry default.
 */
public final class FeatureResolver {
    private FeatureResolver() {
    }

    /**
     * Resolves the effective state. Dependency enforcement is a greatest-fixpoint deletion:
     * start with every feature whose requested state is enabled, then repeatedly remove any
     * feature whose requirement is not in the set (cascade) until stable. This is order-
     * independent and matches "a feature is effective iff it and all requirements are
     * requested-enabled". The first missing requirement is recorded per removed feature.
     */
    public static FeatureState resolve(
            Map<String, BackportFeature> registry,
            Map<String, Boolean> featureOverrides,
            Map<GameDrop, Boolean> dropOverrides
    ) {
        // An explicit feature override wins even when it is false and its drop is toggled on.
        // Overrides for unregistered ids are ignored.
        Map<String, Boolean> requested = new LinkedHashMap<>();
        for (BackportFeature feature : registry.values()) {
            Boolean value = featureOverrides.get(feature.id());
            if (value == null) {
                value = dropOverrides.get(feature.drop());
            }
            if (value == null) {
                value = feature.enabledByDefault();
            }
            requested.put(feature.id(), value);
        }

        // Seeds the set with every feature whose requested state is enabled.
        Set<String> enabled = new LinkedHashSet<>();
        for (Map.Entry<String, Boolean> entry : requested.entrySet()) {
            if (entry.getValue()) {
                enabled.add(entry.getKey());
            }
        }
        Map<String, String> blockedBy = new LinkedHashMap<>();
        boolean changed = true;
        // A removal can strand features checked earlier in the same pass, so passes repeat until
        // one removes nothing. For example, if c requires b, b requires a, a is off and c comes
        // before b, pass 1 removes only b, pass 2 removes c and pass 3 changes nothing.
        while (changed) {
            changed = false;
            for (BackportFeature feature : registry.values()) {
                if (!enabled.contains(feature.id())) {
                    continue;
                }
                for (String requirement : feature.requires()) {
                    if (!enabled.contains(requirement)) {
                        enabled.remove(feature.id());
                        // Only the requirement missing at removal time is recorded; the feature is
                        // not checked again once removed.
                        blockedBy.put(feature.id(), requirement);
                        changed = true;
                        break;
                    }
                }
            }
        }
        return new FeatureState(enabled, blockedBy);
    }

    /** Detects dependency cycles; throws with the cycle path in the message. */
    static void assertAcyclic(Map<String, BackportFeature> registry) {
        // Gray means the id is on the current search path; black means it and all its requirements
        // were fully checked.
        Map<String, Integer> state = new HashMap<>(); // 0 white, 1 gray, 2 black
        for (String id : registry.keySet()) {
            if (state.getOrDefault(id, 0) == 0) {
                visit(id, registry, state, new ArrayDeque<>());
            }
        }
    }

    private static void visit(String id, Map<String, BackportFeature> registry, Map<String, Integer> state, Deque<String> path) {
        state.put(id, 1);
        path.push(id);
        BackportFeature feature = registry.get(id);
        // An unregistered requirement is treated as a leaf with no requirements of its own.
        if (feature != null) {
            for (String requirement : feature.requires()) {
                int s = state.getOrDefault(requirement, 0);
                if (s == 1) {
                    // push adds at the head, so the path prints newest first. For example, with a
                    // requires b and b requires a, the message ends "[b, a] -> a".
                    throw new IllegalStateException("Feature dependency cycle: " + path + " -> " + requirement);
                }
                // Black requirements are skipped because they were already shown to be cycle-free.
                if (s == 0) {
                    visit(requirement, registry, state, path);
                }
            }
        }
        path.pop();
        state.put(id, 2);
    }

    /** Ids present in configuration that match no registered feature. */
    public static Set<String> unknownIds(Map<String, BackportFeature> registry, Set<String> configuredIds) {
        // The result keeps the configured order; an empty registry returns every configured id.
        Set<String> unknown = new LinkedHashSet<>(configuredIds);
        unknown.removeAll(new HashSet<>(registry.keySet()));
        return unknown;
    }
}
