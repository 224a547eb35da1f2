/*
 * Registers the sneaking slime-landing feature as a mechanics entry of its game drop and binds it
 * to the active-mechanics gate policy with an active and an inert behaviour test, which
 * SlimeBlockSneakFallGameTestLogic supplies. It declares no content, because the effect is only
 * SlimeBlockSneakFallBehavior's check of this feature id.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.slime_block_sneak_fall;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SlimeBlockSneakFallRegistrar implements ContentRegistrar {
    public static final String FEATURE = "slime_block_sneak_fall";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MECHANICS)
                .description("Prevents fall damage when sneaking onto slime blocks.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // These test names are built here from FEATURE, but the test logic writes them as
        // literals, so renaming either side alone breaks the link between contract and tests.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(
                        FEATURE + "_active",
                        FEATURE + "_inert")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SlimeBlockSneakFallGameTestLogic.descriptors();
    }
}
