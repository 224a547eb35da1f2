/*
 * Registers a client feature that supplies ported item models for the sixteen vanilla dyes. A
 * PortBundle for the feature is loaded once under the minecraft namespace. declareData turns each
 * ITEM_MODEL entry of that bundle into a ported item model fragment, and a client content class is
 * reported by name for client-side setup.
 */
package net.galvalor.brecher_backport.feature.tweaks.accessible_dye_textures;

import java.util.List;

import net.galvalor.brecher_backport.client.feature.tweaks.accessible_dye_textures.AccessibleDyeTexturesClientContent;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class AccessibleDyeTexturesRegistrar implements ContentRegistrar {

    public static final String FEATURE = "accessible_dye_textures";

    /**
     * Loaded during static initialization, so it exists before any declareData call. It uses the
     * same minecraft namespace that portBundleNamespace reports.
     */
    private static final PortBundle BUNDLE = PortBundle.load(FEATURE, "minecraft");

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public String portBundleNamespace() {
        return "minecraft";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.CLIENT)
                .description("Uses distinct accessible artwork for the sixteen vanilla dyes.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The gate has no behavior test; the justification text stands in for it under
        // ACTIVE_MECHANICS.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(
                        GatePolicy.ACTIVE_MECHANICS,
                        "Client-only vanilla item-model selection is covered by closed inventory/model tests "
                                + "and mandatory two-loader live qualification; it has no dedicated-server "
                                + "GameTest surface.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // Only ITEM_MODEL entries are emitted. Each becomes a model keyed by its target id, and
        // its payload is read from the bundle only when the supplier runs.
        for (PortBundle.Entry entry : BUNDLE.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> BUNDLE.payload(entry));
        }
    }

    @Override
    public List<String> clientContentClasses() {
        // The client class is handed over as its fully qualified name string rather than as an
        // instance.
        return List.of(AccessibleDyeTexturesClientContent.class.getName());
    }
}
