/*
 * Registers the sheep wool-temperature feature with the content system. It adds a feature entry
 * that depends on farm_animal_variants, a gate contract under the active-mechanics policy backed
 * by the active and inert behavior tests, and the descriptors for those tests from
 * SheepWoolTemperatureGameTestLogic. It declares no content of its own.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.sheep;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SheepWoolTemperatureRegistrar implements ContentRegistrar {
	public static final String FEATURE = "sheep_wool_temperature";

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public List<BackportFeature> features() {
		// The farm_animal_variants requirement lines up with the rules' use of the warm and cold
		// biome tags from FarmAnimalVariantSelector.
		return List.of(
			BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.MOBS)
				.requires("farm_animal_variants")
				.description("Weights naturally spawned sheep wool colors by biome temperature.")
				.build()
		);
	}

	@Override
	public List<GateContract> gateContracts() {
		// The two test names given here are the same constants used as descriptor names in
		// gameTests(), so contract and descriptors refer to the same tests.
		return List.of(GateContract.builder(FEATURE)
			.policy(GatePolicy.ACTIVE_MECHANICS)
			.behaviorTest(
				SheepWoolTemperatureGameTestLogic.ACTIVE_TEST,
				SheepWoolTemperatureGameTestLogic.INERT_TEST
			).build());
	}

	@Override
	public void declareContent(ContentSink sink) {
		// Nothing to declare; wool selection happens in the spawn hook.
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return SheepWoolTemperatureGameTestLogic.descriptors();
	}
}
