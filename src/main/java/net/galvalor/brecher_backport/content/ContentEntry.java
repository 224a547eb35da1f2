package net.galvalor.brecher_backport.content;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * One registry entry a {@link ContentRegistrar} declares: which registry it belongs to, its id in
 * that registry, its owner, the registrar that declared it, the factory that builds it, the
 * handle other code refers to it by, and an optional migration target.
 */
public record ContentEntry<T>(class_5321<? extends class_2378<T>> registry,
                              class_2960 id,
                              ContentOwner owner,
                              String owningRegistrarId,
                              Supplier<T> factory,
                              ModContent.Holder<T> holder,
                              MigrationTarget migration) {
    /**
     * Every component but migration is required; a null migration means the entry declares none.
     */
    public ContentEntry {
        Objects.requireNonNull(registry, "registry");
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(owner, "owner");
        Objects.requireNonNull(owningRegistrarId, "owningRegistrarId");
        Objects.requireNonNull(factory, "factory");
        Objects.requireNonNull(holder, "holder");
        // Only capability owners are barred from a migration target. A feature-owned entry may
        // carry one or leave it null.
        if (owner.isCapability() && migration != null) {
            // Capability-owned entries are infrastructure, never save data, so they may not carry a
            // migration target.
            throw new IllegalStateException("Entry '" + id + "' is owned by capability '" + owner.id()
                    + "' and declares a migration target. Infrastructure is not save data: a capability"
                    + " entry must never be offered to a world migrator, so it carries no MigrationTarget");
        }
    }

    /** The identity-keyed handle for this entry. */
    public RegistryEntryId entryId() {
        // Only registry and id enter the key; owner, factory, holder and migration do not.
        return new RegistryEntryId(registry, id);
    }
}
