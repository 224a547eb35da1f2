/*
 * Declares the rotate_command feature for the Bundles of Bravery drop and its active-mechanics
 * gate contract, which is tied to the active and inert game tests. It also adds the English text
 * for the command's success key. It adds no blocks or items, and its game tests come from
 * RotateCommandGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class RotateCommandRegistrar implements ContentRegistrar {
    /**
     * This id doubles as the registrar id, the feature name checked by the command requirement,
     * and the gate contract key.
     */
    public static final String FEATURE = "rotate_command";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature
                .builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MECHANICS)
                .description("Adds the vanilla /rotate command for entities.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(
                        RotateCommandGameTestLogic.ACTIVE_TEST,
                        RotateCommandGameTestLogic.INERT_TEST
                )
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // This key is the one the command's success message uses; the entity's display name fills
        // %s.
        sink.lang("commands.rotate.success", "Rotated %s");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return RotateCommandGameTestLogic.descriptors();
    }
}
