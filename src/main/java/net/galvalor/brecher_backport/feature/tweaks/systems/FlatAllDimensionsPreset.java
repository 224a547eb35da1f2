/*
 * Holds the registry key of the flat_all_dimensions world preset, built with Constants.id; the
 * preset game test looks the preset up by it.
 */
package net.galvalor.brecher_backport.feature.tweaks.systems;

import net.minecraft.class_5321;
import net.minecraft.class_7145;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

/** Backported Flat All Dimensions world-preset identity. */
public final class FlatAllDimensionsPreset {
    public static final class_5321<class_7145> KEY =
            class_5321.method_29179(class_7924.field_41250, Constants.id("flat_all_dimensions"));

    private FlatAllDimensionsPreset() {}
}
