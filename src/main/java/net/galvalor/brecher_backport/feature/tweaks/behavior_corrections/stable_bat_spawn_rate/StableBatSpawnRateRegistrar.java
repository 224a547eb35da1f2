/*
 * Registers the stable bat spawn rate feature with an ACTIVE_MECHANICS gate contract and its game
 * test, and declares no content. The registrar id, the feature and the gate all use FEATURE. The
 * contract names StableBatSpawnRateGameTestLogic.TEST, the same test that descriptors() registers.
 */
package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.stable_bat_spawn_rate;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class StableBatSpawnRateRegistrar implements ContentRegistrar {
    public static final String FEATURE = "stable_bat_spawn_rate";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MOBS)
            .description("Keeps the ordinary bat spawn rate throughout the year.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Both behavior-test arguments are the same TEST constant, the name under which
        // descriptors() registers verifyGate.
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .behaviorTest(StableBatSpawnRateGameTestLogic.TEST, StableBatSpawnRateGameTestLogic.TEST)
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
        return StableBatSpawnRateGameTestLogic.descriptors();
    }
}
