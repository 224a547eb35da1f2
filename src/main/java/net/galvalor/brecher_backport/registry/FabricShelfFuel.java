package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfFuel;

/**
 * Fabric adapter for {@link ShelfFuel}: registers the shelf items as fuel and the shelf blocks as
 * flammable.
 */
public final class FabricShelfFuel {
    private FabricShelfFuel() {
    }

    public static void register() {
        // 300 ticks is 15 seconds of burning, one and a half standard 200-tick smelts.
        ShelfFuel.items().forEach(shelf -> FuelRegistry.INSTANCE.add(shelf.get(), 300));
        FlammableBlockRegistry flammability = FlammableBlockRegistry.getDefaultInstance();
        // Every shelf block gets the same fixed pair of fire values, 30 and 20.
        ShelfFuel.blocks().forEach(shelf -> flammability.add(shelf.get(), 30, 20));
    }
}
