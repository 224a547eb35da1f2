/*
 * Registers the Bundles of Bravery mob feature that preserves state across conversions. Its gate
 * points at the single GameTest defined by MobConversionPreservationGameTestLogic, and it declares
 * no content.
 */
package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class MobConversionPreservationRegistrar implements ContentRegistrar {

    public static final String FEATURE = "mob_conversion_preservation";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MOBS)
                .description("Preserves common mob state across transformations.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The same test name is used for both the active and the inert slot, because verifyGate
        // compares each result against the live gate state.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(
                        MobConversionPreservationGameTestLogic.TEST,
                        MobConversionPreservationGameTestLogic.TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Supplies the one descriptor whose name the gate contract references.
        return MobConversionPreservationGameTestLogic.descriptors();
    }
}
