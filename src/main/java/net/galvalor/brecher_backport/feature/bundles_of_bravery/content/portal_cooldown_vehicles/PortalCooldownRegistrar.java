/*
 * Registers the portal cooldown feature under FEATURE, the id that PortalCooldownBehavior.enabled
 * checks through FeatureStateAccess. It declares no content or data. Its gate contract names only
 * the active-mechanics policy and the two behavior tests whose descriptors gameTests returns, so
 * the contract and the game test list share the same test names.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.portal_cooldown_vehicles;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class PortalCooldownRegistrar implements ContentRegistrar {
    public static final String FEATURE = "portal_cooldown_vehicles";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY,
                                FeatureCategory.MECHANICS)
                        .description("Shortens portal cooldowns for vehicles and projectiles.")
                        .build()
        );
    }

    @Override
    public List<GateContract> gateContracts() {
        // This contract names no registry entry or tags; the delays are plain constants in
        // PortalCooldownBehavior.
        return List.of(
                GateContract.builder(FEATURE)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(PortalCooldownGameTestLogic.ACTIVE_TEST,
                                PortalCooldownGameTestLogic.INERT_TEST)
                        .build()
        );
    }

    @Override
    public void declareContent(ContentSink sink) {
        // No content; this feature only changes portal cooldown delays.
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return PortalCooldownGameTestLogic.descriptors();
    }
}
