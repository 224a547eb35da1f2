// Stand-in for Fabric API's ServerPlayNetworking: server-side play payload receivers and sending.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.GlobalReceiverRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Receives play payloads from clients and sends play payloads to them. */
public final class ServerPlayNetworking {
    /** The receivers registered so far (the host dispatches received payloads through them). */
    public static final GlobalReceiverRegistry<PlayPayloadHandler<?>> RECEIVERS = new GlobalReceiverRegistry<>();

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

    /** Sends a payload to a player over its play connection. */
    public static void send(class_3222 player, class_8710 payload) {
        player.field_13987.method_14364(createS2CPacket(payload));
    }

    /** The custom-payload packet that carries {@code payload} to a client. */
    public static class_2596<?> createS2CPacket(class_8710 payload) {
        return new class_2658(payload);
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
