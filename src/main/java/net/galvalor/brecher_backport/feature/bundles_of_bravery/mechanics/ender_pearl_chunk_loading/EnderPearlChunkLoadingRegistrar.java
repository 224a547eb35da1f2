/*
 * Registers the ender pearl chunk loading feature as a Bundles of Bravery mechanic with no blocks
 * or items. It adds one feature entry and one gate contract, and it takes its game tests from
 * EnderPearlChunkLoadingGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Declares the ender pearl chunk loading mechanics feature.
 */
public final class EnderPearlChunkLoadingRegistrar implements ContentRegistrar {
    /**
     * Serves as the registrar id, the feature id and the gate contract key; the game-test group
     * name in the logic class is the same literal string.
     */
    public static final String FEATURE = "ender_pearl_chunk_loading";

    @Override public String registrarId() { return FEATURE; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MECHANICS)
                .description("Keeps thrown Ender Pearls loaded and restores them after login.")
                .build());
    }

    /**
     * The contract ties the ACTIVE_MECHANICS policy to the active and inert test names that the
     * logic class also gives its descriptors.
     */
    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(EnderPearlChunkLoadingGameTestLogic.ACTIVE_TEST,
                        EnderPearlChunkLoadingGameTestLogic.INERT_TEST)
                .build());
    }

    @Override public void declareContent(ContentSink sink) {
        // This feature adds no blocks, items, or block entities; it is pure
        // runtime behavior.
    }

    @Override public List<GameTestDescriptor> gameTests() {
        return EnderPearlChunkLoadingGameTestLogic.descriptors();
    }
}
