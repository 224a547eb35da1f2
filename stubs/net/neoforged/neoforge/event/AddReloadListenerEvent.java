// Stand-in for NeoForge's AddReloadListenerEvent: collects server data reload listeners.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_3302;
import net.minecraft.class_5455;
import net.neoforged.bus.api.Event;

/** Posted on the game bus when server data (re)loads; listeners added here run in that reload. */
public class AddReloadListenerEvent extends Event {
    private final class_5455 registryAccess;
    private final List<class_3302> listeners = new ArrayList<>();

    public AddReloadListenerEvent(class_5455 registryAccess) {
        this.registryAccess = registryAccess;
    }

    /** Adds a listener to this reload, after those added before it. */
    public void addListener(class_3302 listener) {
        listeners.add(listener);
    }

    /** The registries of this reload. */
    public class_5455 getRegistryAccess() {
        return registryAccess;
    }

    /** The listeners added, in order. */
    public List<class_3302> getListeners() {
        return Collections.unmodifiableList(listeners);
    }
}
