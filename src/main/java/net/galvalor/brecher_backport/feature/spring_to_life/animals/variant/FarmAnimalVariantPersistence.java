/*
 * Stores a farm-animal variant inside a versioned sub-tag of an entity's NBT root, keyed
 * "brecher_backport". read returns the variant together with the loaded payload, and write expects
 * that payload back so that other data and the schema of a newer save carry through, with only the
 * variant key replaced.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Versioned persistence for entity-owned farm-animal variants. */
public final class FarmAnimalVariantPersistence {
    public static final int SCHEMA = 1;
    public static final String VARIANT_KEY = "farm_animal_variant";

    private FarmAnimalVariantPersistence() {
    }

    public static Loaded read(class_2487 root) {
        VersionedTag.Payload payload = VersionedTag.read(
                root,
                "brecher_backport",
                SCHEMA,
                VersionedTag.NO_MIGRATION);
        class_2487 data = payload.tag();
        // 8 is the string tag type
        FarmAnimalVariant variant = data.method_10573(VARIANT_KEY, 8)
                ? FarmAnimalVariant.byName(data.method_10558(VARIANT_KEY))
                : FarmAnimalVariant.TEMPERATE;
        return new Loaded(variant, payload);
    }

    public static void write(
            class_2487 root,
            VersionedTag.Payload base,
            FarmAnimalVariant variant) {
        class_2487 data = base.tag();
        data.method_10582(VARIANT_KEY, variant.method_15434());
        // A payload from a future schema keeps its own schema number, so rewriting a newer save
        // does not stamp it down to SCHEMA 1.
        int schema = base.fromFuture() ? base.schema() : SCHEMA;
        VersionedTag.write(
                root,
                "brecher_backport",
                new VersionedTag.Payload(data, schema, base.fromFuture()));
    }

    public record Loaded(FarmAnimalVariant variant, VersionedTag.Payload payload) {
    }
}
