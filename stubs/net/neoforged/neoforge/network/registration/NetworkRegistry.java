// Stand-in for NeoForge's NetworkRegistry: the payload types the mods registered, and which a connection accepts.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2960;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Keeps every payload registration made during {@link RegisterPayloadHandlersEvent}. The stand-in
 * has no remote side to negotiate with, so a connection accepts every registered payload id: the
 * other side is taken to be this same mod set.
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

    /** The registration of a payload id, if any (the host dispatches received payloads through it). */
    public static synchronized Optional<PayloadRegistrar.Registration> registration(class_2960 payloadId) {
        return Optional.ofNullable(REGISTRATIONS.get(payloadId));
    }
}
