// Stand-in for Fabric API's ServerWorldEvents: the level unload event this mod listens to.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** Events a host fires as server levels come and go. */
public final class ServerWorldEvents {
    private ServerWorldEvents() {}

    /** Fired as a level is unloaded, while it is still held by the server. */
    public static final Event<Unload> UNLOAD = EventFactory.createArrayBacked(Unload.class,
            callbacks -> (server, world) -> {
                for (Unload callback : callbacks) {
                    callback.onWorldUnload(server, world);
                }
            });

    @FunctionalInterface
    public interface Unload {
        void onWorldUnload(MinecraftServer server, class_3218 world);
    }
}
