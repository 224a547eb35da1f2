/*
 * Declares the bubble-column effect filter as a mechanics feature of the SPRING_TO_LIFE drop and
 * gates it under ACTIVE_MECHANICS. The gate's behavior test is BubbleColumnGameTestLogic's test,
 * and this registrar also hands over that class's game tests.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.bubble_column;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class BubbleColumnRegistrar implements ContentRegistrar {
    public static final String REGISTRAR_ID = "tweaks_bubble_column";
    /**
     * One id is shared by the feature entry, the gate contract and the test descriptor, and the
     * test checks it at run time to choose its expectations.
     */
    public static final String BUBBLE_COLUMN_EFFECT_FILTER = "bubble_column_effect_filter";

    @Override public String registrarId() { return REGISTRAR_ID; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(BUBBLE_COLUMN_EFFECT_FILTER, GameDrop.SPRING_TO_LIFE,
                        FeatureCategory.MECHANICS)
                .description("Applies terminal entity-specific bubble-column currents and effects.")
                .build());
    }

    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(BUBBLE_COLUMN_EFFECT_FILTER)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(BubbleColumnGameTestLogic.BEHAVIOR_TEST)
                .build());
    }

    /**
     * No content is declared here; the registrar contributes only its feature entry, gate contract
     * and tests.
     */
    @Override public void declareContent(ContentSink sink) {}
    @Override public List<GameTestDescriptor> gameTests() { return BubbleColumnGameTestLogic.descriptors(); }
}
