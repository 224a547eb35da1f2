// Stand-in for Fabric API's ServerPlayNetworking: server-side play payload receivers and sending.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.impl.networking.GlobalReceiverRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Receives play payloads from clients and sends play payloads to them. */
public final class ServerPlayNetworking {
    /** The receivers registered so far (the host dispatches received payloads through them). */
    public static final GlobalReceiverRegistry<PlayPayloadHandler<?>> RECEIVERS = new GlobalReceiverRegistry<>();

    /** One payload sent to one player. */
    public record Sent(class_3222 player, class_8710 payload) {}

    private static final List<Sent> SENT = new ArrayList<>();

    private ServerPlayNetworking() {}

    /** Registers the handler of a C2S payload type; false if the type already has one. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistryImpl.PLAY_C2S.contains(type)) {
            throw new IllegalArgumentException("Cannot register a receiver for " + type
                    + ": the payload type is not registered in PayloadTypeRegistry.playC2S()");
        }
        return RECEIVERS.register(type, handler);
    }

    /** True when the payload type may be sent to the player: it is a registered S2C play type. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return PayloadTypeRegistryImpl.PLAY_S2C.contains(type);
    }

    /** Sends a payload to a player; the host reads what was sent through {@link #sent()}. */
    public static void send(class_3222 player, class_8710 payload) {
        synchronized (SENT) {
            SENT.add(new Sent(player, payload));
        }
    }

    /** Every payload sent so far, in order. */
    public static List<Sent> sent() {
        synchronized (SENT) {
            return Collections.unmodifiableList(new ArrayList<>(SENT));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        /** Called on the network thread; use {@code context.server().execute} for game state. */
        void receive(T payload, Context context);
    }

    /** Where a received payload came from. */
    public interface Context {
        MinecraftServer server();

        class_3222 player();

        PacketSender responseSender();
    }
}
