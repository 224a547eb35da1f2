// Stand-in for Fabric API's ClientConfigurationConnectionEvents: the configuration-phase disconnect event on the client.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_8673;

/** Events a client host fires as a connection closes during configuration. */
public final class ClientConfigurationConnectionEvents {
    private ClientConfigurationConnectionEvents() {}

    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            callbacks -> (handler, client) -> {
                for (Disconnect callback : callbacks) {
                    callback.onConfigurationDisconnect(handler, client);
                }
            });

    @FunctionalInterface
    public interface Disconnect {
        /** {@code handler} is the client's configuration network handler (a class_8673). */
        void onConfigurationDisconnect(class_8673 handler, class_310 client);
    }
}
