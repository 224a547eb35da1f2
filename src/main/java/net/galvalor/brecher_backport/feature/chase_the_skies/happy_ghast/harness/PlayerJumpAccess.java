package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness;

/**
 * Exposes whether a player is currently jumping.
 */
public interface PlayerJumpAccess {
    /**
     * The brecherBackport$ prefix keeps this name from clashing with a plain-named method.
     */
    boolean brecherBackport$isJumping();
}
