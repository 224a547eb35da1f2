/*
 * Connects the locator client state to feature negotiation, incoming waypoint and reset payloads,
 * world changes and disconnects, all acting on LocatorClientState.INSTANCE. initialize must be
 * called so that feature changes reach the state through FEATURE_LISTENER. When the state rejects
 * a waypoint payload, it goes into recovery and the handler asks the server for a resync if the
 * server can receive that request. The state stays empty until a reset payload, respawn, world
 * change or disconnect clears it.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.platform.IClientPlayNetwork;
import net.galvalor.brecher_backport.platform.Services;

/** Runtime lifecycle seam for locator-specific networking and feature gating. */
public final class LocatorClientHandler {
    private LocatorClientHandler() {
    }

    /**
     * Forwards the owner object along with the "locator_bar" flag, so the state can tell a new
     * negotiation apart from a repeat of the current one.
     */
    private static final ClientFeatureState.Listener FEATURE_LISTENER =
            new ClientFeatureState.Listener() {
        @Override
        public void onApplied(Object owner, FeatureState state) {
            LocatorClientState.INSTANCE.featureStateApplied(owner, state.isEnabled("locator_bar"));
        }

        @Override
        public void onCleared(Object owner) {
            LocatorClientState.INSTANCE.featureStateCleared(owner);
        }
    };

    public static void initialize() {
        ClientFeatureState.addListener(FEATURE_LISTENER);
    }

    public static HandleResult handle(LocatorWaypointPayload payload) {
        return handle(
                LocatorClientState.INSTANCE,
                payload,
                ClientFeatureState.current().isEnabled("locator_bar"),
                Services.clientPlayNetwork());
    }

    /**
     * When the server cannot receive LocatorResyncRequestPayload, nothing is sent and only a
     * warning is logged; the state remains in recovery either way.
     */
    static HandleResult handle(
            LocatorClientState state,
            LocatorWaypointPayload payload,
            boolean enabled,
            IClientPlayNetwork network) {
        HandleResult result = handle(state, payload, enabled);
        if (result == HandleResult.RESYNC_REQUIRED) {
            if (network.canSend(LocatorResyncRequestPayload.TYPE)) {
                Constants.LOG.warn("Locator state rejected an update; requesting tracking rebuild");
                network.sendToServer(LocatorResyncRequestPayload.INSTANCE);
            } else {
                Constants.LOG.warn("Locator state rejected an update; server lacks locator recovery. HUD remains cleared until the next login or respawn");
            }
        }
        return result;
    }

    static HandleResult handle(LocatorClientState state, LocatorWaypointPayload payload, boolean enabled) {
        LocatorClientState.ApplyResult result = state.apply(payload, enabled);
        return switch (result) {
            case APPLIED -> HandleResult.APPLIED;
            case DISABLED -> HandleResult.DISABLED;
            case AWAITING_RESET -> HandleResult.AWAITING_RESET;
            // Both rejection kinds empty the waypoints and set awaitingReset, so every later
            // payload returns AWAITING_RESET until the state is cleared.
            case REJECTED_UNKNOWN, REJECTED_REPRESENTATION -> {
                state.beginRecovery();
                yield HandleResult.RESYNC_REQUIRED;
            }
        };
    }

    public static void onRespawn(Object worldToken) {
        LocatorClientState.INSTANCE.respawn(worldToken);
    }

    public static void handle(LocatorResetPayload payload) {
        LocatorClientState.INSTANCE.resetFromServer();
    }

    /**
     * With the feature off, the state is cleared but the stored world token is left as it was.
     */
    public static void onWorldChanged(Object worldToken) {
        if (!ClientFeatureState.current().isEnabled("locator_bar")) {
            LocatorClientState.INSTANCE.clear();
            return;
        }
        LocatorClientState.INSTANCE.worldChanged(worldToken);
    }

    public static void onDisconnect() {
        LocatorClientState.INSTANCE.disconnect();
    }

    public enum HandleResult {
        APPLIED,
        DISABLED,
        AWAITING_RESET,
        RESYNC_REQUIRED
    }
}
