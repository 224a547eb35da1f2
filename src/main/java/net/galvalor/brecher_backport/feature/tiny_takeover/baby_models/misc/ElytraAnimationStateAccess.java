package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.misc;

/**
 * Exposes a per-entity {@link BackportElytraAnimationState} for elytra rendering.
 */
public interface ElytraAnimationStateAccess {

    /** The entity's elytra animation state. */
    BackportElytraAnimationState brecherBackport$elytraAnimationState();
}
