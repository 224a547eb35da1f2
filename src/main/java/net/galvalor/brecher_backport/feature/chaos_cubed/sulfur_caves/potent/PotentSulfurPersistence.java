/*
 * Reads and writes the potent sulfur countdown in block-entity tags, inside a VersionedTag payload
 * under brecher_backport at schema 1 and also at the root key. load returns the payload together
 * with the countdown, so save can write that same payload back.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public final class PotentSulfurPersistence {
    static final int SCHEMA = 1;
    static final String COUNTDOWN = "countdown";

    private PotentSulfurPersistence() {
    }

    static Loaded load(class_2487 root) {
        VersionedTag.Payload payload = VersionedTag.read(root, "brecher_backport", SCHEMA,
            VersionedTag.NO_MIGRATION);
        class_2487 owned = payload.tag();
        // The copy inside the payload wins and the root key is the fallback. For example, a root
        // with countdown 4 and no payload entry loads as 4; with neither, countdown is -1.
        class_2487 source = owned.method_10573(COUNTDOWN, 3) ? owned
            : root;
        int countdown = source.method_10573(COUNTDOWN, 3) ? source.method_10550(COUNTDOWN) : -1;
        return new Loaded(payload, countdown);
    }

    static void save(class_2487 root, VersionedTag.Payload payload, int countdown) {
        class_2487 owned = payload.tag();
        owned.method_10569(COUNTDOWN, countdown);
        // Rewrites the payload with the schema and fromFuture flag it was read with, not the
        // current SCHEMA.
        VersionedTag.write(root, "brecher_backport", new VersionedTag.Payload(owned,
            payload.schema(), payload.fromFuture()));
        // Also keep the countdown at the root key, which load falls back to.
        root.method_10569(COUNTDOWN, countdown);
    }

    /**
     * countdown is -1 when neither location held it.
     */
    record Loaded(VersionedTag.Payload payload, int countdown) {
    }
}
