// Stand-in for NeoForge's ClientPlayerNetworkEvent: the client's connection events, here logging out.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_2535;
import net.minecraft.class_746;
import net.neoforged.bus.api.Event;

/** Events of the client player's connection. */
public abstract class ClientPlayerNetworkEvent extends Event {
    private final class_2535 connection;

    protected ClientPlayerNetworkEvent(class_746 player, class_2535 connection) {
        this.connection = connection;
    }

    /** The connection, or null. */
    public class_2535 getConnection() {
        return connection;
    }

    /** Posted on the game bus when the client leaves a world or server. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(class_746 player, class_2535 connection) {
            super(player, connection);
        }
    }
}
