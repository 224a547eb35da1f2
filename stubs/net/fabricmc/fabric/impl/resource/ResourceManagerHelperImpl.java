// Stand-in for Fabric API's ResourceManagerHelperImpl: keeps the reload listeners of each resource type.
package net.fabricmc.fabric.impl.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;

/** The listeners of one resource type, in registration order; ids are unique. */
public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelperImpl> HELPERS = new HashMap<>();

    /** One registered listener: its id and how to get it for a reload. */
    public record Registration(class_2960 id,
            Function<class_7225.class_7874, IdentifiableResourceReloadListener> factory) {}

    private final List<Registration> registrations = new ArrayList<>();
    private final Set<class_2960> ids = new HashSet<>();

    private ResourceManagerHelperImpl() {}

    public static synchronized ResourceManagerHelperImpl get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, key -> new ResourceManagerHelperImpl());
    }

    @Override
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        Objects.requireNonNull(listener, "listener");
        add(listener.getFabricId(), registries -> listener);
    }

    @Override
    public void registerReloadListener(class_2960 identifier,
            Function<class_7225.class_7874, IdentifiableResourceReloadListener> listenerFactory) {
        add(identifier, listenerFactory);
    }

    private synchronized void add(class_2960 id, Function<class_7225.class_7874, IdentifiableResourceReloadListener> factory) {
        if (!ids.add(id)) {
            throw new IllegalArgumentException("Tried to register resource reload listener " + id + " twice!");
        }
        registrations.add(new Registration(id, factory));
    }

    /** Every registration, in order. */
    public synchronized List<Registration> registrations() {
        return List.copyOf(registrations);
    }

    /** The listeners for one reload, made from that reload's registries, in order. */
    public synchronized List<IdentifiableResourceReloadListener> listeners(class_7225.class_7874 registries) {
        List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();
        for (Registration registration : registrations) {
            listeners.add(registration.factory().apply(registries));
        }
        return listeners;
    }
}
