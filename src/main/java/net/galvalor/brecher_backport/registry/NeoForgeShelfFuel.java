package net.galvalor.brecher_backport.registry;

import net.minecraft.class_2246;
import net.minecraft.class_2358;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfFuel;

/**
 * Bridges {@link ShelfFuel} onto NeoForge: a furnace burn time for shelf items and
 * {@link FireBlock} flammability for shelf blocks.
 */
public final class NeoForgeShelfFuel {
    private NeoForgeShelfFuel() {
    }

    /** Subscribes the fuel callback to the game bus. */
    public static void register() {
        NeoForge.EVENT_BUS.addListener(NeoForgeShelfFuel::onBurnTime);
    }

    /** Gives shelf items a 300-tick burn time. */
    static void onBurnTime(FurnaceFuelBurnTimeEvent event) {
        // Items are compared by identity with a linear scan of the shelf items on every burn-time
        // query.
        if (ShelfFuel.items().stream().anyMatch(item -> item.get() == event.getItemStack().method_7909())) {
            // 300 ticks is 15 seconds of burning.
            event.setBurnTime(300);
        }
    }

    /** Adds each shelf block to the fire flammability table. */
    public static void registerFlammability() {
        var fire = (class_2358) class_2246.field_10036;
        // Every shelf block gets encouragement 30 and flammability 20. Must run after blocks are
        // registered.
        ShelfFuel.blocks().forEach(holder -> fire.setFlammable(
                holder.get(),
                30,
                20));
    }
}
