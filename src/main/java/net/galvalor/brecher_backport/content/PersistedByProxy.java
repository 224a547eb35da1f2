package net.galvalor.brecher_backport.content;

import java.util.Objects;

/**
 * A registry id that is written into the world by a named {@code carrier} rather than by itself,
 * together with its migration target.
 */
public record PersistedByProxy(RegistryEntryId id, String carrier, MigrationTarget migration) {
    public PersistedByProxy {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(carrier, "carrier");
        // Unlike ContentEntry, migration is mandatory here: a proxied id always declares a
        // ToVanilla or a NotMigratable.
        Objects.requireNonNull(migration, "migration");
        if (carrier.isBlank()) {
            throw new IllegalArgumentException(
                    "PersistedByProxy('" + id + "') needs a non-blank carrier: a blank one records that"
                            + " nobody said what writes the id, which is exactly what this type exists to prevent");
        }
    }
}
