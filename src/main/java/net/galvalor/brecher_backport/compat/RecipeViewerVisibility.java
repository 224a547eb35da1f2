/*
 * Works out which items and potions recipe viewers should hide because a discovery-gated feature
 * is off, and answers, per stack, whether it falls under those ids. The id set is built once from
 * a content catalog and a feature state, then passed into the stack checks that each viewer
 * adapter runs.
 */
package net.galvalor.brecher_backport.compat;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.content.potion.PotionDiscovery;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

/**
 * Shared decisions for hiding discovery-owned content from recipe viewers.
 */
public final class RecipeViewerVisibility {
    private RecipeViewerVisibility() {}

    /** Item ids owned by discovery-gated features that are disabled in {@code state}. */
    public static Set<class_2960> hiddenItemIds(ContentCatalog catalog, FeatureState state) {
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");

        // Insertion order follows the catalog, and the same id seen twice is stored once.
        Set<class_2960> hidden = new LinkedHashSet<>();
        for (ContentEntry<class_1792> entry : catalog.entriesFor(class_7924.field_41197)) {
            // Items with no owning feature are never hidden.
            if (!entry.owner().isFeature()) continue;
            String featureId = entry.owner().id();
            GateContract contract = catalog.gateContract(featureId);
            // A feature without a gate contract, or whose contract lacks DISCOVERY, keeps its
            // items visible even when it is disabled.
            if (contract != null
                    && contract.declares(GatePolicy.DISCOVERY)
                    && !state.isEnabled(featureId)) {
                hidden.add(entry.id());
            }
        }
        // Callers get a read-only view.
        return Collections.unmodifiableSet(hidden);
    }

    /** True when {@code stack} is a non-empty stack of a hidden item. */
    public static boolean hides(class_1799 stack, Set<class_2960> hiddenItemIds) {
        Objects.requireNonNull(stack, "stack");
        Objects.requireNonNull(hiddenItemIds, "hiddenItemIds");
        // An empty stack is never hidden, whatever its item; otherwise the item's registry id is
        // looked up in the set.
        return !stack.method_7960()
                && hiddenItemIds.contains(class_7923.field_41178.method_10221(stack.method_7909()));
    }

    /**
     * {@link #hides(class_1799, Set)} plus the potion check of
     * {@link PotionDiscovery#hides}.
     */
    public static boolean hides(class_1799 stack,
                                Set<class_2960> hiddenItemIds,
                                Set<class_2960> hiddenPotionIds) {
        // The potion check runs only when the item check returned false.
        return hides(stack, hiddenItemIds)
                || PotionDiscovery.hides(stack, hiddenPotionIds);
    }
}
