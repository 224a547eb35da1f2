// Stand-in for NeoForge's LivingConversionEvent: posted before a living entity turns into another type.
package net.neoforged.neoforge.event.entity.living;

import java.util.function.IntConsumer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.neoforged.bus.api.ICancellableEvent;

/** A living entity converting into another entity type. */
public abstract class LivingConversionEvent extends LivingEvent {
    protected LivingConversionEvent(class_1309 entity) {
        super(entity);
    }

    /** Posted on the game bus before the conversion; cancelling stops it (for now). */
    public static class Pre extends LivingConversionEvent implements ICancellableEvent {
        private final class_1299<? extends class_1309> outcome;
        private final IntConsumer setTimer;

        public Pre(class_1309 entity, class_1299<? extends class_1309> outcome, IntConsumer setTimer) {
            super(entity);
            this.outcome = outcome;
            this.setTimer = setTimer;
        }

        /** The type the entity would become. */
        public class_1299<? extends class_1309> getOutcome() {
            return outcome;
        }

        /** Delays the next conversion attempt by {@code ticks} (when the event is cancelled). */
        public void setConversionTimer(int ticks) {
            setTimer.accept(ticks);
        }
    }
}
