/*
 * Declares the single baby_behavior_tweaks feature, its active-mechanics gate contract tied to the
 * active and inert tests, and those test descriptors. It declares no registry content; the
 * behavior comes from BabyBehaviorHooks checking FEATURE.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class BabyBehaviorRegistrar implements ContentRegistrar {
	/**
	 * This string is both the registrar id and the key BabyBehaviorHooks checks, so renaming it
	 * changes both.
	 */
	public static final String FEATURE = "baby_behavior_tweaks";

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.MOBS)
			.description("Stops baby Polar Bears targeting foxes and prevents undead horses from aging or panicking.")
			.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(GateContract.builder(FEATURE)
			.policy(GatePolicy.ACTIVE_MECHANICS)
			.behaviorTest(BabyBehaviorGameTestLogic.ACTIVE_TEST, BabyBehaviorGameTestLogic.INERT_TEST)
			.build());
	}

	@Override
	public void declareContent(ContentSink sink) {
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return BabyBehaviorGameTestLogic.descriptors();
	}
}
