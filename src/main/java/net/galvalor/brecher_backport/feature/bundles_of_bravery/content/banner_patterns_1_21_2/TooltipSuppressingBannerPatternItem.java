/*
 * Subclass of class_1745 that passes its tag and properties straight to the parent and overrides
 * method_7851 with an empty body, leaving the given tooltip list as it arrived.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.banner_patterns_1_21_2;

import java.util.List;

import net.minecraft.class_1745;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2582;
import net.minecraft.class_6862;

/** Banner pattern item that adds no hover text. */
public final class TooltipSuppressingBannerPatternItem extends class_1745 {
    /**
     * BannerPatternsRegistrar constructs it with each entry's pattern tag and properties set
     * through method_7889(1).
     */
    public TooltipSuppressingBannerPatternItem(
            class_6862<class_2582> patterns, class_1792.class_1793 properties) {
        super(patterns, properties);
    }

    @Override
    public void method_7851(
            class_1799 stack,
            class_1792.class_9635 context,
            List<class_2561> tooltip,
            class_1836 flag) {
        // Intentionally adds no tooltip lines.
    }
}
