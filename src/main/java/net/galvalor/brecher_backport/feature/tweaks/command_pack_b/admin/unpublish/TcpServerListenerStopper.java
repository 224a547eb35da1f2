/*
 * Hook for a server to close its TCP network listeners.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish;

public interface TcpServerListenerStopper {
    void brecherBackport$stopTcpListeners();
}
