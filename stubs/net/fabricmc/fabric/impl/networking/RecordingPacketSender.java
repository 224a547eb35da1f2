// Stand-in for Fabric API's packet senders: a sender that keeps what was sent and why it disconnected.
package net.fabricmc.fabric.impl.networking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2561;
import net.minecraft.class_8710;

/** Keeps each payload sent through it, in order, and the disconnect reason once there is one. */
public final class RecordingPacketSender implements PacketSender {
    private final List<class_8710> sent = new ArrayList<>();
    private class_2561 disconnectReason;

    @Override
    public synchronized void sendPacket(class_8710 payload) {
        if (disconnectReason != null) {
            throw new IllegalStateException("Connection is closed");
        }
        sent.add(payload);
    }

    @Override
    public synchronized void disconnect(class_2561 reason) {
        disconnectReason = reason;
    }

    /** Payloads sent so far, in order. */
    public synchronized List<class_8710> sent() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }

    /** Why the connection was closed, or null while it is open. */
    public synchronized class_2561 disconnectReason() {
        return disconnectReason;
    }
}
