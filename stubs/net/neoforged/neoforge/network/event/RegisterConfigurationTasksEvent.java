// Stand-in for NeoForge's RegisterConfigurationTasksEvent: posted per connection to queue configuration tasks.
package net.neoforged.neoforge.network.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_8605;
import net.minecraft.class_8610;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus when a connection enters configuration; tasks run in the order added. */
public class RegisterConfigurationTasksEvent extends Event implements IModBusEvent {
    private final class_8610 listener;
    private final List<class_8605> tasks = new ArrayList<>();

    public RegisterConfigurationTasksEvent(class_8610 listener) {
        this.listener = listener;
    }

    /** Queues a task for this connection. */
    public void register(class_8605 task) {
        tasks.add(task);
    }

    /** The configuration listener of the connection. */
    public class_8610 getListener() {
        return listener;
    }

    /** The tasks queued, in order. */
    public List<class_8605> getConfigurationTasks() {
        return Collections.unmodifiableList(tasks);
    }
}
