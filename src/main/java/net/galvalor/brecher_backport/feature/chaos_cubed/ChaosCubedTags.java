/*
 * Declares two block tags in the class_7924.field_41254 registry, keyed by class_2960.method_60656
 * rather than the Constants.id helper the sounds use.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ChaosCubedTags {
    private ChaosCubedTags() {
    }

    public static final class_6862<class_2248> SPELEOTHEMS = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60656("speleothems"));
    public static final class_6862<class_2248> SULFUR_SPIKE_REPLACEABLE = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60656("sulfur_spike_replaceable_blocks"));
}
