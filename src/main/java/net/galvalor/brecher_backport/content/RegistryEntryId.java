package net.galvalor.brecher_backport.content;

import java.util.Objects;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * How registry content names itself in this layer: by identity, without a holder.
 *
 * <p>The registry is part of the key, because ids are only unique <em>within</em> one. Ordering is
 * by registry id, then entry id.
 */
public record RegistryEntryId(class_5321<? extends class_2378<?>> registry,
                              class_2960 id) implements Comparable<RegistryEntryId> {
    public RegistryEntryId {
        Objects.requireNonNull(registry, "registry");
        Objects.requireNonNull(id, "id");
    }

    @Override
    public int compareTo(RegistryEntryId other) {
        // Registries are compared by method_29177() first, and entry ids only within the same
        // registry, both with method_12833.
        int byRegistry = registry.method_29177().method_12833(other.registry.method_29177());
        return byRegistry != 0 ? byRegistry : id.method_12833(other.id);
    }

    @Override
    public String toString() {
        // Prints the registry's method_29177() and the id joined by a slash.
        return registry.method_29177() + "/" + id;
    }
}
