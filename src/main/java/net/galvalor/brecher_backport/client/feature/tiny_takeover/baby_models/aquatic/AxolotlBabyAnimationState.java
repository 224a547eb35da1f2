package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

/** The full-body animations a baby axolotl can be playing. */
enum AxolotlBabyAnimationState {
	SWIM,
	WALK_ON_GROUND,
	WALK_UNDERWATER,
	IDLE_UNDERWATER,
	IDLE_UNDERWATER_ON_GROUND,
	IDLE_ON_GROUND,
	PLAY_DEAD;

	/**
	 * Playing dead takes priority; otherwise the state follows movement, then
	 * whether the axolotl is in water and on the ground.
	 */
	static AxolotlBabyAnimationState select(boolean playingDead, boolean inWater, boolean onGround, boolean moving) {
		if (playingDead) return PLAY_DEAD;
		if (moving) {
			// Moving in water while on the ground, or moving out of water while off the ground,
			// both fall to WALK_UNDERWATER.
			if (inWater && !onGround) return SWIM;
			if (!inWater && onGround) return WALK_ON_GROUND;
			return WALK_UNDERWATER;
		}
		if (inWater && !onGround) return IDLE_UNDERWATER;
		// Out of water, the axolotl idles as IDLE_ON_GROUND whether or not it is on the ground.
		if (inWater) return IDLE_UNDERWATER_ON_GROUND;
		return IDLE_ON_GROUND;
	}
}
