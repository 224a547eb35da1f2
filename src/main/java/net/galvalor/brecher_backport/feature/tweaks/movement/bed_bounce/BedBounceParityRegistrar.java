/*
 * Declares the bed_bounce_parity feature in the CHAOS_CUBED drop under MECHANICS. It adds a gate
 * contract with ACTIVE_MECHANICS policy tied to the BED_BOUNCE_TEST behavior test, and the
 * GameTests supplied by BedBounceParityGameTestLogic, but no content.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.bed_bounce;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Registers the bed bounce parity feature, its gate contract and its GameTests. */
public final class BedBounceParityRegistrar implements ContentRegistrar {
    /**
     * The registrar id and the feature id hold the same text but are separate constants; other
     * classes look the feature up through FEATURE.
     */
    public static final String REGISTRAR_ID = "bed_bounce_parity";
    public static final String FEATURE = "bed_bounce_parity";

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.CHAOS_CUBED, FeatureCategory.MECHANICS)
                .description("Raises vanilla bed rebound velocity to 75% for Bedrock parity.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(BedBounceParityGameTestLogic.BED_BOUNCE_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public List<GameTestDescriptor> gameTests() {
        return BedBounceParityGameTestLogic.descriptors();
    }
}
