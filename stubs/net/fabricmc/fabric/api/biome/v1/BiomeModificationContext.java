// Stand-in for Fabric API's BiomeModificationContext: what a modifier may change in a biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1311;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_6796;

/** The biome being modified; the host supplies it when it applies modifications. */
public interface BiomeModificationContext {
    GenerationSettingsContext getGenerationSettings();

    SpawnSettingsContext getSpawnSettings();

    /** The biome's placed features, per generation step. */
    interface GenerationSettingsContext {
        /** Adds a placed feature to a step. */
        void addFeature(class_2893.class_2895 step, class_5321<class_6796> placedFeatureKey);

        /** Removes a placed feature from a step; true if it was there. */
        boolean removeFeature(class_2893.class_2895 step, class_5321<class_6796> placedFeatureKey);
    }

    /** The biome's mob spawns. */
    interface SpawnSettingsContext {
        /** Adds a spawn entry to a spawn group. */
        void addSpawn(class_1311 spawnGroup, class_5483.class_1964 spawnEntry);
    }
}
