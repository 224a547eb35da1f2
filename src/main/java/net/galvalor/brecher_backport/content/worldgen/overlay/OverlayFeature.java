/*
 * Places every placed feature in the overlay set in iteration order, each with the same level,
 * generator, random and origin.
 */
package net.galvalor.brecher_backport.content.worldgen.overlay;

import java.util.function.Predicate;

import net.minecraft.class_3031;
import net.minecraft.class_5821;

public final class OverlayFeature extends class_3031<OverlayConfiguration> {
    public OverlayFeature() {
        super(OverlayConfiguration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<OverlayConfiguration> context) {
        return placeOverlay(context.method_33656().features(), feature -> feature.comp_349().method_39644(
                context.method_33652(), context.method_33653(), context.method_33654(), context.method_33655()));
    }

    public static <T> boolean placeOverlay(Iterable<T> entries, Predicate<T> placer) {
        boolean placedAny = false;
        // Uses |= rather than short-circuiting so later entries still run after one succeeds;
        // empty input yields false.
        for (T entry : entries) placedAny |= placer.test(entry);
        return placedAny;
    }
}
