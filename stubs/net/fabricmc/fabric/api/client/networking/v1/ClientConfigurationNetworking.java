// Stand-in for Fabric API's ClientConfigurationNetworking: client-side configuration-phase payload receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.GlobalReceiverRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_310;
import net.minecraft.class_8673;
import net.minecraft.class_8710;

/** Receives configuration payloads from the server. */
public final class ClientConfigurationNetworking {
    /** The receivers registered so far (the host dispatches received payloads through them). */
    public static final GlobalReceiverRegistry<ConfigurationPayloadHandler<?>> RECEIVERS = new GlobalReceiverRegistry<>();

    private ClientConfigurationNetworking() {}

    /** Registers the handler of an S2C configuration payload type; false if the type already has one. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            ConfigurationPayloadHandler<T> handler) {
        if (!PayloadTypeRegistryImpl.CONFIGURATION_S2C.contains(type)) {
            throw new IllegalArgumentException("Cannot register a receiver for " + type
                    + ": the payload type is not registered in PayloadTypeRegistry.configurationS2C()");
        }
        return RECEIVERS.register(type, handler);
    }

    @FunctionalInterface
    public interface ConfigurationPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** Where a received configuration payload came from. */
    public interface Context {
        class_310 client();

        /** The client's configuration network handler (a class_8673). */
        class_8673 networkHandler();

        PacketSender responseSender();
    }
}
