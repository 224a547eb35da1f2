/*
 * Gates player-loaded handling on the player_loaded_handshake feature flag and forwards hooks to
 * the per-connection PlayerLoadedServerState. Each mutating hook does nothing while the feature is
 * disabled, and the state is reached by casting the connection to PlayerLoadedServerConnection.
 */
package net.galvalor.brecher_backport.feature.tweaks.player_loaded;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.galvalor.brecher_backport.CommonInit;

public final class PlayerLoadedBehavior {
    private PlayerLoadedBehavior() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(PlayerLoadedRegistrar.FEATURE);
    }

    public static boolean hasClientLoaded(class_3244 connection) {
        return hasClientLoaded(enabled(), state(connection));
    }

    /**
     * Disabled means always loaded, so the handshake never blocks; enabled defers to the state.
     */
    static boolean hasClientLoaded(boolean enabled, PlayerLoadedServerState state) {
        return !enabled || state.hasClientLoaded();
    }

    public static boolean localPlayerTickAllowed(
            boolean enabled,
            boolean gate,
            PlayerLoadedClientState state
    ) {
        // When enabled, the caller's gate also needs the client to have loaded; when disabled the
        // gate passes through unchanged.
        return enabled ? state.hasClientLoaded() && gate : gate;
    }

    /**
     * Example: 37 stays 37 when disabled and becomes 0 when enabled, so the fixed shield is not
     * added on top of the handshake wait.
     */
    public static int fixedSpawnShieldTicks(boolean enabled, int targetTicks) {
        return enabled ? 0 : targetTicks;
    }

    public static void acknowledge(class_3222 player) {
        if (enabled()) {
            state(player.field_13987).markClientLoaded();
        }
    }

    public static void tick(class_3222 player) {
        if (enabled()) {
            state(player.field_13987).tick();
        }
    }

    public static void markUnloadedAfterDeath(class_3222 player) {
        if (enabled()) {
            state(player.field_13987).markClientUnloadedAfterDeath();
        }
    }

    public static void restartAfterRespawn(class_3244 connection) {
        if (enabled()) {
            state(connection).restartAfterRespawn();
        }
    }

    public static PlayerLoadedServerState state(class_3244 connection) {
        // Throws ClassCastException if the connection does not implement
        // PlayerLoadedServerConnection.
        return ((PlayerLoadedServerConnection) connection).brecherBackport$playerLoadedState();
    }
}
