package net.galvalor.brecher_backport.content.loot;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_79;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * A declaration that an entry is added to a pool of a loot table. {@link #requiredFeatureIds}
 * is its availability surface: it is enabled exactly when every feature it names is enabled,
 * and the owning feature is always among them.
 *
 * <p>The pool index says which pool to target; the anchor names an item that pool is expected
 * to roll. The index is used while it still points at a pool that rolls the anchor, and the
 * anchor is searched for only when it does not, so a re-ordered table keeps its drop, while a
 * pool that cannot be identified gets no entry at all.
 *
 * <p>The target table is given as a registry key rather than a plain identifier.
 */
public record LootInjection(
        String owningFeatureId,
        class_5321<class_52> targetTable,
        int poolIndex,
        class_2960 anchorEntry,
        class_2960 injectionId,
        List<String> requiredFeatureIds,
        Supplier<class_79> entry) {

    public LootInjection(
            String owningFeatureId,
            class_5321<class_52> targetTable,
            int poolIndex,
            class_2960 anchorEntry,
            class_2960 injectionId,
            Supplier<class_79> entry) {
        // Convenience form whose only required feature is the owner.
        this(owningFeatureId, targetTable, poolIndex, anchorEntry, injectionId,
                List.of(owningFeatureId), entry);
    }

    public LootInjection {
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(targetTable, "targetTable");
        Objects.requireNonNull(anchorEntry, "anchorEntry");
        Objects.requireNonNull(injectionId, "injectionId");
        Objects.requireNonNull(requiredFeatureIds, "requiredFeatureIds");
        Objects.requireNonNull(entry, "entry");
        // The owner is appended after the declared ids and duplicates collapse. For example, ["b"]
        // with owner "a" becomes ["b", "a"], and ["a", "b"] with owner "a" stays ["a", "b"].
        LinkedHashSet<String> required = new LinkedHashSet<>(requiredFeatureIds);
        required.add(owningFeatureId);
        // The check runs after merging, so a null or blank owner is rejected here too, along with
        // null elements in the supplied list.
        if (required.stream().anyMatch(id -> id == null || id.isBlank())) {
            throw new IllegalArgumentException("Loot injection required feature ids must not be blank");
        }
        requiredFeatureIds = List.copyOf(required);
        // Only negative indexes are rejected. An index past the table's last pool is accepted, and
        // the resolver falls back to the anchor search for it.
        if (poolIndex < 0) {
            throw new IllegalArgumentException("Loot injection '" + injectionId
                    + "' for feature '" + owningFeatureId + "' declares poolIndex " + poolIndex
                    + "; a pool index is a position in the target table's pool list and "
                    + "cannot be negative");
        }
    }

    /** The catalogue identity of this injection, keyed by its injection id. */
    public RegistryEntryId entryId() {
        return new RegistryEntryId(class_7924.field_50079, injectionId);
    }

    public boolean isEnabled(FeatureState state) {
        // Never vacuously true, because the owner is always in the list.
        return requiredFeatureIds.stream().allMatch(state::isEnabled);
    }
}
