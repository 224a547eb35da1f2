// Stand-in for NeoForge's FurnaceFuelBurnTimeEvent: asks how long an item burns as furnace fuel.
package net.neoforged.neoforge.event.furnace;

import net.minecraft.class_1799;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on the game bus to get an item's burn time; a set burn time cancels the event. */
public class FurnaceFuelBurnTimeEvent extends Event implements ICancellableEvent {
    private final class_1799 itemStack;
    private int burnTime;

    public FurnaceFuelBurnTimeEvent(class_1799 itemStack, int burnTime) {
        this.itemStack = itemStack;
        this.burnTime = burnTime;
    }

    public class_1799 getItemStack() {
        return itemStack;
    }

    /** Sets the burn time in ticks (0 = not a fuel) and cancels the event, so this value is used. */
    public void setBurnTime(int burnTime) {
        if (burnTime >= 0) {
            this.burnTime = burnTime;
            setCanceled(true);
        }
    }

    public int getBurnTime() {
        return burnTime;
    }
}
