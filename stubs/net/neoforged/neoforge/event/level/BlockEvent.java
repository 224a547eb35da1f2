// Stand-in for NeoForge's BlockEvent: events about one block, here a tool changing it.
package net.neoforged.neoforge.event.level;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.ItemAbility;

/** An event about one block in a level. */
public abstract class BlockEvent extends Event {
    private final class_1936 level;
    private final class_2338 pos;
    private final class_2680 state;

    protected BlockEvent(class_1936 level, class_2338 pos, class_2680 state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public class_1936 getLevel() {
        return level;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getState() {
        return state;
    }

    /**
     * Posted on the game bus when a tool would change a block (strip, till, ...). Listeners may
     * set the resulting state; cancelling leaves the block as it is.
     */
    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final ItemAbility itemAbility;
        private final boolean simulate;
        private class_2680 finalState;

        public BlockToolModificationEvent(class_1936 level, class_2338 pos, class_2680 originalState,
                ItemAbility itemAbility, boolean simulate) {
            super(level, pos, originalState);
            this.itemAbility = itemAbility;
            this.simulate = simulate;
            this.finalState = originalState;
        }

        public ItemAbility getItemAbility() {
            return itemAbility;
        }

        public boolean isSimulated() {
            return simulate;
        }

        /** Sets the state the block becomes. */
        public void setFinalState(class_2680 finalState) {
            this.finalState = finalState;
        }

        public class_2680 getFinalState() {
            return finalState;
        }
    }
}
