/*
 * Declares the feature to the content system: one feature entry, a gate contract with the
 * ACTIVE_MECHANICS policy that names the active and inert behavior tests, no content, and the two
 * test descriptors. FEATURE and the string that BeeHiveReturnBehavior.enabled() checks are
 * separate literals, so renaming one without the other would make the gate and the registered
 * feature disagree.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class BeeHiveReturnRegistrar implements ContentRegistrar {
    public static final String FEATURE = "bee_hive_return_behavior";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
            return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY,
            FeatureCategory.MOBS).description(
            "Improves bee hive retention, flower search, and return paths."
        ).build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The test names here must match the ones BeeHiveReturnGameTestLogic.descriptors() builds,
        // and the policy matches the one those descriptors use.
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .behaviorTest(
                BeeHiveReturnGameTestLogic.ACTIVE_TEST,
                BeeHiveReturnGameTestLogic.INERT_TEST
            ).build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // This feature registers no content.
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return BeeHiveReturnGameTestLogic.descriptors();
    }
}
