// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their codecs and handlers.
package net.neoforged.neoforge.network.registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Registers payloads of one protocol version; keeps every registration. */
public class PayloadRegistrar {
    /** The phase and direction of a payload. */
    public enum Kind {
        PLAY_TO_CLIENT,
        PLAY_TO_SERVER,
        CONFIGURATION_TO_CLIENT,
        CONFIGURATION_TO_SERVER
    }

    /** One registered payload. */
    public record Registration(Kind kind, class_8710.class_9154<?> type, class_9139<?, ?> codec,
            IPayloadHandler<?> handler, String version, boolean optional) {}

    private final String version;
    private final boolean optional;
    private final List<Registration> registrations;

    public PayloadRegistrar(String version) {
        this(version, false, new ArrayList<>());
    }

    private PayloadRegistrar(String version, boolean optional, List<Registration> registrations) {
        this.version = version;
        this.optional = optional;
        this.registrations = registrations;
    }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> reader, IPayloadHandler<T> handler) {
        return add(Kind.PLAY_TO_CLIENT, type, reader, handler);
    }

    public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> reader, IPayloadHandler<T> handler) {
        return add(Kind.PLAY_TO_SERVER, type, reader, handler);
    }

    public <T extends class_8710> PayloadRegistrar configurationToClient(class_8710.class_9154<T> type,
            class_9139<? super class_2540, T> reader, IPayloadHandler<T> handler) {
        return add(Kind.CONFIGURATION_TO_CLIENT, type, reader, handler);
    }

    public <T extends class_8710> PayloadRegistrar configurationToServer(class_8710.class_9154<T> type,
            class_9139<? super class_2540, T> reader, IPayloadHandler<T> handler) {
        return add(Kind.CONFIGURATION_TO_SERVER, type, reader, handler);
    }

    /** A registrar whose payloads the other side need not have; registrations go to the same list. */
    public PayloadRegistrar optional() {
        return new PayloadRegistrar(version, true, registrations);
    }

    /**
     * Only a repeat of the same type with the same kind is refused here, so one type may be
     * registered once for each direction. NeoForge instead refuses any second registration of a
     * payload id within a phase, and a payload that goes both ways needs its bidirectional method.
     */
    private PayloadRegistrar add(Kind kind, class_8710.class_9154<?> type, class_9139<?, ?> codec, IPayloadHandler<?> handler) {
        for (Registration existing : registrations) {
            if (existing.type().equals(type) && existing.kind() == kind) {
                throw new IllegalArgumentException("Payload " + type + " is already registered as " + kind);
            }
        }
        registrations.add(new Registration(kind, type, codec, handler, version, optional));
        return this;
    }

    /** Every registration made through this registrar and those derived from it, in order. */
    public List<Registration> getRegistrations() {
        return Collections.unmodifiableList(registrations);
    }
}
