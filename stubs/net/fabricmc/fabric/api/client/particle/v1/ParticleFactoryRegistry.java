// Stand-in for Fabric API's ParticleFactoryRegistry: the client factory of each particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

/** Particle factories by particle type; either ready factories or ones made from the type's sprites. */
public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private final Map<class_2396<?>, Object> factories = new LinkedHashMap<>();

    private ParticleFactoryRegistry() {}

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers a factory that needs no sprites. */
    public synchronized <T extends class_2394> void register(class_2396<T> type, class_707<T> factory) {
        factories.put(type, factory);
    }

    /** Registers a factory made, once sprites are loaded, from the type's sprites. */
    public synchronized <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
        factories.put(type, constructor);
    }

    /**
     * Every registration by type, in order: a {@code class_707} or a {@link PendingParticleFactory}.
     */
    public synchronized Map<class_2396<?>, Object> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(factories));
    }

    /** Makes a particle factory from the sprites of its type. */
    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
