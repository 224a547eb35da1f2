// Stand-in for NeoForge's WandererTradesEvent: lets mods add wandering trader offers.
package net.neoforged.neoforge.event.village;

import java.util.List;

import net.minecraft.class_3853;
import net.neoforged.bus.api.Event;

/** Posted on the game bus when trades load; listeners add to the (mutable) lists. */
public class WandererTradesEvent extends Event {
    protected final List<class_3853.class_1652> generic;
    protected final List<class_3853.class_1652> rare;

    public WandererTradesEvent(List<class_3853.class_1652> generic, List<class_3853.class_1652> rare) {
        this.generic = generic;
        this.rare = rare;
    }

    /** The common offers. */
    public List<class_3853.class_1652> getGenericTrades() {
        return generic;
    }

    /** The rare offers. */
    public List<class_3853.class_1652> getRareTrades() {
        return rare;
    }
}
