/*
 * Keeps a creaking heart's protector UUID under the "creaking" key inside a versioned
 * "brecher_backport" sub-tag of a root tag. read decodes it from that sub-tag. readForLoad builds
 * on read and looks at a top-level "creaking" value through readVanillaImport only when the
 * sub-tag is missing. write edits the tag of a previously read payload, so its other keys are
 * written back with it.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

final class CreakingHeartPersistence {

    static final int SCHEMA = 1;

    private static final String CREAKING = "creaking";

    private CreakingHeartPersistence() {
    }

    /**
     * The protector is set only when the payload tag passes method_25928 for the key; otherwise it
     * is empty.
     */
    static Loaded read(class_2487 root) {
        VersionedTag.Payload payload = VersionedTag.read(
            root,
            "brecher_backport",
            SCHEMA,
            VersionedTag.NO_MIGRATION);
        class_2487 data = payload.tag();
        Optional<UUID> protector = data.method_25928(CREAKING)
            ? Optional.of(data.method_25926(CREAKING))
            : Optional.empty();
        return new Loaded(protector, payload);
    }

    /** Falls back to the vanilla protector only when no mod compound is present. */
    static Loaded readForLoad(class_2487 root) {
        Loaded loaded = read(root);
        // A type-10 sub-tag wins even when it holds no protector, so a protector cleared by write
        // is not brought back from the top-level key.
        if (root.method_10573("brecher_backport", 10)) {
            return loaded;
        }
        return new Loaded(loaded.protector().or(() -> readVanillaImport(root)), loaded.payload());
    }

    /**
     * An empty protector deletes the key, so no stale UUID is left behind in a reused payload.
     */
    static void write(class_2487 root, VersionedTag.Payload base, Optional<UUID> protector) {
        class_2487 data = base.tag();
        if (protector.isPresent()) {
            data.method_25927(CREAKING, protector.orElseThrow());
        } else {
            data.method_10551(CREAKING);
        }
        // If base.fromFuture() is set, its own schema (say 2) is written back instead of SCHEMA
        // (1).
        VersionedTag.write(
            root,
            "brecher_backport",
            new VersionedTag.Payload(
                data,
                base.fromFuture() ? base.schema() : SCHEMA,
                base.fromFuture()));
    }

    static Optional<UUID> readVanillaImport(class_2487 root) {
        return root.method_10573(CREAKING, 11) && root.method_25928(CREAKING)
            ? Optional.of(root.method_25926(CREAKING))
            : Optional.empty();
    }

    record Loaded(Optional<UUID> protector, VersionedTag.Payload payload) {
        /**
         * A null protector becomes empty, so readForLoad can call or on it safely.
         */
        Loaded {
            protector = protector == null ? Optional.empty() : protector;
        }
    }
}
