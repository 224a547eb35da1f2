// Stand-in for NeoForge's RegisterEvent: posted once per registry so mods add their entries to it.
package net.neoforged.neoforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Posted on each mod bus once per registry. Registrations for other registries are ignored.
 * Each entry goes into the event's registry (when the host gave one) and is kept in
 * {@link #registered()}.
 */
public class RegisterEvent extends Event implements IModBusEvent {
    private final class_5321<? extends class_2378<?>> registryKey;
    private final class_2378<?> registry;
    private final Map<class_2960, Object> registered = new LinkedHashMap<>();

    /** The event of one registry; {@code registry} may be null where the host keeps no such registry. */
    public RegisterEvent(class_5321<? extends class_2378<?>> registryKey, class_2378<?> registry) {
        this.registryKey = Objects.requireNonNull(registryKey, "registryKey");
        this.registry = registry;
    }

    /** The key of the registry this event is for. */
    public class_5321<? extends class_2378<?>> getRegistryKey() {
        return registryKey;
    }

    /** Registers entries through a helper, if this event is for {@code registryKey}. */
    public <T> void register(class_5321<? extends class_2378<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
        if (this.registryKey.equals(registryKey)) {
            consumer.accept(this::add);
        }
    }

    /** Registers one entry, if this event is for {@code registryKey}. */
    public <T> void register(class_5321<? extends class_2378<T>> registryKey, class_2960 name, Supplier<T> valueSupplier) {
        if (this.registryKey.equals(registryKey)) {
            add(name, valueSupplier.get());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> void add(class_2960 name, T value) {
        Objects.requireNonNull(name, "name");
        Objects.requireNonNull(value, "value");
        if (registered.putIfAbsent(name, value) != null) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + registryKey);
        }
        if (registry != null) {
            class_2378.method_10230((class_2378) registry, name, value);
        }
    }

    /** Everything registered through this event, by name, in order. */
    public Map<class_2960, Object> registered() {
        return Collections.unmodifiableMap(registered);
    }

    /** Registers entries of one registry. */
    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(class_2960 name, T value);
    }
}
