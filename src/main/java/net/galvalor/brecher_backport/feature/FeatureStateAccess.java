package net.galvalor.brecher_backport.feature;

import net.galvalor.brecher_backport.client.ClientFeatureState;

/**
 * Access to the current effective feature state.
 */
public final class FeatureStateAccess {
    private FeatureStateAccess() {
    }

    /** The client's current feature state. */
    public static FeatureState effective() {
        // The answer always comes from ClientFeatureState, whatever side calls this.
        return ClientFeatureState.current();
    }
}
