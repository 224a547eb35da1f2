/*
 * Per-pearl fields for the ticket feature: a countdown timer, which the game test sees reset to 39
 * on refresh, and the last chunk coordinates recorded for the pearl.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading;

/** Per-pearl transient ticket timer and previous tracked chunk. */
public interface EnderPearlTicketAccess {
    long brecherBackport$getEnderPearlTicketTimer();

    void brecherBackport$setEnderPearlTicketTimer(long timer);

    int brecherBackport$getPreviousEnderPearlChunkX();

    int brecherBackport$getPreviousEnderPearlChunkZ();

    void brecherBackport$setPreviousEnderPearlChunk(int chunkX, int chunkZ);
}
