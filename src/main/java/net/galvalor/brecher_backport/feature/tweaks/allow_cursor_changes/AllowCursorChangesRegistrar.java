/*
 * Registers the client feature for context-sensitive GUI cursor shapes. Its only data is the
 * English option label and tooltip, and its gate relies on a written justification in place of a
 * GameTest.
 */
package net.galvalor.brecher_backport.feature.tweaks.allow_cursor_changes;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class AllowCursorChangesRegistrar implements ContentRegistrar {

    public static final String FEATURE = "allow_cursor_changes";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.CLIENT)
                .description("Adds context-sensitive GUI cursor shapes.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // No behavior test is named; the justification covers ACTIVE_MECHANICS on its own.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(
                        GatePolicy.ACTIVE_MECHANICS,
                        "Client-only option visibility, persistence, and cursor behavior are covered by focused "
                                + "tests and mandatory two-loader focus-free live qualification; there is no "
                                + "dedicated-server GameTest surface.")
                .build());
    }

    /**
     * No registry content is declared for this feature.
     */
    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // The keys follow the options.<name> and options.<name>.tooltip pattern, so the tooltip
        // text pairs with the label.
        sink.lang("options.allowCursorChanges", "Allow Cursor Changes");
        sink.lang(
                "options.allowCursorChanges.tooltip",
                "Allows the mouse cursor to change shape when over certain UI elements.");
    }
}
