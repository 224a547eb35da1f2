/*
 * Registers the world-border projectile feature under its game drop and category. It declares a
 * gate contract whose behavior tests are the active and inert game tests, and it supplies those
 * tests. No content is declared, because the behavior is applied at runtime via
 * ProjectileWorldBorderBehavior.enabled.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Declares the backport's projectile and fishing-hook world-border bounce behavior. */
public final class ProjectileWorldBorderRegistrar implements ContentRegistrar {
	/**
	 * Used both as the feature id and as the registrar id, and read by the behavior class to check
	 * the flag.
	 */
	public static final String FEATURE = "projectiles_bounce_world_border";

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature
				.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MECHANICS)
				.description(
						"Makes projectiles collide with the world border and lets arrows, tridents, "
								+ "and fishing hooks bounce.")
				.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		// The test names passed here must match the descriptors returned by gameTests.
		return List.of(GateContract
				.builder(FEATURE)
				.policy(GatePolicy.ACTIVE_MECHANICS)
				.behaviorTest(
						ProjectileWorldBorderGameTestLogic.ACTIVE_TEST,
						ProjectileWorldBorderGameTestLogic.INERT_TEST)
				.build());
	}

	@Override
	public void declareContent(ContentSink sink) {
		// Behavior only; no content to declare.
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return ProjectileWorldBorderGameTestLogic.descriptors();
	}
}
