// Stand-in for Fabric API's Event: keeps its listeners and calls them all through its invoker.
package net.fabricmc.fabric.api.event;

/**
 * An event of listener type {@code T}. Listeners join with {@link #register}; whoever fires the
 * event calls {@link #invoker()}, which calls every listener in registration order.
 */
public abstract class Event<T> {
    /** The listener that stands for all registered ones; rebuilt on each registration. */
    protected volatile T invoker;

    /** The listener that calls every registered listener. */
    public final T invoker() {
        return invoker;
    }

    /** Adds a listener; it is called after those registered before it. */
    public abstract void register(T listener);
}
