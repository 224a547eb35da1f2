/*
 * Keeps a creaking's home block position under "home_pos" inside the versioned "brecher_backport"
 * sub-tag, with the same read and write pattern as the heart's protector. read decodes the
 * position with class_2512.method_10691. write sets or removes the key on the base payload's tag
 * and writes the payload back. readVanillaImport applies the same decoder to the root tag itself.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public final class CreakingPersistence {

    public static final int SCHEMA = 1;

    private static final String HOME_POS = "home_pos";

    private CreakingPersistence() {
    }

    public static Loaded read(class_2487 root) {
        VersionedTag.Payload payload = VersionedTag.read(
            root,
            "brecher_backport",
            SCHEMA,
            VersionedTag.NO_MIGRATION);
        class_2487 data = payload.tag();
        // Unlike the heart, read has no fallback to a root-level key; callers must use
        // readVanillaImport for that.
        Optional<class_2338> home = class_2512.method_10691(data, HOME_POS);
        return new Loaded(home, payload);
    }

    /** Writes the home position while keeping the schema of data read from a newer version. */
    public static void write(class_2487 root, VersionedTag.Payload base, Optional<class_2338> home) {
        // The base tag is edited in place, so unrelated keys from a read payload are kept, and an
        // empty home deletes the key.
        class_2487 data = base.tag();
        if (home.isPresent()) {
            data.method_10566(HOME_POS, class_2512.method_10692(home.orElseThrow()));
        } else {
            data.method_10551(HOME_POS);
        }
        // A fromFuture payload keeps the schema it was read with rather than being lowered to
        // SCHEMA.
        VersionedTag.write(
            root,
            "brecher_backport",
            new VersionedTag.Payload(
                data,
                base.fromFuture() ? base.schema() : SCHEMA,
                base.fromFuture()));
    }

    /** Reads the home position stored directly in the entity compound. */
    public static Optional<class_2338> readVanillaImport(class_2487 root) {
        return class_2512.method_10691(root, HOME_POS);
    }

    public record Loaded(Optional<class_2338> home, VersionedTag.Payload payload) {

        public Loaded {
            // Null becomes empty, and a present home is stored as mapped through method_10062.
            home = home == null ? Optional.empty() : home.map(class_2338::method_10062);
        }
    }
}
