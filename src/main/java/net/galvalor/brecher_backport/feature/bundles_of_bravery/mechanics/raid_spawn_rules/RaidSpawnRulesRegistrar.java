/*
 * Registers the raid spawn rules feature in the bundles_of_bravery drop under mechanics. Its gate
 * contract names the active and inert game tests, and the tests themselves come from
 * RaidSpawnRulesGameTestLogic. The feature adds no content.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.raid_spawn_rules;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class RaidSpawnRulesRegistrar implements ContentRegistrar {
    /**
     * Serves as registrar id, feature id and gate key, and is the key
     * RaidSpawnRulesBehavior.enabled checks.
     */
    public static final String FEATURE = "raid_spawn_rules";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        FEATURE,
                        GameDrop.BUNDLES_OF_BRAVERY,
                        FeatureCategory.MECHANICS)
                .description("Keeps raid waves near the village and stops raids with no spawn site.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The test names come from the same constants the descriptors use, so the contract and the
        // tests stay in step.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(
                        RaidSpawnRulesGameTestLogic.ACTIVE_TEST,
                        RaidSpawnRulesGameTestLogic.INERT_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return RaidSpawnRulesGameTestLogic.descriptors();
    }
}
