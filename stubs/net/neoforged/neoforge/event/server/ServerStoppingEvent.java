// Stand-in for NeoForge's ServerStoppingEvent: posted as the server begins to stop.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

/** Posted on the game bus when the server begins to shut down, before its levels close. */
public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
