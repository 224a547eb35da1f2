package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command;

/**
 * Lets a command suspend a mob's look control so it does not overwrite a commanded rotation.
 */
public interface RotateLookControl {
    /**
     * Every mob must implement this; the mob's next tick clears the suspension.
     */
    void brecherBackport$suspendLookControl();

    boolean brecherBackport$lookControlSuspended();
}
