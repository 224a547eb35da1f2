/*
 * Filters structure set holders. It asks the content catalog which feature owns each holder's
 * registry key, and asks the feature state whether that feature is enabled. The one-argument
 * filter reads the global catalog and the effective state, and the three-argument form takes both
 * explicitly for callers that hold their own.
 */
package net.galvalor.brecher_backport.content.worldgen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * Drops structure set entries whose owning backported feature is disabled.
 * Entries without a key or without an owner are kept; the input list is
 * returned unchanged when nothing is dropped.
 */
public final class StructureSetGate {
    private StructureSetGate() {}

    public static List<class_6880<class_7059>> filter(List<class_6880<class_7059>> candidates) {
        return filter(ContentBootstrap.catalog(), FeatureStateAccess.effective(), candidates);
    }

    public static List<class_6880<class_7059>> filter(
            ContentCatalog catalog, FeatureState state, List<class_6880<class_7059>> candidates) {
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");
        Objects.requireNonNull(candidates, "candidates");
        // retained stays null until the first entry is dropped. It is then seeded with every entry
        // before that index, and later kept entries are appended. For example, with [a, b, c] and
        // b dropped, retained becomes [a] at index 1 and then [a, c].
        List<class_6880<class_7059>> retained = null;
        for (int index = 0; index < candidates.size(); index++) {
            var candidate = candidates.get(index);
            // A holder without a key keeps the orElse default of true. A keyed holder's id is
            // looked up under registry field_41248, and the holder is kept when it has no owner or
            // its owner is enabled.
            boolean keep = candidate.method_40230().map(key -> {
                String owner = catalog.dynamicRegistryFeatureOwner(
                        new RegistryEntryId(class_7924.field_41248, key.method_29177()));
                return owner == null || state.isEnabled(owner);
            }).orElse(true);
            if (!keep && retained == null) {
                retained = new ArrayList<>(candidates.subList(0, index));
            } else if (keep && retained != null) {
                retained.add(candidate);
            }
        }
        // When nothing was dropped, the caller's own list instance is returned; otherwise the
        // result is an unmodifiable copy.
        return retained == null ? candidates : List.copyOf(retained);
    }
}
