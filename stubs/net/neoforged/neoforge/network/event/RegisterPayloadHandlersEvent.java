// Stand-in for NeoForge's RegisterPayloadHandlersEvent: posted so mods register their network payloads.
package net.neoforged.neoforge.network.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Posted on each mod bus; keeps the registrars handed out. */
public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
    private final List<PayloadRegistrar> registrars = new ArrayList<>();

    /** A registrar for payloads of one protocol version. */
    public PayloadRegistrar registrar(String version) {
        PayloadRegistrar registrar = new PayloadRegistrar(version);
        registrars.add(registrar);
        return registrar;
    }

    /** The registrars handed out, in order. */
    public List<PayloadRegistrar> getRegistrars() {
        return Collections.unmodifiableList(registrars);
    }
}
