/*
 * Registers the snowy shepherd house correction as a worldgen feature with a generation gate and
 * its two game tests, and declares no blocks, items or data. Its FEATURE id is the key that
 * SnowyShepherdsHouseJigsaws and the game test logic use to look up whether the correction is
 * enabled.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.snowy_shepherds_house;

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
 * Gate-owning registrar for the snowy shepherd house jigsaw fix. It declares
 * no content; the fix itself is applied by a gated mixin.
 */
public final class SnowyShepherdsHouseRegistrar implements ContentRegistrar {
    public static final String FEATURE = "snowy_shepherds_house_fix";

    @Override
    public String registrarId() {
        // The registrar id equals the feature id, so both resolve to the same string.
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.WORLDGEN)
                .description("Allows snowy villages to connect their existing shepherd house.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Only the generation policy applies, and its justification records that the change
        // touches only the existing house's jigsaws and adds no registry or datapack resource.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.GENERATION)
                .justify(GatePolicy.GENERATION,
                        "A gated common mixin corrects only the existing snowy shepherd house's "
                                + "selection jigsaws; no registry or datapack resource is added.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SnowyShepherdsHouseGameTestLogic.descriptors();
    }
}
