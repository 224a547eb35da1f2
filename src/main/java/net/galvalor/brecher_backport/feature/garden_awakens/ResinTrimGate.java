package net.galvalor.brecher_backport.feature.garden_awakens;

import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

/** Withholds resin brick as a trim ingredient while the resin family feature is disabled. */
public final class ResinTrimGate {
    private ResinTrimGate() {}

    /**
     * Only resin brick is withheld, and only while resin_family is disabled. Every other addition
     * passes.
     */
    public static boolean isWithheldTrimIngredient(class_1799 addition) {
        return addition.method_31574(ModContent.RESIN_BRICK.get()) && !enabled();
    }

    static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled("resin_family");
    }
}
