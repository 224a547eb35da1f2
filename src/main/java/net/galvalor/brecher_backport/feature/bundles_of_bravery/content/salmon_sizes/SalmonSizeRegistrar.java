/*
 * Declares the salmon_sizes feature: its catalog entry, its gate contract, the size data
 * component, the entity predicate codec and the two game tests. Each registration lambda fills a
 * holder that SalmonVariantComponents.type() and SalmonVariantPredicate read later, so those reads
 * depend on declareContent having run first.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import java.util.List;

import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SalmonSizeRegistrar implements ContentRegistrar {
	public static final String FEATURE = "salmon_sizes";

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MOBS)
			.description("Adds small, medium, and large salmon with terminal persistence and predicates.")
			.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		// Both GENERATION and ACTIVE_MECHANICS are gated. GENERATION carries a justification
		// because size selection happens inside the salmon spawn lifecycle.
		return List.of(GateContract.builder(FEATURE)
			.policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
			.behaviorTest(SalmonSizeGameTestLogic.ACTIVE_TEST, SalmonSizeGameTestLogic.INERT_TEST)
			.justify(GatePolicy.GENERATION,
				"Size selection runs in the vanilla salmon spawn lifecycle rather than catalog injection.")
			.build());
	}

	@Override
	public void declareContent(ContentSink sink) {
		// The component serializes by name through SalmonVariant.CODEC and over the network by
		// sync id through STREAM_CODEC.
		sink.add(class_7924.field_49659, "salmon_size", FEATURE,
			() -> class_9331.<SalmonVariant>method_57873()
				.method_57881(SalmonVariant.CODEC)
				.method_57882(SalmonVariantComponents.STREAM_CODEC)
				.method_59871()
				.method_57880(),
			SalmonVariantComponents.SALMON_SIZE);
		// Registers the predicate codec under the id "salmon", which fills
		// SalmonVariantPredicate.TYPE.
		sink.add(class_7924.field_49913, "salmon", FEATURE,
			() -> SalmonVariantPredicate.CODEC, SalmonVariantPredicate.TYPE);
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return SalmonSizeGameTestLogic.descriptors();
	}
}
