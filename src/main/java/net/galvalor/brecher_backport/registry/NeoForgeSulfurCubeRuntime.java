package net.galvalor.brecher_backport.registry;

import net.minecraft.class_9169;
import net.minecraft.class_2902;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeContent;

/** NeoForge installation of the Sulfur Cube spawn placement. */
public final class NeoForgeSulfurCubeRuntime {
    private NeoForgeSulfurCubeRuntime() {
    }

    /**
     * Registers the Sulfur Cube's on-ground spawn predicate, replacing any existing placement.
     */
    public static void registerSpawnPlacement(RegisterSpawnPlacementsEvent event) {
        // REPLACE makes this placement win over any earlier one. Spawning needs ground under the
        // MOTION_BLOCKING_NO_LEAVES heightmap, plus SulfurCube.checkSpawnRules.
        event.register(
                SulfurCubeContent.entityType(),
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                SulfurCube::checkSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
