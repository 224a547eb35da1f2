/*
 * Declares the entity_item_cooldown feature for the fourth 2026 drop under mechanics. It gives the
 * feature an ACTIVE_MECHANICS gate contract whose behavior test is the interactions game test,
 * registers that test and declares no content. The same FEATURE string also names the payload
 * channel in EntityCooldownPayload and is the key that EntityItemCooldowns.enabled checks.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class EntityItemCooldownRegistrar implements ContentRegistrar {
    public static final String FEATURE = "entity_item_cooldown";
    private static final String TEST = "entity_item_cooldown_interactions";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .description("Entity interactions respect item cooldown groups.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(TEST).build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Uses the same policy and test name as the gate contract, bound to
        // EntityItemCooldownGameTest.interactions.
        return List.of(new GameTestDescriptor(FEATURE, TEST, GatePolicy.ACTIVE_MECHANICS, 100, true, true,
                EntityItemCooldownGameTest::interactions));
    }
}
