/*
 * Declares one game test that checks the handshake rules directly on a fresh
 * PlayerLoadedServerState and the static PlayerLoadedBehavior overloads, with no real connection.
 * verifyGate runs its checks in order on the same state object, so each later check relies on the
 * state left by the earlier ones, and it reaches helper.method_36036 only after every check has
 * been handed to helper.method_46226.
 */
package net.galvalor.brecher_backport.feature.tweaks.player_loaded;

import java.util.List;

import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class PlayerLoadedGameTestLogic {
    static final String TEST = "player_loaded_handshake_contract";

    private PlayerLoadedGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        // Ties the test name to the feature and ACTIVE_MECHANICS policy, with verifyGate as its
        // body.
        return List.of(new GameTestDescriptor(
                PlayerLoadedRegistrar.FEATURE,
                TEST,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                true,
                true,
                PlayerLoadedGameTestLogic::verifyGate));
    }

    private static void verifyGate(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(PlayerLoadedRegistrar.FEATURE);
        helper.method_46226(PlayerLoadedBehavior.enabled() == enabled,
                "player-loaded gate did not follow the feature state");

        // A new state starts with its countdown at 60, so it must begin not loaded.
        PlayerLoadedServerState state = new PlayerLoadedServerState();
        helper.method_46226(!state.hasClientLoaded(),
                "new connection did not begin gated");
        // Uses the overloads that take the flag explicitly, so both branches are tested whatever
        // the live feature state is.
        helper.method_46226(PlayerLoadedBehavior.hasClientLoaded(false, state),
                "disabled feature did not bypass the handshake gate");
        helper.method_46226(!PlayerLoadedBehavior.hasClientLoaded(true, state),
                "enabled feature did not apply the handshake gate");
        helper.method_46226(
                PlayerLoadedBehavior.fixedSpawnShieldTicks(false, 37) == 37
                        && PlayerLoadedBehavior.fixedSpawnShieldTicks(true, 37) == 0,
                "fixed spawn shield was stacked with or lost outside the feature gate");

        // Sixty ticks drive the countdown from 60 to 0, which alone is enough to count as loaded.
        for (int tick = 0; tick < PlayerLoadedServerState.TIMEOUT_TICKS; tick++) {
            state.tick();
        }
        helper.method_46226(state.hasClientLoaded(),
                "server fallback did not release at 60 ticks");
        // The death flag is set first, so this acknowledgement zeroes the countdown but the state
        // must still report not loaded.
        state.markClientUnloadedAfterDeath();
        state.markClientLoaded();
        helper.method_46226(!state.hasClientLoaded(),
                "late death-screen ack escaped respawn wait");
        // Respawn clears the flag and resets the countdown to 60, so the state must be gated
        // again.
        state.restartAfterRespawn();
        helper.method_46226(!state.hasClientLoaded()
                        && state.timeoutTicks() == PlayerLoadedServerState.TIMEOUT_TICKS,
                "actual respawn did not restart the fallback");
        helper.method_36036();
    }
}
