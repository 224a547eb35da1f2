/*
 * Declares two client visual features under the same game drop and client category, with one gate
 * contract each. Both feature entries come from the private helper feature, and both contracts
 * come from clientMechanic, so they share the same policy and justification text. Language entries
 * are declared only for the high-contrast outline option. The slot highlight adds no strings here,
 * and no content is declared.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_options_visual_accessibility;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class ClientOptionsVisualAccessibilityRegistrar implements ContentRegistrar {
    public static final String HIGH_CONTRAST_BLOCK_OUTLINE = "high_contrast_block_outline";
    public static final String INVENTORY_SLOT_HIGHLIGHT = "inventory_slot_highlight";

    /**
     * The registrar id differs from both feature ids.
     */
    @Override public String registrarId() { return "client_options_visual_accessibility"; }
    @Override public List<BackportFeature> features() {
        return List.of(
                feature(HIGH_CONTRAST_BLOCK_OUTLINE, "Adds the high-contrast selected-block outline option."),
                feature(INVENTORY_SLOT_HIGHLIGHT, "Backports the two-layer inventory slot highlight.")
        );
    }
    @Override public List<GateContract> gateContracts() {
        // The contracts list follows the same order as the features list.
        return List.of(clientMechanic(HIGH_CONTRAST_BLOCK_OUTLINE), clientMechanic(INVENTORY_SLOT_HIGHLIGHT));
    }
    @Override public void declareContent(ContentSink sink) { }
    /**
     * The option keys are built from the feature id, so renaming HIGH_CONTRAST_BLOCK_OUTLINE also
     * changes the label key and the tooltip key.
     */
    @Override public void declareData(DataFragmentSink sink) {
        sink.lang("options.accessibility." + HIGH_CONTRAST_BLOCK_OUTLINE, "High Contrast Block Outlines");
        sink.lang("options.accessibility." + HIGH_CONTRAST_BLOCK_OUTLINE + ".tooltip",
                "Enhances the block outline contrast of the targeted block.");
    }

    /**
     * Every feature built here gets BUNDLES_OF_BRAVERY and the CLIENT category; only the id and
     * the description vary.
     */
    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.CLIENT)
                .description(description).build();
    }
    /**
     * Each contract built here uses ACTIVE_MECHANICS with one fixed justification and no behaviour
     * test.
     */
    private static GateContract clientMechanic(String featureId) {
        return GateContract.builder(featureId).policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS, "Client-only visual behavior is covered by focused automated declaration tests and mandatory two-loader focus-free live qualification; it has no observable dedicated-server GameTest surface.")
                .build();
    }
}
