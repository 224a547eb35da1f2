package net.galvalor.brecher_backport.content.component.provides_banner_patterns;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;

/**
 * Registers the {@code provides_banner_patterns} data component as a capability and declares the
 * {@code #minecraft:loom_patterns} members listed in {@link ProvidesBannerPatternsTags}.
 */
public final class ProvidesBannerPatternsRegistrar implements ContentRegistrar {

	/** The capability owner id. */
	public static final String CAPABILITY = "provides_banner_patterns";

	@Override
	public String registrarId() {
		// The same string serves as registrar id, capability id and owner id.
		return CAPABILITY;
	}

	@Override
	public List<BackportFeature> features() {
		// There are no features here, so the component is never switched off. Its owner is a
		// capability, which isOwnerAvailable always allows.
		return List.of();
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of();
	}

	@Override
	public List<String> capabilities() {
		return List.of(CAPABILITY);
	}

	@Override
	public void declareContent(ContentSink sink) {
		// The holder is bound to the type built by createType, and
		// ProvidesBannerPatternsComponents.type() depends on that pairing.
		sink.addCapability(
				class_7924.field_49659,
				CAPABILITY,
				CAPABILITY,
				ProvidesBannerPatternsComponents::createType,
				ProvidesBannerPatternsComponents.PROVIDES_BANNER_PATTERNS
		);
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// These members are required tag entries.
		for (class_2960 member : ProvidesBannerPatternsTags.TARGET_MEMBERS) {
			sink.capabilityTag(CAPABILITY, ProvidesBannerPatternsTags.LOOM_PATTERNS, member);
		}
		// Members whose items may not exist yet are declared as optional tag entries.
		for (class_2960 member : ProvidesBannerPatternsTags.FUTURE_MEMBERS) {
			// An optional entry lets the tag load even when the item is absent.
			sink.optionalCapabilityTag(CAPABILITY, ProvidesBannerPatternsTags.LOOM_PATTERNS, member);
		}
	}
}
