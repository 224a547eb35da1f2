/*
 * Adds the golden dandelion to Fabric's default flammable-block registry with values 60 and 100,
 * reading the block from ModContent when register runs.
 */
package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;

/**
 * Fabric: makes the golden dandelion flammable.
 */
public final class FabricGoldenDandelionRuntime {
    private FabricGoldenDandelionRuntime() {}

    public static void register() {
        FlammableBlockRegistry.getDefaultInstance().add(
                ModContent.GOLDEN_DANDELION.get(), 60, 100
        );
    }
}
