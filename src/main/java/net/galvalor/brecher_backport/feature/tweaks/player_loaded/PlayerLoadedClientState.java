/*
 * Tracks whether the client has loaded a level: it starts loaded, resetForLevel makes it wait
 * again, and a countdown marks it loaded without an acknowledgement.
 */
package net.galvalor.brecher_backport.feature.tweaks.player_loaded;

/** Client half of the player-loaded handshake, with a 60-tick fallback. */
public final class PlayerLoadedClientState {
    private boolean clientLoaded = true;
    private int timeoutTicks;

    public void resetForLevel() {
        clientLoaded = false;
        timeoutTicks = 60;
    }

    /**
     * Returns true only while unloaded and the level is ready, without changing state; otherwise
     * counts down, so 60 unready ticks after a reset set it loaded.
     */
    public boolean tick(boolean levelReady) {
        if (clientLoaded) return false;
        if (levelReady) return true;
        if (timeoutTicks > 0 && --timeoutTicks == 0) clientLoaded = true;
        return false;
    }

    public void markClientLoaded() {
        clientLoaded = true;
        timeoutTicks = 0;
    }

    public boolean hasClientLoaded() {
        return clientLoaded;
    }

    public int timeoutTicks() {
        return timeoutTicks;
    }
}
