package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.spawner_block_sounds;

import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * This is the single read of the spawner sound gate. The game tests also use it to confirm they
 * run in the expected mode.
 */
public final class SpawnerBlockSoundBehavior {
    private SpawnerBlockSoundBehavior() {}

    /**
     * Reads the effective state of the spawner sound feature.
     */
    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled(SpawnerBlockSoundRegistrar.FEATURE);
    }
}
