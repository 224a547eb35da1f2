// Stand-in for NeoForge's EventHooks: helpers that post NeoForge events from game code, here mob conversion.
package net.neoforged.neoforge.event;

import java.util.function.IntConsumer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingConversionEvent;

/** Posts NeoForge events on behalf of the game. */
public final class EventHooks {
    private EventHooks() {}

    /**
     * Posts {@link LivingConversionEvent.Pre} on the game bus; true unless a listener cancelled
     * it. A listener may delay the conversion through {@code timer}.
     */
    public static boolean canLivingConvert(class_1309 entity, class_1299<? extends class_1309> outcome, IntConsumer timer) {
        return !NeoForge.EVENT_BUS.post(new LivingConversionEvent.Pre(entity, outcome, timer)).isCanceled();
    }
}
