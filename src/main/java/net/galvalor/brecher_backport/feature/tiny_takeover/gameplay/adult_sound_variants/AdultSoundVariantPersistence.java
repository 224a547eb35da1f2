package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * Shared save contract for adult sound variants.
 *
 * <p>Each entity writes only its own species key under the shared {@code brecher_backport} tag.
 * A payload read from a newer schema keeps its stored value for that key. The legacy top-level
 * {@code sound_variant} key is migrated on read and removed on write.
 */
public final class AdultSoundVariantPersistence {
    public static final int SCHEMA = 1;
    public static final String SAVE_KEY = "sound_variant";

    private AdultSoundVariantPersistence() {
    }

    public static Loaded read(AdultSoundSpecies species, class_2487 root) {
        // No automatic migration runs; the legacy top-level key is folded in by hand below.
        VersionedTag.Payload payload = VersionedTag.read(root, "brecher_backport", SCHEMA, VersionedTag.NO_MIGRATION);
        String key = species.componentPath();

        // Type 8 is the NBT string tag. A legacy string overrides the namespaced value, while a
        // non-string legacy value is ignored.
        if (root.method_10573(SAVE_KEY, 8)) {
            payload.tag().method_10582(key, root.method_10558(SAVE_KEY));
        }

        // A name that matches none of this species' variants resolves to CLASSIC.
        String name = payload.tag().method_10558(key);
        return new Loaded(species.byName(name), payload);
    }

    public static void write(
            AdultSoundSpecies species,
            class_2487 root,
            VersionedTag.Payload base,
            AdultSoundVariant variant
    ) {
        // Starting from the base copy and then merging the current shared tag keeps keys written
        // by other species. Values already in root win over the base.
        class_2487 data = base.tag().method_10553();
        data.method_10543(root.method_10562("brecher_backport"));

        String key = species.componentPath();
        // A newer-schema payload keeps its stored string, so this schema never overwrites it.
        data.method_10582(
                key,
                base.fromFuture() && base.tag().method_10573(key, 8)
                        ? base.tag().method_10558(key)
                        : variant.method_15434()
        );

        // The schema never goes down. For example, a base of 1 with root at 3 writes 3.
        int schema = Math.max(base.schema(), VersionedTag.schemaOf(root, "brecher_backport"));
        VersionedTag.write(
                root,
                "brecher_backport",
                new VersionedTag.Payload(data, Math.max(schema, SCHEMA), base.fromFuture())
        );
        // The legacy key was migrated on read, so it is dropped here to keep it from overriding
        // again.
        root.method_10551(SAVE_KEY);
    }

    public record Loaded(AdultSoundVariant variant, VersionedTag.Payload payload) {
    }
}
