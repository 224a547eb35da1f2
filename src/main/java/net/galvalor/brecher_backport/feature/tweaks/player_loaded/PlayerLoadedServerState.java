/*
 * Keeps a per-connection countdown and a respawn-wait flag; the client counts as loaded only when
 * the flag is clear and the countdown is zero, reached by acknowledgement or by 60 tick calls.
 */
package net.galvalor.brecher_backport.feature.tweaks.player_loaded;

/** Per-connection handshake state, with a 60-server-tick fallback. */
public final class PlayerLoadedServerState {
    public static final int TIMEOUT_TICKS = 60;

    private boolean waitingForRespawn;
    private int timeoutTicks = TIMEOUT_TICKS;

    public boolean hasClientLoaded() {
        return !waitingForRespawn && timeoutTicks <= 0;
    }

    public void tick() {
        if (timeoutTicks > 0) timeoutTicks--;
    }

    public void markClientLoaded() {
        timeoutTicks = 0;
    }

    /**
     * While set, even an acknowledgement leaves hasClientLoaded false until restartAfterRespawn.
     */
    public void markClientUnloadedAfterDeath() {
        waitingForRespawn = true;
    }

    public void restartAfterRespawn() {
        waitingForRespawn = false;
        timeoutTicks = TIMEOUT_TICKS;
    }

    public boolean waitingForRespawn() {
        return waitingForRespawn;
    }

    public int timeoutTicks() {
        return timeoutTicks;
    }
}
