/*
 * Reads and writes a wolf's sound variant in a namespaced versioned payload, with a second copy
 * under the shared top-level key.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Namespaced versioned persistence, plus the upstream top-level save key. */
public final class WolfSoundVariantPersistence {
    public static final int SCHEMA = 1;
    public static final String VARIANT_KEY = "wolf_sound_variant";

    private WolfSoundVariantPersistence() {}

    public static Loaded read(class_2487 root) {
        VersionedTag.Payload payload = VersionedTag.read(root, "brecher_backport", SCHEMA, VersionedTag.NO_MIGRATION);
        class_2487 data = payload.tag();
        // Type 8 is the NBT string tag. When the payload lacks the value, the prefixed top-level
        // key is used instead, and byName strips the prefix and gives CLASSIC if nothing matches.
        String serialized = data.method_10573(VARIANT_KEY, 8)
                ? data.method_10558(VARIANT_KEY)
                : root.method_10558(WolfSoundVariantHooks.SAVE_KEY);
        return new Loaded(WolfSoundVariant.byName(serialized), payload);
    }

    public static void write(class_2487 root, VersionedTag.Payload basePayload, WolfSoundVariant variant) {
        class_2487 data = basePayload.tag();
        data.method_10582(VARIANT_KEY, variant.method_15434());
        // A payload from a newer schema keeps its own number rather than being stamped down to
        // SCHEMA.
        int schema = basePayload.fromFuture() ? basePayload.schema() : SCHEMA;
        VersionedTag.write(root, "brecher_backport",
                new VersionedTag.Payload(data, schema, basePayload.fromFuture()));
        // Also write the upstream top-level key. Loading prefers the namespaced value above.
        root.method_10582(WolfSoundVariantHooks.SAVE_KEY, "minecraft:" + variant.method_15434());
    }

    public record Loaded(WolfSoundVariant variant, VersionedTag.Payload payload) {}
}
