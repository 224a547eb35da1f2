/*
 * Declares the abandoned camp explorer map feature to the mod's content system: its feature entry,
 * its gate contract, the registry entries it adds and the data fragments it generates. Content and
 * data both draw on AbandonedCampMapData. Its common and secret map candidates feed the loot pools
 * injected into two camp loot tables, and they also supply the destination tags those maps point
 * at. The jungle pyramid destination is skipped both when listing mirrored tags and when writing
 * tag members, so the two lists stay consistent.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.map;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_5339;
import net.minecraft.class_5342;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9428;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.AbandonedCampKeys;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class AbandonedCampMapRegistrar implements ContentRegistrar {

	/**
	 * Feature id shared by every declaration here; ExplorerMapMarker also checks it to decide
	 * whether scaling is blocked.
	 */
	public static final String FEATURE = "abandoned_camp_maps";

	/**
	 * Ids of the generated pool fragments that declareData injects into the common and secret camp
	 * loot tables.
	 */
	public static final class_2960 COMMON_POOL_INJECTION = Constants.id(
			"abandoned_camp_maps/common_chest_pool");
	public static final class_2960 SECRET_POOL_INJECTION = Constants.id(
			"abandoned_camp_maps/secret_chest_pool");

	@Override
	public String registrarId() {return FEATURE;}

	@Override
	public List<BackportFeature> features() {
		return List.of(
				BackportFeature.builder(FEATURE, GameDrop.WILDERNESS_BOUND,
								FeatureCategory.STRUCTURES)
						.requires("abandoned_camp")
						.description("Adds explorer maps to Abandoned Camp chests.")
						.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		// Collects every candidate destination tag except the jungle pyramid one. declareData
		// applies the same exclusion, so the mirrored tag list matches the tags actually written.
		// Duplicate destinations stay in the array.
		var tags = allCandidates().stream()
				.map(AbandonedCampMapData.MapCandidate::destination)
				.filter(tag -> !tag.equals(AbandonedCampMapData.JUNGLE_PYRAMID_DESTINATION))
				.toArray(class_6862<?>[]::new);

		return List.of(GateContract.builder(FEATURE)
				.policy(GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
				.justify(GatePolicy.ACTIVE_MECHANICS,
						"The shared CartographyTableMenu mixin gates paper scaling; the "
								+ "catalog has no derived surface for that vanilla mechanic.")
				.vanillaMirroredTag(tags)
				.behaviorTest("abandoned_camp_maps_active",
						"abandoned_camp_maps_inert")
				.build());
	}

	@Override
	public void declareContent(ContentSink sink) {
		// Each decoration type is registered under its own path; only the warm ocean ruin uses an
		// asset path that differs from its registry path.
		decoration(sink, "abandoned_camp", "abandoned_camp",
				AbandonedCampMapData.ABANDONED_CAMP_DECORATION_HOLDER);
		decoration(sink, "ancient_city", "ancient_city",
				AbandonedCampMapData.ANCIENT_CITY_DECORATION_HOLDER);
		decoration(sink, "mineshaft", "mineshaft",
				AbandonedCampMapData.MINESHAFT_DECORATION_HOLDER);
		decoration(sink, "desert_pyramid", "desert_pyramid",
				AbandonedCampMapData.DESERT_PYRAMID_DECORATION_HOLDER);
		decoration(sink, "ocean_ruin_warm", "warm_ocean_ruins",
				AbandonedCampMapData.OCEAN_RUIN_WARM_DECORATION_HOLDER);

		// These registrations create the holders that NotInBiomeLootCondition and
		// DiscardUnlessMapIdFunction return as their types.
		sink.add(class_7924.field_41198, "not_in_biome", FEATURE,
				() -> new class_5342(NotInBiomeLootCondition.CODEC),
				AbandonedCampMapData.NOT_IN_BIOME_CONDITION);
		sink.add(class_7924.field_41199, "discard_unless_map_id", FEATURE,
				() -> new class_5339(DiscardUnlessMapIdFunction.CODEC),
				AbandonedCampMapData.DISCARD_UNLESS_MAP_ID_FUNCTION);
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// Indices 1 and 2 of AbandonedCampKeys.LOOT_TABLES receive the common and secret pools;
		// reordering that list would inject the pools into different tables.
		sink.lootPoolInjection(FEATURE,
				AbandonedCampKeys.LOOT_TABLES.get(1),
				COMMON_POOL_INJECTION,
				AbandonedCampMapData::commonPool);

		sink.lootPoolInjection(FEATURE,
				AbandonedCampKeys.LOOT_TABLES.get(2),
				SECRET_POOL_INJECTION,
				AbandonedCampMapData::secretPool);

		// Adds each candidate's member to its destination tag, skipping the jungle pyramid
		// destination just as gateContracts does.
		for (var candidate : allCandidates()) {
			if (candidate.destination().equals(AbandonedCampMapData.JUNGLE_PYRAMID_DESTINATION)) {
				continue;
			}
			sink.tag(FEATURE, candidate.destination(), candidate.member());
		}

		AbandonedCampMapData.LANG.forEach(sink::lang);
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return AbandonedCampMapGameTestLogic.descriptors();
	}

	/**
	 * Common candidates come first, then secret ones; candidates that appear in both lists are
	 * kept twice.
	 */
	private static List<AbandonedCampMapData.MapCandidate> allCandidates() {
		return Stream.concat(
				AbandonedCampMapData.COMMON_CANDIDATES.stream(),
				AbandonedCampMapData.SECRET_CANDIDATES.stream()
		).toList();
	}

	/**
	 * Registers a map decoration type whose asset id is in the mod namespace, ties it to the
	 * feature and marks it to migrate to the vanilla id with the same registry path.
	 */
	private static void decoration(ContentSink sink, String registryPath,
			String assetPath, ModContent.Holder<class_9428> holder) {
		sink.add(class_7924.field_50082, registryPath, FEATURE,
				() -> new class_9428(Constants.id(assetPath), true, -1, true, false),
				holder,
				MigrationTarget.toVanilla("minecraft:" + registryPath, "26.3"));
	}
}
