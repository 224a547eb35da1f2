/*
 * Decides whether a painting variant may be chosen for random placement: while the Dennis feature
 * is enabled every variant may be, and while it is disabled only Dennis is refused.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.misc.content;

import net.minecraft.class_1535;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;

/** Runtime predicate used by the narrow Painting candidate hook. */
public final class DennisPaintingBehavior {
    /** Dennis's variant registry identity. */
    public static final class_2960 DENNIS_ID = Constants.id("dennis");

    private DennisPaintingBehavior() {}

    /**
     * Reads the live flag; a variant without a key maps to null, which never equals DENNIS_ID and
     * so is allowed.
     */
    public static boolean allowsRandomPlacement(class_6880<class_1535> variant) {
        return allowsRandomPlacement(
                CommonInit.features().isEnabled(ChaseMiscContentRegistrar.PAINTING_DENNIS),
                variant.method_40230().map(key -> key.method_29177()).orElse(null));
    }

    /**
     * enabled=false with DENNIS_ID gives false; any other id gives true.
     */
    static boolean allowsRandomPlacement(boolean enabled, class_2960 variantId) {
        return enabled || !DENNIS_ID.equals(variantId);
    }
}
