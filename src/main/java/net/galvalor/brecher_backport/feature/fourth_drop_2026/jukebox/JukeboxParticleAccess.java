package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import java.util.function.BooleanSupplier;

/**
 * Client particle bridge that supplies the particle height condition for a
 * jukebox.
 */
public interface JukeboxParticleAccess {
    /**
     * Takes a supplier, so the receiver decides when the condition is evaluated.
     */
    void brecherBackport$particleHeight(
            BooleanSupplier particleHeight
    );
}
