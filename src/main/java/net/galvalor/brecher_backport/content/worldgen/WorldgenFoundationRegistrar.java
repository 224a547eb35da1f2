/*
 * Content registrar that declares no backport features or gate contracts, only six capabilities.
 * Five are class_3031 factories registered under the registry key field_41267, sharing the feature
 * helper. The sixth is a block-state provider type under field_41257, built from
 * CopyPropertiesProvider.CODEC through BlockStateProviderTypeAccessor.create. Each capability
 * reaches the sink with a registry name, a capability name, a factory supplier and the matching
 * WorldgenFoundationContent holder.
 */
package net.galvalor.brecher_backport.content.worldgen;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_3031;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.worldgen.overlay.OverlayFeature;
import net.galvalor.brecher_backport.content.worldgen.overlay.ProjectedRandomPatchySquareFeature;
import net.galvalor.brecher_backport.content.worldgen.provider.CopyPropertiesProvider;
import net.galvalor.brecher_backport.content.worldgen.selector.SequenceFeature;
import net.galvalor.brecher_backport.content.worldgen.selector.WeightedRandomSelectorFeature;
import net.galvalor.brecher_backport.content.worldgen.template.TemplateFeature;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.mixin.accessor.BlockStateProviderTypeAccessor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class WorldgenFoundationRegistrar implements ContentRegistrar {
    /**
     * Capability names. capabilities() lists them in alphabetical order, and declareContent passes
     * the same constants, so both refer to one set of strings.
     */
    public static final String WEIGHTED_RANDOM_SELECTOR = "weighted_random_selector";
    public static final String SEQUENCE = "sequence";
    public static final String TEMPLATE = "template";
    public static final String OVERLAY = "overlay";
    public static final String PROJECTED_RANDOM_PATCHY_SQUARE = "projected_random_patchy_square";
    public static final String COPY_PROPERTIES_PROVIDER = "copy_properties_provider";

    @Override
    public String registrarId() {
        // Identifier of the registrar itself, separate from the capability names it provides.
        return "worldgen_foundation";
    }

    @Override
    public List<BackportFeature> features() {
        // Empty, so no feature is tied to this registrar and its content is declared only as
        // capabilities.
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return List.of(
                COPY_PROPERTIES_PROVIDER,
                OVERLAY,
                PROJECTED_RANDOM_PATCHY_SQUARE,
                SEQUENCE,
                TEMPLATE,
                WEIGHTED_RANDOM_SELECTOR);
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Feature types are declared in the same alphabetical order as capabilities(). Constructor
        // references are passed as suppliers, so no feature instance is created in this method.
        feature(sink, OVERLAY, OverlayFeature::new, WorldgenFoundationContent.OVERLAY);
        feature(
                sink,
                PROJECTED_RANDOM_PATCHY_SQUARE,
                ProjectedRandomPatchySquareFeature::new,
                WorldgenFoundationContent.PROJECTED_RANDOM_PATCHY_SQUARE);
        feature(sink, SEQUENCE, SequenceFeature::new, WorldgenFoundationContent.SEQUENCE);
        feature(sink, TEMPLATE, TemplateFeature::new, WorldgenFoundationContent.TEMPLATE);
        feature(
                sink,
                WEIGHTED_RANDOM_SELECTOR,
                WeightedRandomSelectorFeature::new,
                WorldgenFoundationContent.WEIGHTED_RANDOM_SELECTOR);
        // The provider is registered under the name copy_properties, which differs from its
        // capability name copy_properties_provider. The lambda defers the
        // BlockStateProviderTypeAccessor.create call until the sink invokes the supplier.
        sink.addCapability(
                class_7924.field_41257,
                "copy_properties",
                COPY_PROPERTIES_PROVIDER,
                () -> BlockStateProviderTypeAccessor.create(CopyPropertiesProvider.CODEC),
                WorldgenFoundationContent.COPY_PROPERTIES);
    }

    /**
     * Common path for the five feature types: the id serves as both registry name and capability
     * name, and every entry goes under field_41267.
     */
    private static void feature(
            ContentSink sink,
            String id,
            Supplier<class_3031<?>> factory,
            ModContent.Holder<class_3031<?>> holder) {
        sink.addCapability(class_7924.field_41267, id, id, factory, holder);
    }
}
