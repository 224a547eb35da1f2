// Stand-in for Fabric API's ServerLifecycleEvents: the server start and stop events this mod listens to.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/** Events a host fires as the server starts and stops. */
public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {}

    /** Fired once the server has started and is about to tick. */
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createArrayBacked(ServerStarted.class,
            callbacks -> server -> {
                for (ServerStarted callback : callbacks) {
                    callback.onServerStarted(server);
                }
            });

    /** Fired when the server begins to shut down, before its levels are saved and closed. */
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createArrayBacked(ServerStopping.class,
            callbacks -> server -> {
                for (ServerStopping callback : callbacks) {
                    callback.onServerStopping(server);
                }
            });

    @FunctionalInterface
    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}
