// Stand-in for Fabric API's ServerConfigurationNetworking: server-side configuration-phase payloads.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.GlobalReceiverRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Receives configuration payloads from clients and wraps payloads into packets for them. */
public final class ServerConfigurationNetworking {
    /** The receivers registered so far (the host dispatches received payloads through them). */
    public static final GlobalReceiverRegistry<ConfigurationPacketHandler<?>> RECEIVERS = new GlobalReceiverRegistry<>();

    private ServerConfigurationNetworking() {}

    /** Registers the handler of a C2S configuration payload type; false if the type already has one. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            ConfigurationPacketHandler<T> handler) {
        if (!PayloadTypeRegistryImpl.CONFIGURATION_C2S.contains(type)) {
            throw new IllegalArgumentException("Cannot register a receiver for " + type
                    + ": the payload type is not registered in PayloadTypeRegistry.configurationC2S()");
        }
        return RECEIVERS.register(type, handler);
    }

    /** The custom-payload packet that carries {@code payload} to a client. */
    public static class_2596<?> createS2CPacket(class_8710 payload) {
        return new class_2658(payload);
    }

    @FunctionalInterface
    public interface ConfigurationPacketHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** Where a received configuration payload came from. */
    public interface Context {
        MinecraftServer server();

        class_8610 networkHandler();

        PacketSender responseSender();
    }
}
