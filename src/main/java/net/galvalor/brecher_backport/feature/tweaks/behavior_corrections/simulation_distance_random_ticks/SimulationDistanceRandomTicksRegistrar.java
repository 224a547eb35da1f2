/*
 * Registers the simulation-distance random ticks feature, its gate contract and its game test, and
 * declares no content. registrarId() and the single feature share the FEATURE id. The gate
 * contract names the test that SimulationDistanceRandomTicksGameTestLogic registers, so gate and
 * test stay linked through that shared constant.
 */
package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.simulation_distance_random_ticks;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SimulationDistanceRandomTicksRegistrar implements ContentRegistrar {
    /**
     * Also read by the behavior and test logic classes to query the gate, so changing it moves all
     * of them to the new id.
     */
    public static final String FEATURE = "simulation_distance_random_ticks";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.MECHANICS)
            .description("Ticks precipitation and random blocks throughout simulation distance.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // CONTRACT_TEST is the same constant the test descriptor registers under, which ties this
        // gate to that test.
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .behaviorTest(SimulationDistanceRandomTicksGameTestLogic.CONTRACT_TEST)
            .build());
    }

    /**
     * Nothing is passed to the sink.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SimulationDistanceRandomTicksGameTestLogic.descriptors();
    }
}
