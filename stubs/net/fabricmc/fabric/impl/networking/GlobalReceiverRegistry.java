// Stand-in for Fabric API's GlobalReceiverRegistry: the payload handlers registered for one phase and side.
package net.fabricmc.fabric.impl.networking;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_8710;

/** Handlers by payload id; at most one per id. */
public final class GlobalReceiverRegistry<H> {
    private final Map<class_8710.class_9154<?>, H> handlers = new LinkedHashMap<>();

    /** Registers a handler; false if the id already has one. */
    public synchronized boolean register(class_8710.class_9154<?> id, H handler) {
        if (handlers.containsKey(id)) {
            return false;
        }
        handlers.put(id, handler);
        return true;
    }

    /** The handler of {@code id}, or null. */
    public synchronized H get(class_8710.class_9154<?> id) {
        return handlers.get(id);
    }

    /** Every handler by id, in registration order. */
    public synchronized Map<class_8710.class_9154<?>, H> handlers() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(handlers));
    }
}
