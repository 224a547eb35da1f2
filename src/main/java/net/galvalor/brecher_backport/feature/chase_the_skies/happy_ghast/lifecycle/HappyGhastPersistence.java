/*
 * Stores the ghast's home position, home radius and still timeout in a payload that VersionedTag
 * keeps under "brecher_backport" at schema SCHEMA, read with no migration. read fills in defaults
 * for missing fields, and write takes the payload from an earlier read so that its schema and
 * other keys carry over.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public final class HappyGhastPersistence {
    public static final int SCHEMA = 1;

    private static final String HOME_POS = "home_pos";
    private static final String HOME_RADIUS = "home_radius";
    private static final String STILL_TIMEOUT = "still_timeout";

    private HappyGhastPersistence() {}

    public static Loaded read(class_2487 root) {
        var payload = VersionedTag.read(root, "brecher_backport", SCHEMA, VersionedTag.NO_MIGRATION);
        var data = payload.tag();
        Optional<class_2338> homePos = class_2512.method_10691(data, HOME_POS);
        // Type id 3 is the NBT int type, so a missing radius or one of another type reads as -1.
        int homeRadius = data.method_10573(HOME_RADIUS, 3) ? data.method_10550(HOME_RADIUS) : -1;
        // A missing still timeout reads as 0, and a stored negative value is clamped, so -20
        // becomes 0.
        int stillUntil = data.method_10573(STILL_TIMEOUT, 3) ? Math.max(0, data.method_10550(STILL_TIMEOUT)) : 0;
        return new Loaded(homePos, homeRadius, stillUntil, payload);
    }

    public static void write(class_2487 root, VersionedTag.Payload base, Optional<class_2338> homePos,
            int homeRadius, int stillUntil) {
        // Fields are set on the tag taken from base, so other keys it holds are written back with
        // them.
        var data = base.tag();
        if (homePos.isPresent()) {
            data.method_10566(HOME_POS, class_2512.method_10692(homePos.orElseThrow()));
        } else {
            // An absent home removes the key, so a stale position from base is not kept.
            data.method_10551(HOME_POS);
        }
        data.method_10569(HOME_RADIUS, homeRadius);
        data.method_10569(STILL_TIMEOUT, Math.max(0, stillUntil));
        // Data from a future schema keeps its own schema number instead of being stamped with
        // SCHEMA.
        VersionedTag.write(root, "brecher_backport",
                new VersionedTag.Payload(data, base.fromFuture() ? base.schema() : SCHEMA, base.fromFuture()));
    }

    public record Loaded(Optional<class_2338> home, int radius, int stillTimeout, VersionedTag.Payload payload) {
        public Loaded {
            // A null home becomes empty, and a present position is passed through method_10062.
            home = home == null ? Optional.empty() : home.map(class_2338::method_10062);
        }
    }
}
