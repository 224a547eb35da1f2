/*
 * Registers one game test checking that the stable bat spawn rate behavior follows its feature
 * gate. verifyGate reads the gate once. It then checks that BatSpawnAnywhereBehavior's dispatcher
 * flag, and a rate policy built for a fixed calendar date, both match that gate state.
 */
package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.stable_bat_spawn_rate;

import java.time.LocalDate;
import java.util.List;

import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bat_spawn_anywhere.BatSpawnAnywhereBehavior;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class StableBatSpawnRateGameTestLogic {
    static final String TEST = "stable_bat_spawn_rate_contract";

    private StableBatSpawnRateGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
            StableBatSpawnRateRegistrar.FEATURE,
            TEST,
            GatePolicy.ACTIVE_MECHANICS,
            20,
            true,
            true,
            StableBatSpawnRateGameTestLogic::verifyGate
        ));
    }

    private static void verifyGate(class_4516 helper) {
        // Serves as the expected value in every check below and as the flag passed to ratePolicy.
        boolean expected = CommonInit.features().isEnabled(StableBatSpawnRateRegistrar.FEATURE);
        helper.method_46226(
            BatSpawnAnywhereBehavior.stableRateEnabled() == expected,
            "stable bat-rate dispatcher did not follow the feature state"
        );

        // A fixed date keeps the policy independent of the server clock; the assertion messages
        // treat it as a Halloween date.
        BatSpawnAnywhereBehavior.RatePolicy policy = BatSpawnAnywhereBehavior.ratePolicy(
            LocalDate.of(2026, 10, 20),
            expected
        );
        helper.method_46226(
            policy.consumeHalfRoll() == expected,
            "Halloween half-roll consumption did not follow the feature state"
        );
        // The expected bound depends on the gate (4 enabled, 7 disabled), so a policy that ignores
        // the flag fails in one of the two states.
        helper.method_46226(
            policy.brightnessBound() == (expected ? 4 : 7),
            "Halloween brightness bound did not follow the feature state"
        );
        helper.method_36036();
    }
}
