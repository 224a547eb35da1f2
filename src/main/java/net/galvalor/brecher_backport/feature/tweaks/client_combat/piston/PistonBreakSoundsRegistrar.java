/*
 * Registers the piston break-sound feature with the mod's content system. It declares the feature,
 * ties its gate contract to the destruction game test and hands over that test's descriptor. It
 * adds no registry content.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.piston;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class PistonBreakSoundsRegistrar implements ContentRegistrar {
	public static final String REGISTRAR_ID = "piston_break_sounds";
	/**
	 * REGISTRAR_ID and FEATURE share one string, but they are separate constants. Changing one
	 * does not change the other.
	 */
	public static final String FEATURE = "piston_break_sounds";

	@Override public String registrarId() { return REGISTRAR_ID; }

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature
				.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.MECHANICS)
				.description("Plays the normal break sound for blocks destroyed by pistons.")
				.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		// Under the ACTIVE_MECHANICS policy, the contract names DESTRUCTION_TEST. That must match
		// the name in the descriptor returned by gameTests.
		return List.of(GateContract.builder(FEATURE)
				.policy(GatePolicy.ACTIVE_MECHANICS)
				.behaviorTest(PistonBreakSoundsGameTestLogic.DESTRUCTION_TEST)
				.build());
	}

	/**
	 * Empty because the feature only changes behaviour and needs no new registry entries.
	 */
	@Override public void declareContent(ContentSink sink) { }

	@Override
	public List<GameTestDescriptor> gameTests() {
		return PistonBreakSoundsGameTestLogic.descriptors();
	}
}
