/*
 * Builds the synchronized field that stores a wolf's variant under the given tracked key, encoding
 * each value by its sync id, with CLASSIC as the default.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import net.minecraft.class_2940;
import net.galvalor.brecher_backport.content.entity.SynchedEnumField;

/** Synchronized enum field for a wolf's sound variant, defaulting to classic. */
public final class WolfSoundVariantState {
    private WolfSoundVariantState() {}

    public static SynchedEnumField<WolfSoundVariant> field(class_2940<Integer> key) {
        return SynchedEnumField.of(
                key,
                WolfSoundVariant.class,
                WolfSoundVariant::syncId,
                WolfSoundVariant.CLASSIC);
    }
}
