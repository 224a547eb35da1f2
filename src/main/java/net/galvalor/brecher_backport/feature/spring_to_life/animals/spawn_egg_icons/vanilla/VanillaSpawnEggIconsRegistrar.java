/*
 * Registers a client-category backport feature that swaps the item models of vanilla spawn eggs
 * for ported artwork. It adds no blocks or items and declares one feature and one gate contract.
 * During data declaration it forwards every item-model entry of a bundle loaded for the
 * "minecraft" namespace to the sink. Client-side wiring is handed over only as a class name.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.vanilla;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class VanillaSpawnEggIconsRegistrar implements ContentRegistrar {
    public static final String FEATURE = "vanilla_spawn_egg_icons";
    /**
     * Loaded once when the class initializes, keyed by the feature id and the same namespace that
     * portBundleNamespace reports.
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
        return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.CLIENT)
            .description("Uses Spring to Life's unique artwork for vanilla spawn eggs.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .justify(GatePolicy.ACTIVE_MECHANICS,
                "Client-only vanilla item-model selection and tinting are covered by closed inventory/model tests and mandatory two-loader live qualification; they have no dedicated-server GameTest surface.")
            .build());
    }

    /**
     * Nothing is declared here; the feature's output is limited to data fragments and client
     * content.
     */
    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        for (PortBundle.Entry entry : BUNDLE.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            // Passing the payload as a supplier leaves the sink to decide when, or whether, it is
            // read.
            sink.portedItemModel(entry.targetId(), () -> BUNDLE.payload(entry));
        }
    }

    @Override
    public List<String> clientContentClasses() {
        // Only the class name string is returned; resolving and running it is left to the caller.
        return List.of(VanillaSpawnEggIconsClientContent.class.getName());
    }
}
