// Stand-in for Minecraft 1.21.1's RegistryKey (net.minecraft.registry.RegistryKey, intermediary class_5321).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class class_5321<T> {
    private static final ConcurrentMap<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = class_2960.method_60656("root");
    private final class_2960 registry;
    private final class_2960 value;

    /**
     * Public here, so a key can be made outside the interned map; in the game the constructor is
     * private and every key comes through the interning lookup.
     */
    public class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> of(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {  // of
        return of(registry.value, value);
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {  // ofRegistry
        return of(ROOT, registry);
    }

    public static <T> Codec<class_5321<T>> method_39154(class_5321<? extends class_2378<T>> registry) {  // createCodec
        return class_2960.field_25139.xmap(id -> method_29179(registry, id), class_5321::method_29177);
    }

    public class_2960 method_29177() { return value; }  // getValue
    public class_2960 method_41185() { return registry; }  // getRegistry

    public <E> class_5321<class_2378<E>> method_58273() { return method_29180(registry); }  // getRegistryRef

    public boolean method_31163(class_5321<? extends class_2378<?>> registryRef) {  // isOf
        return registry.equals(registryRef.method_29177());
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<class_5321<E>> method_39752(class_5321<? extends class_2378<E>> registryRef) {  // tryCast
        return method_31163(registryRef) ? Optional.of((class_5321<E>) this) : Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        // Compares registry and value, so a key built directly still equals its interned twin; the
        // game's keys rely on interning and keep identity equality.
        return this == o || o instanceof class_5321<?> k && k.registry.equals(registry) && k.value.equals(value);
    }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + value.hashCode(); }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
