/*
 * Picks one placed feature from the configured weighted list using the context's random, then
 * places it at the context's origin with the same level, generator and random. The feature's
 * result is the result of that single placement.
 */
package net.galvalor.brecher_backport.content.worldgen.selector;

import java.util.function.Predicate;

import net.minecraft.class_3031;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6005;

public final class WeightedRandomSelectorFeature extends class_3031<WeightedRandomSelectorConfiguration> {
    public WeightedRandomSelectorFeature() {
        super(WeightedRandomSelectorConfiguration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<WeightedRandomSelectorConfiguration> context) {
        return placeSelected(
                context.method_33656().features(),
                context.method_33654(),
                holder -> holder.comp_349().method_39644(
                        context.method_33652(),
                        context.method_33653(),
                        context.method_33654(),
                        context.method_33655()));
    }

    /**
     * An empty pick yields false and places nothing. The same random is used for the pick and then
     * for placement, so the pick draws from it before the chosen feature does. For example, with
     * weights 3 and 1, the first entry is placed about three times in four.
     */
    public static <T> boolean placeSelected(class_6005<T> entries, class_5819 random, Predicate<T> placer) {
        return entries.method_34973(random).map(placer::test).orElse(false);
    }
}
