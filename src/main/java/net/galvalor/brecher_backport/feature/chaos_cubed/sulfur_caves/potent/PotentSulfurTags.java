package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Tags read by potent sulfur. They mirror the vanilla tags of the same names, so their ids use the
 * vanilla namespace.
 */
public final class PotentSulfurTags {
    private PotentSulfurTags() {}

    /** Blocks below potent sulfur that keep it erupting without pause. */
    public static final class_6862<class_2248> CAUSES_CONTINUOUS_GEYSER_ERUPTIONS = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60656("causes_continuous_geyser_eruptions"));
    /** Blocks below potent sulfur that make it erupt now and then. */
    public static final class_6862<class_2248> CAUSES_PERIODIC_GEYSER_ERUPTIONS = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60656("causes_periodic_geyser_eruptions"));
    /** Entities an eruption does not launch. */
    public static final class_6862<class_1299<?>> NOT_AFFECTED_BY_GEYSERS = class_6862.method_40092(
            class_7924.field_41266, class_2960.method_60656("not_affected_by_geysers"));
}
