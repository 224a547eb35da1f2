// Stand-in for Fabric API's PacketSender: sends payloads back over one connection, or closes it.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2561;
import net.minecraft.class_8710;

/** The sending side of one connection. */
public interface PacketSender {
    /** Sends a payload to the other side. */
    void sendPacket(class_8710 payload);

    /** Closes the connection with a reason shown to the other side. */
    void disconnect(class_2561 disconnectReason);
}
