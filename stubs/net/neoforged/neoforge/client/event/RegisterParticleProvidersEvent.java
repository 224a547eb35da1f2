// Stand-in for NeoForge's RegisterParticleProvidersEvent: the client provider of each particle type.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_702;
import net.minecraft.class_707;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus on the client; keeps each type's provider or sprite-set registration. */
public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    private final Map<class_2396<?>, Object> providers = new LinkedHashMap<>();

    /** Registers a provider that needs no sprites. */
    public <T extends class_2394> void registerSpecial(class_2396<T> type, class_707<T> provider) {
        providers.put(type, provider);
    }

    /** Registers a provider made from the type's sprite set (from its particle JSON). */
    public <T extends class_2394> void registerSpriteSet(class_2396<T> type, class_702.class_4091<T> registration) {
        providers.put(type, registration);
    }

    /** Every registration by type, in order: a {@code class_707} or a {@code class_702.class_4091}. */
    public Map<class_2396<?>, Object> getProviders() {
        return Collections.unmodifiableMap(providers);
    }
}
