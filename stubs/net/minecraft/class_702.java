// Stand-in for Minecraft 1.21.1's ParticleManager (net.minecraft.client.particle.ParticleManager, intermediary class_702).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Makes the client's particles from the factory of each particle type, and keeps the live ones. */
public class class_702 {
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    protected class_638 world;

    public class_702(class_638 world, class_1060 textureManager) {
        this.world = world;
    }

    /** Particles are made in this world from now on (the client calls it when it joins or leaves a world). */
    void setWorld(class_638 world) {
        this.world = world;
    }

    /** Sets the factory of a particle type (the loaders' client starts pass theirs here). */
    public <T extends class_2394> void registerFactory(class_2396<T> type, class_707<T> factory) {
        factories.put(type, factory);
    }

    /** The factory of a particle type, or null. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> getFactory(class_2396<T> type) {
        return (class_707<T>) factories.get(type);
    }

    /** Makes a particle of the effect's type here, or returns null when that type has no factory (or the factory makes none). */
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {  // addParticle
        class_703 particle = createParticle(parameters, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2394> class_703 createParticle(T parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_2396<?> type = parameters.method_10295();
        class_707<T> factory = type == null ? null : (class_707<T>) factories.get(type);
        if (factory == null) {
            return null;
        }
        class_638 target = world;
        if (target == null && class_310.method_1551() != null) {
            target = class_310.method_1551().field_1687;  // the client's world when none was handed over yet
        }
        return factory.method_3090(parameters, target, x, y, z, velocityX, velocityY, velocityZ);
    }

    /** The particles made so far that are still here. */
    public List<class_703> getParticles() {
        return Collections.unmodifiableList(particles);
    }

    /** Makes a particle factory from the sprites of the particle type. */
    @FunctionalInterface
    public interface class_4091<T extends class_2394> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
