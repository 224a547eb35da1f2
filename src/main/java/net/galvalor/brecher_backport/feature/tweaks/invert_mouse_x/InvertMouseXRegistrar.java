/*
 * Declares the client-side invert_mouse_x feature to the content registration system. It reports
 * one feature in the COPPER_AGE drop under CLIENT, and one gate contract with ACTIVE_MECHANICS
 * policy that is backed by a written justification instead of a named behavior test. It adds no
 * registered content, only English labels for both mouse inversion option keys.
 */
package net.galvalor.brecher_backport.feature.tweaks.invert_mouse_x;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

/** Adds an independent horizontal mouse inversion option. */
public final class InvertMouseXRegistrar implements ContentRegistrar {
    /**
     * Serves as both the registrar id and the feature id, so the two always match.
     */
    public static final String FEATURE = "invert_mouse_x";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.CLIENT)
                .description("Adds independent horizontal mouse inversion.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS, "Client-only option visibility, persistence, and horizontal input behavior are covered by "
                        + "focused tests and mandatory two-loader focus-free live qualification; there is no dedicated-server GameTest surface.")
                .build());
    }

    /**
     * Left empty because the option adds no blocks, items or other registered content; only
     * language entries are declared.
     */
    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // The Y key is declared alongside the new X key, so both inversion options get their label
        // from this data.
        sink.lang("options.invertMouseX", "Invert Mouse X");
        sink.lang("options.invertMouseY", "Invert Mouse Y");
    }
}
