/*
 * Registers the baby_mob_hitboxes mob feature. It declares no content and binds its
 * active-mechanics gate contract to the active and inert test names from BabyHitboxGameTestLogic.
 * It exposes that class's two descriptors as its game tests, and its FEATURE id is what
 * BabyHitboxDimensions checks on client and server.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.hitboxes;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class BabyHitboxRegistrar implements ContentRegistrar {

    public static final String FEATURE = "baby_mob_hitboxes";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                FEATURE,
                GameDrop.TINY_TAKEOVER,
                FeatureCategory.MOBS)
            .description("Gives affected baby mobs their terminal dimensions and attachments.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The contract and the descriptors read the same name constants, so renaming a test keeps
        // both in step.
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .behaviorTest(BabyHitboxGameTestLogic.ACTIVE_TEST, BabyHitboxGameTestLogic.INERT_TEST)
            .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return BabyHitboxGameTestLogic.descriptors();
    }
}
