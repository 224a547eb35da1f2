/*
 * Registers the player_loaded_handshake feature in the MECHANICS category and GARDEN_AWAKENS drop,
 * with an active-mechanics gate contract backed by a behavior test. It declares no content and
 * supplies its single game test from PlayerLoadedGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tweaks.player_loaded;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class PlayerLoadedRegistrar implements ContentRegistrar {
    /**
     * Shared by PlayerLoadedBehavior.enabled and the game test, so feature lookups and descriptors
     * use one key.
     */
    public static final String FEATURE = "player_loaded_handshake";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.GARDEN_AWAKENS,
                        FeatureCategory.MECHANICS)
                .description("Waits for the destination level to load before accepting player actions.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Links the gate to the game test by the TEST name, which must match the name in the
        // descriptor.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(PlayerLoadedGameTestLogic.TEST, PlayerLoadedGameTestLogic.TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    /**
     * Supplies the descriptor whose body verifies this feature's gate.
     */
    @Override
    public List<GameTestDescriptor> gameTests() {
        return PlayerLoadedGameTestLogic.descriptors();
    }
}
