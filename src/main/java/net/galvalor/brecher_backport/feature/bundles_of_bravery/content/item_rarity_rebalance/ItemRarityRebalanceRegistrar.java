/*
 * Registers the rarity rebalance as one Bundles of Bravery item feature, gated by ACTIVE_MECHANICS
 * with the active and inert game tests, and hands over those tests.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.item_rarity_rebalance;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class ItemRarityRebalanceRegistrar implements ContentRegistrar {
    /**
     * This id is also the key the behavior checks in FeatureStateAccess, so renaming it changes
     * which toggle controls the rebalance.
     */
    public static final String FEATURE = "item_rarity_rebalance";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.ITEMS)
                .description("Applies the terminal default rarity tiers to 80 vanilla items.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(ItemRarityRebalanceGameTestLogic.ACTIVE_TEST,
                        ItemRarityRebalanceGameTestLogic.INERT_TEST)
                .build());
    }

    @Override
    public void declareContent(final ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return ItemRarityRebalanceGameTestLogic.descriptors();
    }
}
