/*
 * Stores aquatic age, forced age and the lock flag twice, as root keys and inside the versioned
 * brecher_backport payload, then reads them back with the root copies taking precedence. The
 * payload keeps its schema number, so data written under a newer schema is saved again under that
 * number rather than being relabeled.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Writes aquatic baby age both to the root tag and to the versioned mod payload. */
public final class AquaticBabyPersistence {
    public static final int SCHEMA = 1;
    public static final String AGE_KEY = "Age";
    public static final String FORCED_AGE_KEY = "ForcedAge";
    public static final String AGE_LOCKED_KEY = "AgeLocked";

    private AquaticBabyPersistence() {
    }

    public static Loaded read(class_2487 root) {
        // The payload is read at SCHEMA with NO_MIGRATION. Each value falls back to the payload
        // only when the root lacks that key with the checked tag type.
        VersionedTag.Payload payload = VersionedTag.read(root, "brecher_backport", SCHEMA,
                VersionedTag.NO_MIGRATION);
        // Root values win; the versioned payload is the fallback.
        int age = root.method_10573(AGE_KEY, 99)
                ? root.method_10550(AGE_KEY) : payload.tag().method_10550(AGE_KEY);
        int forcedAge = root.method_10573(FORCED_AGE_KEY, 99)
                ? root.method_10550(FORCED_AGE_KEY) : payload.tag().method_10550(FORCED_AGE_KEY);
        boolean ageLocked = root.method_10573(AGE_LOCKED_KEY, 1)
                ? root.method_10577(AGE_LOCKED_KEY) : payload.tag().method_10577(AGE_LOCKED_KEY);
        return new Loaded(age, forcedAge, ageLocked, payload);
    }

    public static void write(class_2487 root, VersionedTag.Payload base, int age, int forcedAge,
                             boolean ageLocked) {
        root.method_10569(AGE_KEY, age);
        root.method_10569(FORCED_AGE_KEY, forcedAge);
        root.method_10556(AGE_LOCKED_KEY, ageLocked);
        class_2487 vanillaPayload = base.tag();
        vanillaPayload.method_10569(AGE_KEY, age);
        vanillaPayload.method_10569(FORCED_AGE_KEY, forcedAge);
        vanillaPayload.method_10556(AGE_LOCKED_KEY, ageLocked);
        // A payload read from a future schema keeps its own number; otherwise it is stamped with
        // SCHEMA, which is 1.
        int schema = base.fromFuture() ? base.schema() : SCHEMA;
        VersionedTag.write(root, "brecher_backport",
                new VersionedTag.Payload(vanillaPayload, schema, base.fromFuture()));
    }

    /**
     * This overload for callers without lock state always writes the lock as false.
     */
    public static void write(class_2487 root, VersionedTag.Payload base, int age, int forcedAge) {
        write(root, base, age, forcedAge, false);
    }

    public record Loaded(int age, int forcedAge, boolean ageLocked, VersionedTag.Payload payload) {
    }
}
