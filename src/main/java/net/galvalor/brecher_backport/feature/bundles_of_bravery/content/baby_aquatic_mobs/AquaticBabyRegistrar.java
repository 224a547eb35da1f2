/*
 * Registers the baby aquatic mobs feature under the Bundles of Bravery drop in the mobs category.
 * It gates the feature both at generation and in active mechanics, and ties that gate to the
 * active and inert game tests. It declares no content of its own and names its client content
 * class by its fully qualified string.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class AquaticBabyRegistrar implements ContentRegistrar {
    public static final String FEATURE = "baby_aquatic_mobs";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MOBS)
                .description("Adds naturally spawning baby squid, glow squid, and dolphins.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The GENERATION policy needs a written justification here. Both test names must match the
        // ones that AquaticBabyGameTestLogic builds.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(AquaticBabyGameTestLogic.ACTIVE_TEST,
                        AquaticBabyGameTestLogic.INERT_TEST)
                .justify(GatePolicy.GENERATION,
                        "Baby selection is part of the vanilla mob spawn-group lifecycle.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return AquaticBabyGameTestLogic.descriptors();
    }

    @Override
    public List<String> clientContentClasses() {
        return List.of("net.galvalor.brecher_backport.client.feature.bundles_of_bravery.baby_aquatic_mobs.AquaticBabyClientContent");
    }
}
