// Stand-in for Fabric API's EventFactory: makes array-backed events.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

import net.fabricmc.fabric.impl.base.event.ArrayBackedEvent;

/** Creates events whose invoker is built from the array of their listeners. */
public final class EventFactory {
    private EventFactory() {}

    /**
     * An event whose invoker is {@code invokerFactory} applied to the current listeners (an empty
     * array before any registration).
     */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new ArrayBackedEvent<>(type, invokerFactory);
    }

    /** As above, with a fixed invoker while no listener is registered. */
    public static <T> Event<T> createArrayBacked(Class<T> type, T emptyInvoker, Function<T[], T> invokerFactory) {
        return new ArrayBackedEvent<>(type, listeners -> listeners.length == 0 ? emptyInvoker : invokerFactory.apply(listeners));
    }
}
