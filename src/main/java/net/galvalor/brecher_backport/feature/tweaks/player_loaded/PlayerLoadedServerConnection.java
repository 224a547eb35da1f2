package net.galvalor.brecher_backport.feature.tweaks.player_loaded;

/** Exposes the server-side load state attached to a connection. */
public interface PlayerLoadedServerConnection {
    PlayerLoadedServerState brecherBackport$playerLoadedState();
}
