package net.galvalor.brecher_backport.content.loot;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * A whole-pool supply: a complete loot pool added to a target table as a new pool, rather than
 * an entry spliced into an existing one.
 *
 * <p>This is the pool-granularity counterpart of {@link LootInjection}. The pool is given as a
 * supplier so it is built only when needed.
 *
 * <p>Availability rides on {@link #requiredFeatureIds}: the supply applies exactly when every
 * named feature is enabled, and the owning feature is always among them.
 */
public record LootPoolInjection(
        String owningFeatureId,
        class_5321<class_52> targetTable,
        class_2960 injectionId,
        List<String> requiredFeatureIds,
        Supplier<class_55> pool) {

    public LootPoolInjection(
            String owningFeatureId,
            class_5321<class_52> targetTable,
            class_2960 injectionId,
            Supplier<class_55> pool) {
        // Convenience form whose only required feature is the owner.
        this(owningFeatureId, targetTable, injectionId, List.of(owningFeatureId), pool);
    }

    public LootPoolInjection {
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(targetTable, "targetTable");
        Objects.requireNonNull(injectionId, "injectionId");
        Objects.requireNonNull(requiredFeatureIds, "requiredFeatureIds");
        Objects.requireNonNull(pool, "pool");
        // The owner is merged in after the declared ids and duplicates collapse. For example,
        // ["b"] with owner "a" becomes ["b", "a"].
        LinkedHashSet<String> required = new LinkedHashSet<>(requiredFeatureIds);
        required.add(owningFeatureId);
        // Checked after merging, so a null or blank owner or list element is rejected.
        if (required.stream().anyMatch(id -> id == null || id.isBlank())) {
            throw new IllegalArgumentException(
                    "Loot-pool injection required feature ids must not be blank");
        }
        // The stored list is immutable, and isEnabled() is never vacuously true because the owner
        // is always present.
        requiredFeatureIds = List.copyOf(required);
    }

    /** The catalogue identity of this supply, keyed by its injection id. */
    public RegistryEntryId entryId() {
        return new RegistryEntryId(class_7924.field_50079, injectionId);
    }

    public boolean isEnabled(FeatureState state) {
        return requiredFeatureIds.stream().allMatch(state::isEnabled);
    }
}
