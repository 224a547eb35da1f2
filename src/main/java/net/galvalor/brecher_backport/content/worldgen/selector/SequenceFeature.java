/*
 * Places each placed feature from a SequenceConfiguration in set order. Every entry gets the same
 * level, generator, random and origin from the context, so the random draws made by earlier
 * entries affect later ones. Placement stops at the first entry that fails.
 */
package net.galvalor.brecher_backport.content.worldgen.selector;

import java.util.function.Predicate;

import net.minecraft.class_3031;
import net.minecraft.class_5821;

public final class SequenceFeature extends class_3031<SequenceConfiguration> {
    public SequenceFeature() {
        super(SequenceConfiguration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<SequenceConfiguration> context) {
        return placeInSequence(
                context.method_33656().features(),
                holder -> holder.comp_349().method_39644(
                        context.method_33652(),
                        context.method_33653(),
                        context.method_33654(),
                        context.method_33655()));
    }

    /**
     * An empty sequence returns true. Entries after a failing one are never tried. For example,
     * with three entries where the second returns false, the first is placed, the third is
     * skipped, and the result is false.
     */
    public static <T> boolean placeInSequence(Iterable<T> entries, Predicate<T> placer) {
        for (T entry : entries) {
            if (!placer.test(entry)) {
                return false;
            }
        }
        return true;
    }
}
