package net.galvalor.brecher_backport.feature;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Resolved feature state: which ids are enabled, layered from registry defaults, drop
 * toggles, feature overrides, and dependency enforcement. Hot paths do a single set
 * lookup via {@link #isEnabled}.
 */
public record FeatureState(Set<String> enabledIds, Map<String, String> blockedBy) {
    /**
     * Copies keep insertion order and make both fields read-only, independent of the caller's
     * collections.
     */
    public FeatureState {
        enabledIds = Collections.unmodifiableSet(new LinkedHashSet<>(enabledIds));
        blockedBy = Collections.unmodifiableMap(new LinkedHashMap<>(blockedBy));
    }

    /** Registry defaults, no overrides. */
    public static FeatureState allDefaults() {
        // Reflects only the features registered so far.
        return FeatureResolver.resolve(BackportFeatures.asMap(), java.util.Map.of(), java.util.Map.of());
    }

    /**
     * The set is taken as given, with no dependency enforcement and no blockedBy entries.
     */
    public static FeatureState of(Set<String> enabledIds) {
        return new FeatureState(enabledIds, java.util.Map.of());
    }

    public boolean isEnabled(String featureId) {
        return enabledIds.contains(featureId);
    }

    public boolean isEnabled(BackportFeature feature) {
        return isEnabled(feature.id());
    }
}
