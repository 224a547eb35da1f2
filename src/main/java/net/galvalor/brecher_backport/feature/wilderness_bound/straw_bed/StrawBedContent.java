/*
 * Gathers the "straw_bed" feature key and aliases for the block, item and sleep-stat holders from
 * ModContent, and the private constructor prevents instances.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.registry.ModContent;

public final class StrawBedContent {
    public static final String FEATURE = "straw_bed";
    public static final ModContent.Holder<class_2248> BLOCK = ModContent.STRAW_BED;
    public static final ModContent.Holder<class_1792> ITEM = ModContent.STRAW_BED_ITEM;
    public static final ModContent.Holder<class_2960> SLEEP_STAT = ModContent.SLEEP_IN_STRAW_BED_CUSTOM_STAT;

    private StrawBedContent() {
    }
}
