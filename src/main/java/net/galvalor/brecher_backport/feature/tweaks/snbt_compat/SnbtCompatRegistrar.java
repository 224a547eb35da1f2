/*
 * Registers one feature, snbt_1_21_5, whose id also serves as the registrar id, with a single
 * active-mechanics gate contract. The contract's behaviour test name matches the game test
 * supplied by SnbtCompatGameTestLogic. No content is declared; the flag defined here is the one
 * SnbtCompatBoundary.enabled() checks.
 */
package net.galvalor.brecher_backport.feature.tweaks.snbt_compat;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SnbtCompatRegistrar implements ContentRegistrar {
    public static final String FEATURE = "snbt_1_21_5";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE,
                GameDrop.SPRING_TO_LIFE, FeatureCategory.MECHANICS)
            .description("Accepts the 1.21.5 SNBT literal forms "
                + "at supported command boundaries.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // TEST is passed twice to behaviorTest, and gameTests() supplies the descriptor with that
        // same name.
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .behaviorTest(SnbtCompatGameTestLogic.TEST,
                SnbtCompatGameTestLogic.TEST)
            .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SnbtCompatGameTestLogic.descriptors();
    }
}
