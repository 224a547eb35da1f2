package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

/**
 * Animation parity helpers for Baby Mob Models (Aquatic). The terminal walk
 * position is the setup position itself, unscaled.
 */
final class BabyMobModelsAquaticAnimationParity {
	private BabyMobModelsAquaticAnimationParity() {
	}

	/**
	 * This is an identity mapping: a setup position of 0.75 gives a terminal walk position of
	 * 0.75.
	 */
	static float terminalWalkPosition(float targetSetupAnimPosition) {
		return targetSetupAnimPosition;
	}
}
