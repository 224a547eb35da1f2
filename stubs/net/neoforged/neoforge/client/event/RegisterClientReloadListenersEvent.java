// Stand-in for NeoForge's RegisterClientReloadListenersEvent: collects client resource reload listeners.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_3302;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus on the client; listeners run on every resource reload. */
public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
    private final List<class_3302> listeners = new ArrayList<>();

    public void registerReloadListener(class_3302 reloadListener) {
        listeners.add(reloadListener);
    }

    /** The listeners registered, in order. */
    public List<class_3302> getListeners() {
        return Collections.unmodifiableList(listeners);
    }
}
