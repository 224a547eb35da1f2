/*
 * Reads and writes the age-lock flag in NBT compounds. The flag is stored both as a top-level
 * AgeLocked byte and inside a versioned envelope payload. Separate helpers handle bucket data and
 * sulfur cube payloads. Reads prefer the top-level byte and fall back to the payload.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public final class GoldenDandelionPersistence {
    public static final int SCHEMA = 1;
    public static final String AGE_LOCKED = "AgeLocked";
    public static final String ENVELOPE = "brecher_backport:golden_dandelion_age_lock";
    private static final String PAYLOAD_KEY = "age_locked";
    /**
     * Same string as PAYLOAD_KEY, but it is read from the sulfur payload compound rather than from
     * the envelope.
     */
    private static final String SULFUR_PAYLOAD_KEY = "age_locked";

    private GoldenDandelionPersistence() {
    }

    public static Loaded read(class_2487 root) {
        var payload = VersionedTag.read(root, ENVELOPE, SCHEMA, VersionedTag.NO_MIGRATION);
        // tag type 1 is a byte, which is how booleans are stored
        boolean locked = root.method_10573(AGE_LOCKED, 1)
            ? root.method_10577(AGE_LOCKED)
            : payload.tag().method_10577(PAYLOAD_KEY);
        return new Loaded(locked, payload);
    }

    public static void write(class_2487 root, VersionedTag.Payload base, boolean locked) {
        root.method_10556(AGE_LOCKED, locked);
        var data = base.tag();
        data.method_10556(PAYLOAD_KEY, locked);
        // A payload from a newer schema keeps its own schema number and future marker. Any other
        // payload is stamped with SCHEMA.
        int schema = base.fromFuture() ? base.schema() : SCHEMA;
        VersionedTag.write(root, ENVELOPE, new VersionedTag.Payload(data, schema, base.fromFuture()));
    }

    public static void writeBucket(class_2487 bucketData, boolean locked) {
        bucketData.method_10556(AGE_LOCKED, locked);
    }

    public static boolean readBucket(class_2487 bucketData) {
        return bucketData.method_10577(AGE_LOCKED);
    }

    /**
     * Uses the same rule as read: a top-level byte wins, and otherwise the sulfur payload's flag
     * is used.
     */
    public static boolean readSulfurOrdinaryLock(class_2487 root, class_2487 sulfurPayload) {
        return root.method_10573(AGE_LOCKED, 1)
            ? root.method_10577(AGE_LOCKED)
            : sulfurPayload.method_10577(SULFUR_PAYLOAD_KEY);
    }

    public record Loaded(boolean locked, VersionedTag.Payload payload) {
    }
}
