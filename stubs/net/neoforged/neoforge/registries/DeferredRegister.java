// Stand-in for NeoForge's DeferredRegister: queues entries and registers them when their RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.neoforged.bus.api.IEventBus;

/** Entries of one registry and namespace, registered when the mod bus posts that registry's event. */
public class DeferredRegister<T> {
    private final class_5321<? extends class_2378<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registeredEventBus;
    private boolean seenRegisterEvent;

    protected DeferredRegister(class_5321<? extends class_2378<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(class_5321<? extends class_2378<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    /** Queues an entry under {@code namespace:name}. */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        class_2960 id = class_2960.method_60655(namespace, name);
        DeferredHolder<T, I> holder = new DeferredHolder<>(registryKey, id);
        for (DeferredHolder<T, ? extends T> existing : entries.keySet()) {
            if (existing.getId().equals(id)) {
                throw new IllegalArgumentException("Duplicate registration " + name);
            }
        }
        entries.put(holder, sup);
        return holder;
    }

    /** Listens on the mod bus for this registry's RegisterEvent. */
    public void register(IEventBus bus) {
        if (registeredEventBus) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        registeredEventBus = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) {
            return;
        }
        seenRegisterEvent = true;
        for (Map.Entry<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entry : entries.entrySet()) {
            DeferredHolder<T, T> holder = (DeferredHolder<T, T>) entry.getKey();
            T value = entry.getValue().get();
            event.register(registryKey, helper -> helper.register(holder.getId(), value));
            // The holder is bound to the supplied value itself rather than looked up in the
            // registry, as NeoForge's DeferredHolder does, so get() works after this event even
            // when the event was posted without a registry.
            holder.bind(value);
        }
    }

    /** The queued entries, in order. */
    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        // This returns a copy made at call time, unlike NeoForge, which returns a live
        // unmodifiable view of the queued entries, so entries queued later do not show up in a
        // list taken earlier.
        List<DeferredHolder<T, ? extends T>> list = new ArrayList<>(entries.keySet());
        return Collections.unmodifiableList(list);
    }

    public class_5321<? extends class_2378<T>> getRegistryKey() {
        return registryKey;
    }
}
