package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

/** Exposes the playlist state attached to a jukebox block entity. */
public interface JukeboxPlaylistAccess {
    /**
     * JukeboxPlaylist.state casts jukebox block entities to this interface.
     */
    JukeboxPlaylistState brecherBackport$playlistState();
}
