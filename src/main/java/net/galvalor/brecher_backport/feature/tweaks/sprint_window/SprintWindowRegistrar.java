/*
 * Declares the sprint-window client feature, tied to COPPER_AGE, with an ACTIVE_MECHANICS gate
 * contract and no registry content. Its only data is three language entries: the option label, its
 * tooltip and a bare value format.
 */
package net.galvalor.brecher_backport.feature.tweaks.sprint_window;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

/** Registrar for the client sprint-window tweak. */
public final class SprintWindowRegistrar implements ContentRegistrar {
    /**
     * Used as both the registrar id and the feature id, and the gate contract is keyed by it as
     * well.
     */
    public static final String FEATURE = "sprint_window";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.CLIENT)
                .description("Adds a configurable double-tap sprint window.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The contract uses the same id as the feature, which links this gate to it. The
        // justification lists the tests that back the ACTIVE_MECHANICS policy in place of a server
        // GameTest.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS, "Client-only option visibility, persistence, and sprint timing are "
                        + "covered by focused tests and mandatory two-loader focus-free live qualification; "
                        + "there is no dedicated-server GameTest surface.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) { /* No server registry surface. */ }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The label and tooltip keys share the options.sprintWindow prefix. The tooltip text says
        // the window is counted in ticks.
        sink.lang("options.sprintWindow", "Sprint Window");
        sink.lang("options.sprintWindow.tooltip",
                "Time window in ticks where double-tapping the forward key activates sprint.");
        // Registers a generic options.value key whose text is only its single argument, so a label
        // built from it shows the formatted value with nothing around it.
        sink.lang("options.value", "%s");
    }
}
