// Stand-in for Minecraft 1.21.1's ComponentMap (net.minecraft.component.ComponentMap, intermediary class_9323).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;
import java.util.Set;

/** A read-only map from component types to values. */
public interface class_9323 {
    class_9323 EMPTY = new Simple(new Reference2ObjectArrayMap<>());

    <T> T method_57829(class_9331<? extends T> type);  // get

    /**
     * Only the types can be listed here; unlike Minecraft's component map, this one cannot be
     * iterated over its component entries and has no stream.
     */
    Set<class_9331<?>> method_57831();  // getTypes

    default <T> T method_58695(class_9331<? extends T> type, T fallback) {  // getOrDefault
        T value = method_57829(type);
        return value != null ? value : fallback;
    }

    default boolean method_57832(class_9331<?> type) { return method_57829(type) != null; }  // contains

    default int method_57835() { return method_57831().size(); }  // size

    static class_9323.class_9324 method_57827() { return new class_9324(); }  // builder

    /** Builds a component map. */
    class class_9324 {
        private final Reference2ObjectMap<class_9331<?>, Object> components = new Reference2ObjectArrayMap<>();

        /**
         * Always builds a new array-map copy, even with no components, where Minecraft's builder
         * returns EMPTY.
         */
        public class_9323 method_57838() { return new Simple(new Reference2ObjectArrayMap<>(components)); }  // build

        public class_9323.class_9324 method_57839(class_9323 map) {  // addAll
            for (class_9331<?> type : map.method_57831()) components.put(type, map.method_57829(type));
            return this;
        }

        public <T> class_9323.class_9324 method_57840(class_9331<T> type, T value) {  // add
            if (value != null) components.put(type, value);
            else components.remove(type);
            return this;
        }
    }

    /** A component map over a fixed table. */
    final class Simple implements class_9323 {
        private final Reference2ObjectMap<class_9331<?>, Object> map;

        Simple(Reference2ObjectMap<class_9331<?>, Object> map) { this.map = map; }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T method_57829(class_9331<? extends T> type) { return (T) map.get(type); }

        @Override
        public Set<class_9331<?>> method_57831() { return java.util.Collections.unmodifiableSet(map.keySet()); }

        @Override
        public String toString() { return map.toString(); }
    }
}
