/*
 * Keeps ender-pearl records inside the brecher_backport namespace of a player compound and uses
 * VersionedTag for the schema stamp. read loads that envelope and lifts a legacy top-level list
 * into it. writeActive merges live records over retained ones, writePreserved writes a payload as
 * it is, and retainOnlyUnrestored trims the stored list after a restore. writeActive falls back to
 * writePreserved for a payload marked as coming from a future schema, and retainOnlyUnrestored
 * returns early for one. dimension turns a record's stored world id into a key.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Preserves and rewrites only the complete Backport-owned ender-pearl namespace. */
public final class EnderPearlPersistence {
    public static final int SCHEMA = 1;
    public static final String PEARLS_KEY = "ender_pearls";
    public static final String DIMENSION_KEY = "ender_pearl_dimension";

    private EnderPearlPersistence() {
    }

    /** Reads the versioned envelope and lifts a legacy top-level pearl list into it. */
    public static VersionedTag.Payload read(final class_2487 root) {
        final VersionedTag.Payload payload = VersionedTag.read(
                root, "brecher_backport", SCHEMA, VersionedTag.NO_MIGRATION);
        final class_2487 data = payload.tag();
        if (!payload.fromFuture()) {
            // The lift only happens when the envelope has no list yet, so a namespaced list always
            // wins over a legacy one; 9 is the NBT list type id.
            if (!data.method_10545(PEARLS_KEY) && root.method_10573(PEARLS_KEY, 9)) {
                data.method_10566(PEARLS_KEY, root.method_10554(PEARLS_KEY, 10).method_10612());
            }
        }
        return payload;
    }

    public static void writePreserved(final class_2487 root, final VersionedTag.Payload payload) {
        VersionedTag.write(root, "brecher_backport", payload);
    }

    /**
     * Writes only active feature records into this Backport's namespace. Active
     * records replace retained records for the same entity.
     */
    @SuppressWarnings("null")
    public static void writeActive(final class_2487 root, final VersionedTag.Payload payload,
            final class_2499 activePearls) {
        if (payload.fromFuture()) {
            writePreserved(root, payload);
            return;
        }
        final class_2487 data = payload.tag().method_10553();
        final class_2499 combined = new class_2499();
        final Set<UUID> activeIds = entityIds(activePearls);
        final Set<UUID> retainedIds = new HashSet<>();
        // Retained records are kept unless their UUID is also active. Records without a UUID
        // always survive, and among retained duplicates the first wins. Example: retained [A, B,
        // B, no-id] and active [B, C, C] give [A, no-id, B, C].
        if (data.method_10573(PEARLS_KEY, 9)) {
            final class_2499 retained = data.method_10554(PEARLS_KEY, 10);
            for (int i = 0; i < retained.size(); i++) {
                final class_2487 pearl = (class_2487) retained.get(i);
                if (!pearl.method_25928("UUID")
                        || !activeIds.contains(pearl.method_25926("UUID"))) {
                    if (!pearl.method_25928("UUID") || retainedIds.add(pearl.method_25926("UUID"))) {
                        combined.add(pearl.method_10553());
                    }
                }
            }
        }
        // Active records are appended after the retained ones, again keeping the first record for
        // each UUID and every record that has none.
        final Set<UUID> writtenActiveIds = new HashSet<>();
        for (int i = 0; i < activePearls.size(); i++) {
            final class_2487 active = (class_2487) activePearls.get(i);
            if (!active.method_25928("UUID")
                    || writtenActiveIds.add(active.method_25926("UUID"))) {
                combined.add(active.method_10553());
            }
        }
        data.method_10566(PEARLS_KEY, combined);
        // The result is always stamped with SCHEMA and a false future flag, whatever schema the
        // input carried.
        VersionedTag.write(root, "brecher_backport", new VersionedTag.Payload(data, SCHEMA, false));
    }

    /**
     * When no list is stored, the returned empty list is not attached to the payload, so adding to
     * it stores nothing.
     */
    public static class_2499 storedPearls(final VersionedTag.Payload payload) {
        return payload.tag().method_10573(PEARLS_KEY, 9)
                ? payload.tag().method_10554(PEARLS_KEY, 10)
                : new class_2499();
    }

    /** Retains only pearls that could not be restored as new entities. */
    @SuppressWarnings("null")
    public static void retainOnlyUnrestored(final VersionedTag.Payload payload,
            final class_2499 unrestored) {
        if (payload.fromFuture()) {
            return;
        }
        // Replaces the stored list with the contents of unrestored; an empty list clears every
        // record.
        payload.tag().method_10566(PEARLS_KEY, unrestored.method_10612());
    }

    private static Set<UUID> entityIds(final class_2499 pearls) {
        final Set<UUID> ids = new HashSet<>();
        for (int i = 0; i < pearls.size(); i++) {
            final class_2487 pearl = (class_2487) pearls.get(i);
            if (pearl.method_25928("UUID")) {
                ids.add(pearl.method_25926("UUID"));
            }
        }
        return ids;
    }

    /**
     * Returns empty when the key is missing or is not a string (NBT type 8), or when the text does
     * not parse to an id.
     */
    public static Optional<class_5321<class_1937>> dimension(final class_2487 pearl) {
        if (!pearl.method_10573(DIMENSION_KEY, 8)) {
            return Optional.empty();
        }
        final class_2960 id = class_2960.method_12829(pearl.method_10558(DIMENSION_KEY));
        return id == null ? Optional.empty()
                : Optional.of(class_5321.method_29179(class_7924.field_41223, id));
    }
}
