/*
 * Defines one game test that checks the simulation-distance random tick helpers against the live
 * feature gate. descriptors() registers verifyContract under CONTRACT_TEST, the same name the
 * registrar's gate contract points at. verifyContract reads the gate once and checks the boolean
 * routing helpers. It then drives scanVisibleCandidates with four in-memory probes rather than
 * real chunks, so selection and counting are checked without loaded terrain.
 */
package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.simulation_distance_random_ticks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SimulationDistanceRandomTicksGameTestLogic {
    /**
     * Shared with the registrar's gate contract, so a rename here changes both, because they read
     * the same constant.
     */
    static final String CONTRACT_TEST = "simulation_distance_random_ticks_contract";

    private SimulationDistanceRandomTicksGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
            SimulationDistanceRandomTicksRegistrar.FEATURE,
            CONTRACT_TEST,
            GatePolicy.ACTIVE_MECHANICS,
            20,
            true,
            true,
            SimulationDistanceRandomTicksGameTestLogic::verifyContract
        ));
    }

    /**
     * Each helper check pairs a condition with a message describing its failure, and method_36036
     * is called last, after every check.
     */
    private static void verifyContract(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(SimulationDistanceRandomTicksRegistrar.FEATURE);
        // usesLegacyChunkTick returns the negation of its argument, so this condition holds in
        // both gate states and pins the helper to inverting the gate.
        helper.method_46226(
            SimulationDistanceRandomTicksBehavior.usesLegacyChunkTick(enabled) != enabled,
            "legacy chunk-tick routing did not invert the feature gate"
        );
        // With both spawn conditions true, allowsThunder returns true whether the feature is on or
        // off.
        helper.method_46226(
            SimulationDistanceRandomTicksBehavior.allowsThunder(enabled, true, true),
            "near-player thunder was suppressed"
        );
        // With the player too far for spawning, allowsThunder reduces to !enabled, which differs
        // from enabled in both states: far thunder is allowed only while the feature is disabled.
        helper.method_46226(
            SimulationDistanceRandomTicksBehavior.allowsThunder(enabled, true, false) != enabled,
            "far thunder did not retain target behavior only in the disabled state"
        );
        // Same reduction with natural spawning off: thunder there is allowed only while the
        // feature is disabled.
        helper.method_46226(
            SimulationDistanceRandomTicksBehavior.allowsThunder(enabled, false, true) != enabled,
            "non-spawning chunks did not retain target thunder only while disabled"
        );

        // present decides whether the resolver returns a chunk, entityTicking feeds the predicate,
        // and the id records which probes were ticked.
        List<Probe> probes = List.of(
            new Probe(true, true, "near"),
            new Probe(false, true, "null-ticking-chunk"),
            new Probe(true, false, "outside-simulation-distance"),
            new Probe(true, true, "far-but-simulated")
        );
        // Counts resolver calls separately from the scan's own visited count, so the test can
        // confirm each holder is resolved exactly once.
        AtomicInteger resolved = new AtomicInteger();
        List<String> ticked = new ArrayList<>();
        SimulationDistanceRandomTicksBehavior.ScanResult result =
            SimulationDistanceRandomTicksBehavior.scanVisibleCandidates(
                enabled,
                probes,
                probe -> {
                    resolved.incrementAndGet();
                    // Returning null acts like a holder with no ticking chunk, which the scan must
                    // skip without calling the predicate.
                    return probe.present() ? probe : null;
                },
                Probe::entityTicking,
                probe -> ticked.add(probe.id())
            );
        // Enabled: all 4 probes are visited. near and far-but-simulated pass; null-ticking-chunk
        // resolves to null and outside-simulation-distance fails the predicate, giving 2.
        // Disabled: the scan returns its empty result before looping, so the counts and resolver
        // calls are all 0.
        int expectedVisited = enabled ? probes.size() : 0;
        int expectedTicked = enabled ? 2 : 0;
        helper.method_46226(
            result.visibleHolders() == expectedVisited && resolved.get() == expectedVisited,
            "visible holders were not visited exactly once"
        );
        // List equality also checks order, so ticks must follow probe order, with near before
        // far-but-simulated.
        helper.method_46226(
            result.tickedChunks() == expectedTicked
                && ticked.equals(enabled ? List.of("near", "far-but-simulated") : List.of()),
            "eligible chunks were not selected exactly once"
        );
        helper.method_36036();
    }

    /**
     * Serves as both the holder type and the chunk type in the scan, because the resolver returns
     * the probe itself.
     */
    private record Probe(boolean present, boolean entityTicking, String id) {
    }
}
