/*
 * Declares the stray spawn feature, its gate contract and its game tests, and supplies as data the
 * biome spawn rows that the feature adds. It registers no content of its own.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.stray_spawns;

import java.util.List;

import net.minecraft.class_1311;
import net.minecraft.class_1972;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesSpawns;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class StraySpawnsRegistrar implements ContentRegistrar {
	public static final String FEATURE = "stray_spawn_expansion";

	@Override public String registrarId() { return "stray_spawns"; }

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(
			FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MOBS
		).description("Strays spawn in more frozen biomes and tagged underground biomes.").build());
	}

	@Override
	public List<GateContract> gateContracts() {
		// Both policies are gated, and only the placement test is bound as the behaviour test.
		return List.of(GateContract.builder(FEATURE)
			.policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
			.behaviorTest(StraySpawnsGameTestLogic.PLACEMENT).build());
	}

	@Override public void declareContent(ContentSink sink) { }

	/**
	 * One declaration adds a stray row of weight 95, with counts 4 and 4, to six biomes in the
	 * field_6302 category; the rows test reads this same list to check the registry.
	 */
	public static List<BiomeSpawnDeclaration> surfaceSpawns() {
		return List.of(new BiomeSpawnDeclaration(
			FEATURE, Constants.id("stray_surface_weight_95"),
			List.of(class_1972.field_9435, class_1972.field_9418, class_1972.field_35115,
				class_1972.field_9463, class_1972.field_34474, class_1972.field_34472),
			class_1311.field_6302,
			class_2960.method_60656("stray"), 95, 4, 4
		));
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// The surface rows are emitted with no requirement, while the ice caves row is attached
		// with a requirement on ice_caves_biome.
		surfaceSpawns().forEach(sink::biomeSpawn);
		sink.biomeSpawn(IceCavesSpawns.stray().requiring("ice_caves_biome"));
	}

	@Override public List<GameTestDescriptor> gameTests() {
		return StraySpawnsGameTestLogic.descriptors();
	}
}
