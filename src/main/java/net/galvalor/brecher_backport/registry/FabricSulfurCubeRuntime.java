/*
 * Registers the sulfur cube's spawn rule with one static call.
 */
package net.galvalor.brecher_backport.registry;

import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9169;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeContent;

public final class FabricSulfurCubeRuntime {
    private FabricSulfurCubeRuntime() {
    }

    public static void registerSpawnPlacement() {
        // The entity type is read eagerly here, so it must already resolve when this runs.
        class_1317.method_20637(SulfurCubeContent.entityType(), class_9169.field_48745,
                class_2902.class_2903.field_13203, SulfurCube::checkSpawnRules);
    }
}
