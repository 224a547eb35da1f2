/*
 * Registers the Breeze point-blank feature with its description, a gate contract naming the two
 * behaviour tests, and those tests; it adds no content.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.breeze_attack_distance;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class BreezeAttackDistanceRegistrar implements ContentRegistrar {
    /**
     * Feature id shared by the registration, the gate contract, the test descriptors and
     * BreezeAttackDistanceBehavior.enabled().
     */
    public static final String FEATURE = "breeze_attack_distance";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MOBS)
                .description("Lets Breezes shoot targets at point-blank range.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Only a policy and the behaviour test pair are declared. There is no mirrored tag, and
        // this registrar declares no data.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(
                        BreezeAttackDistanceGameTestLogic.ACTIVE_TEST,
                        BreezeAttackDistanceGameTestLogic.INERT_TEST
                )
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    /**
     * Both names passed to behaviorTest come from the class that builds these descriptors, so they
     * stay in step.
     */
    @Override
    public List<GameTestDescriptor> gameTests() {
        return BreezeAttackDistanceGameTestLogic.descriptors();
    }
}
