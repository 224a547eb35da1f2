package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

/** Gives access to a baby axolotl's animation controller. */
public interface BabyAxolotlAnimationAccess {
	/**
	 * Returns the controller whose tick and stop drive this axolotl's animation states.
	 */
	AxolotlBabyAnimationController brecherBackport$babyAxolotlAnimations();
}
