/*
 * Declares the parrot_imitation_updates mechanic: one feature entry with no content of its own, a
 * gate contract under ACTIVE_MECHANICS, and the game tests from ParrotImitationGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.parrot_imitation;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class ParrotImitationRegistrar implements ContentRegistrar {
    /**
     * Serves as the registrar, feature and gate id. ParrotImitationUpdates reads it to decide
     * whether silent candidates are filtered.
     */
    public static final String FEATURE = "parrot_imitation_updates";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .description("Parrots choose among non-silent imitation candidates.").build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GateContract> gateContracts() {
        // The behavior test name, parrot_imitation_updates_selection, matches the second name in
        // the game test descriptor.
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(FEATURE + "_selection").build());
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return ParrotImitationGameTestLogic.descriptors();
    }
}
