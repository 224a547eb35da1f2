/*
 * Declares the knockback-resistance-floor feature to the content system. It supplies the feature
 * entry, a gate contract under the ACTIVE_MECHANICS policy that names the behavior test, and that
 * test's descriptor. It adds no content to the sink.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.knockback;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class KnockbackResistanceRegistrar implements ContentRegistrar {
    public static final String REGISTRAR_ID = "knockback_resistance_min";
    /**
     * Equal to REGISTRAR_ID and shared by the feature entry, the gate contract and the test
     * descriptor. KnockbackResistanceBehavior.applies looks it up in the effective feature state.
     */
    public static final String FEATURE = "knockback_resistance_min";

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.CHAOS_CUBED, FeatureCategory.MECHANICS)
                .description("Lowers the vanilla knockback-resistance minimum to -2.0.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The policy and test name here must agree with the descriptor built in
        // KnockbackResistanceGameTestLogic.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(KnockbackResistanceGameTestLogic.BEHAVIOR_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return KnockbackResistanceGameTestLogic.descriptors();
    }
}
