// Stand-in for Fabric API's ServerConfigurationConnectionEvents: the configuration-phase disconnect event.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_8610;
import net.minecraft.server.MinecraftServer;

/** Events a host fires as connections in the configuration phase close. */
public final class ServerConfigurationConnectionEvents {
    private ServerConfigurationConnectionEvents() {}

    /** Fired when a connection closes during configuration. */
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            callbacks -> (handler, server) -> {
                for (Disconnect callback : callbacks) {
                    callback.onConfigureDisconnect(handler, server);
                }
            });

    @FunctionalInterface
    public interface Disconnect {
        void onConfigureDisconnect(class_8610 handler, MinecraftServer server);
    }
}
