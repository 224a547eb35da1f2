/*
 * Builds a synced enum field that stores a farm animal's variant as an integer sync id, defaulting
 * to TEMPERATE. define registers the field's default sync id with an entity's data tracker
 * builder, so callers pass it the same accessor used to create the field.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.content.entity.SynchedEnumField;

/** Single synced integer field shared by all three animals. */
public final class FarmAnimalVariantState {
    private FarmAnimalVariantState() {
    }

    public static SynchedEnumField<FarmAnimalVariant> field(class_2940<Integer> accessor) {
        return SynchedEnumField.of(
                accessor,
                FarmAnimalVariant.class,
                FarmAnimalVariant::syncId,
                FarmAnimalVariant.TEMPERATE);
    }

    public static void define(
            class_2945.class_9222 builder,
            class_2940<Integer> accessor,
            SynchedEnumField<FarmAnimalVariant> field) {
        builder.method_56912(accessor, field.defaultSyncId());
    }
}
