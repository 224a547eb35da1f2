package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

/** Decides whether summoning the given entity type is allowed. */
public final class MannequinSummonGate {
    private MannequinSummonGate() {
    }

    /**
     * Every type other than this mod's mannequin is always allowed. The mannequin is allowed only
     * while featureEnabled is true.
     */
    public static boolean allows(class_2960 entityType, boolean featureEnabled) {
        return !Constants.id("mannequin").equals(entityType) || featureEnabled;
    }
}
