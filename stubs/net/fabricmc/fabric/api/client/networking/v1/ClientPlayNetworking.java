// Stand-in for Fabric API's ClientPlayNetworking: client-side play payload receivers and sending.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.GlobalReceiverRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

/** Receives play payloads from the server and sends play payloads to it. */
public final class ClientPlayNetworking {
    /** The receivers registered so far (the host dispatches received payloads through them). */
    public static final GlobalReceiverRegistry<PlayPayloadHandler<?>> RECEIVERS = new GlobalReceiverRegistry<>();

    private static volatile PacketSender sender;

    private ClientPlayNetworking() {}

    /** Registers the handler of an S2C payload type; false if the type already has one. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistryImpl.PLAY_S2C.contains(type)) {
            throw new IllegalArgumentException("Cannot register a receiver for " + type
                    + ": the payload type is not registered in PayloadTypeRegistry.playS2C()");
        }
        return RECEIVERS.register(type, handler);
    }

    /** True while connected and the payload type is a registered C2S play type. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return sender != null && PayloadTypeRegistryImpl.PLAY_C2S.contains(type);
    }

    /** Sends a payload to the server over the current connection. */
    public static void send(class_8710 payload) {
        PacketSender current = sender;
        if (current == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        current.sendPacket(payload);
    }

    /** The sender of the current play connection. */
    public static PacketSender getSender() {
        PacketSender current = sender;
        if (current == null) {
            throw new IllegalStateException("Cannot get packet sender when not in game!");
        }
        return current;
    }

    /** Opens (a new sender) or closes (null) the current play connection; called by the host. */
    public static void setSender(PacketSender newSender) {
        sender = newSender;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        /** Called on the network thread; use {@code context.client().execute} for game state. */
        void receive(T payload, Context context);
    }

    /** Where a received payload came from. */
    public interface Context {
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }
}
