/*
 * Declares the nameplate-distance and tempt-range features. Each gets a gate contract pointing at
 * its game test. The registrar also registers the three range attributes and their display names.
 * Every attribute entry passes the sink its registry key, a path, the owning feature, a factory
 * from RangeAttributes and the holder that factory fills. The two name attributes belong to one
 * feature and the tempt range to the other, so the two switches stay independent.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes;

import java.util.List;

import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Global range attributes with independent behavior switches. */
public final class RangeAttributesRegistrar implements ContentRegistrar {
	/**
	 * The registrar id differs from both feature ids, which are used on their own in contracts,
	 * content entries and tests.
	 */
	public static final String REGISTRAR_ID = "nameplate_tempt_range";
	public static final String NAMEPLATE_DISTANCE_ATTRIBUTES = "nameplate_distance_attributes";
	public static final String TEMPT_RANGE_ATTRIBUTE = "tempt_range_attribute";

	@Override public String registrarId() { return REGISTRAR_ID; }

	@Override
	public List<BackportFeature> features() {
		return List.of(
				BackportFeature.builder(
								NAMEPLATE_DISTANCE_ATTRIBUTES,
								GameDrop.CHAOS_CUBED,
								FeatureCategory.CLIENT)
						.description("Makes name-tag and below-name score distances attribute-driven.")
						.build(),
				BackportFeature.builder(
								TEMPT_RANGE_ATTRIBUTE,
								GameDrop.BUNDLES_OF_BRAVERY,
								FeatureCategory.MECHANICS)
						.description("Makes mob temptation distance attribute-driven.")
						.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		// The test names here must equal those in RangeAttributesGameTestLogic's descriptors for
		// the contracts to find their tests.
		return List.of(
				contract(NAMEPLATE_DISTANCE_ATTRIBUTES, RangeAttributesGameTestLogic.NAMEPLATE_TEST),
				contract(TEMPT_RANGE_ATTRIBUTE, RangeAttributesGameTestLogic.TEMPT_TEST));
	}

	/**
	 * Both features share the same ACTIVE_MECHANICS policy, so only the feature and test name
	 * vary.
	 */
	private static GateContract contract(String feature, String test) {
		return GateContract.builder(feature)
				.policy(GatePolicy.ACTIVE_MECHANICS)
				.behaviorTest(test)
				.build();
	}

	/**
	 * All three entries go into the registry named by class_7924.field_41251. The paths match the
	 * ids built in RangeAttributes, and each holder is the one RangeAttributes exposes.
	 */
	@Override
	public void declareContent(ContentSink sink) {
		sink.add(
				class_7924.field_41251,
				"name_tag_distance",
				NAMEPLATE_DISTANCE_ATTRIBUTES,
				RangeAttributes::createNameTagDistance,
				RangeAttributes.NAME_TAG_DISTANCE);
		sink.add(
				class_7924.field_41251,
				"below_name_distance",
				NAMEPLATE_DISTANCE_ATTRIBUTES,
				RangeAttributes::createBelowNameDistance,
				RangeAttributes.BELOW_NAME_DISTANCE);
		sink.add(
				class_7924.field_41251,
				"tempt_range",
				TEMPT_RANGE_ATTRIBUTE,
				RangeAttributes::createTemptRange,
				RangeAttributes.TEMPT_RANGE);
	}

	/**
	 * These keys must match the name strings passed to the class_1329 constructors in
	 * RangeAttributes' factories.
	 */
	@Override
	public void declareData(DataFragmentSink sink) {
		sink.lang("attribute.name.name_tag_distance", "Name Tag Distance");
		sink.lang("attribute.name.below_name_distance", "Name Tag Score Distance");
		sink.lang("attribute.name.tempt_range", "Mob Tempt Range");
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return RangeAttributesGameTestLogic.descriptors();
	}
}
