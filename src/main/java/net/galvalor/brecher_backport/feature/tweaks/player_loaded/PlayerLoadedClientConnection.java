package net.galvalor.brecher_backport.feature.tweaks.player_loaded;

/** Exposes the client-side load state attached to a connection. */
public interface PlayerLoadedClientConnection {
    /**
     * Returns the client half of the handshake for this connection.
     */
    PlayerLoadedClientState brecherBackport$playerLoadedState();
}
