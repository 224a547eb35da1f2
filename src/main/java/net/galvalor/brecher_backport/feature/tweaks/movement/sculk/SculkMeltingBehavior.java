/*
 * Reports whether sculk melting detection is on by asking the effective feature state about the
 * registrar's feature id; both emit checks return the flag they are given unchanged.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.sculk;

import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class SculkMeltingBehavior {
    private SculkMeltingBehavior() {}

    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled(SculkMeltingRegistrar.FEATURE);
    }

    public static boolean emitsIceMelt(boolean featureEnabled) {
        return featureEnabled;
    }

    public static boolean emitsSnowMelt(boolean featureEnabled) {
        return featureEnabled;
    }
}
