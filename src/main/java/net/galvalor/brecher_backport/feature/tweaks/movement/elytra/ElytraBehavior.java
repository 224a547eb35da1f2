/*
 * Holds small predicates for Elytra behavior. featureEnabled reads client feature state when the
 * entity's world is client-side and common server state otherwise. The should* methods only
 * combine flags that callers have already computed.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.elytra;

import net.minecraft.class_1309;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class ElytraBehavior {
    private ElytraBehavior() {
    }

    /** Reads the feature state from client state on the client side and from server state otherwise. */
    public static boolean featureEnabled(class_1309 entity, String featureId) {
        if (entity.method_37908().field_9236) {
            return ClientFeatureState.current().isEnabled(featureId);
        }
        return CommonInit.features().isEnabled(featureId);
    }

    /**
     * Makes the same side choice as featureEnabled, with both states passed in, so the rule can be
     * tested without a world or entity.
     */
    static boolean selectFeatureState(boolean clientSide, boolean serverEnabled, boolean clientEnabled) {
        return clientSide ? clientEnabled : serverEnabled;
    }

    public static boolean shouldGlideThrough(boolean throughEnabled, boolean fallFlying, boolean tagged) {
        return throughEnabled && fallFlying && tagged;
    }

    public static boolean shouldCancelFlight(boolean cancellationEnabled, boolean fallFlying, boolean onClimbable) {
        return cancellationEnabled && fallFlying && onClimbable;
    }

    /**
     * Suppression happens only when the subtitle feature is off and both sound flags are true;
     * with the feature on it never suppresses.
     */
    public static boolean shouldSuppressSubtitle(boolean subtitleEnabled, boolean elytraSound,
            boolean terminalSubtitle) {
        return !subtitleEnabled && elytraSound && terminalSubtitle;
    }
}
