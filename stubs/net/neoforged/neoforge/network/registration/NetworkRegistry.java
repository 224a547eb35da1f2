// Stand-in for NeoForge's NetworkRegistry: the payload types the mods registered, which a connection accepts, and how a received one is handled.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_8605;
import net.minecraft.class_8610;
import net.minecraft.class_8674;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Keeps every payload registration made during {@link RegisterPayloadHandlersEvent}. The stand-in
 * has no remote side to negotiate with, so a connection accepts every registered payload id: the
 * other side is taken to be this same mod set. A payload that arrives is handed to the handler
 * registered for it in the phase and direction of the listener it arrived through.
 */
public final class NetworkRegistry {
    private static final Map<class_2960, PayloadRegistrar.Registration> REGISTRATIONS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    /** Takes the registrations of a posted event; called by the host after posting it on every mod bus. */
    public static synchronized void setup(RegisterPayloadHandlersEvent event) {
        for (PayloadRegistrar registrar : event.getRegistrars()) {
            for (PayloadRegistrar.Registration registration : registrar.getRegistrations()) {
                REGISTRATIONS.putIfAbsent(registration.type().comp_2242(), registration);
            }
        }
    }

    /** Whether the connection of {@code listener} accepts payloads with this id. */
    public static synchronized boolean hasChannel(ICommonPacketListener listener, class_2960 payloadId) {
        return listener.getConnection() != null && REGISTRATIONS.containsKey(payloadId);
    }

    /** The registration of a payload id, if any. */
    public static synchronized Optional<PayloadRegistrar.Registration> registration(class_2960 payloadId) {
        return Optional.ofNullable(REGISTRATIONS.get(payloadId));
    }

    /** The codec of a payload id registered for this phase and direction, or null (a connection encodes and decodes with it). */
    public static synchronized class_9139<?, ?> codec(PayloadRegistrar.Kind kind, class_2960 payloadId) {
        PayloadRegistrar.Registration registration = REGISTRATIONS.get(payloadId);
        return registration != null && registration.kind() == kind ? registration.codec() : null;
    }

    /**
     * Hands a payload received through {@code listener} to the handler registered for it in that
     * listener's phase and direction; a payload registered for another one is refused.
     */
    @SuppressWarnings("unchecked")
    public static void handleModdedPayload(ICommonPacketListener listener, class_8710 payload) {
        PayloadRegistrar.Kind kind = listener instanceof class_8610 ? PayloadRegistrar.Kind.CONFIGURATION_TO_SERVER
                : listener instanceof class_3244 ? PayloadRegistrar.Kind.PLAY_TO_SERVER
                : listener instanceof class_8674 ? PayloadRegistrar.Kind.CONFIGURATION_TO_CLIENT
                : PayloadRegistrar.Kind.PLAY_TO_CLIENT;
        class_2960 id = payload.method_56479().comp_2242();
        PayloadRegistrar.Registration registration = registration(id).filter(r -> r.kind() == kind)
                .orElseThrow(() -> new IllegalStateException("Payload " + id + " is not registered as " + kind));
        ((IPayloadHandler<class_8710>) registration.handler()).handle(payload, new ListenerContext(listener));
    }

    /** What a handler sees of the listener a payload arrived through. */
    private record ListenerContext(ICommonPacketListener listener) implements IPayloadContext {
        @Override
        public class_1657 player() {
            if (listener instanceof class_3244 play) return play.field_14140;
            if (listener instanceof class_634) return class_310.method_1551().field_1724;
            throw new UnsupportedOperationException("There is no player during the configuration phase");
        }

        @Override
        public void reply(class_8710 payload) {
            listener.send(payload);
        }

        @Override
        public void disconnect(class_2561 reason) {
            listener.disconnect(reason);
        }

        /** Runs the work on the main thread; a failure there goes on to the connection, as a handler's does. */
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            listener.getMainThreadEventLoop().execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException | Error e) {
                    done.completeExceptionally(e);
                    throw e;
                }
                done.complete(null);
            });
            return done;
        }

        @Override
        public void finishCurrentTask(class_8605.class_8606 type) {
            if (!(listener instanceof class_8610 configuration)) {
                throw new UnsupportedOperationException("Only a server's configuration listener runs tasks");
            }
            configuration.completeTask(type);
        }
    }
}
