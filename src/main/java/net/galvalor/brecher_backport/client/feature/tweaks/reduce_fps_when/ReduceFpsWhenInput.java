/*
 * Callback invoked when user input arrives.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when;

public interface ReduceFpsWhenInput {
    void brecherBackport$onInputReceived();
}
