// Stand-in for Minecraft 1.21.1's DynamicRegistryManager (net.minecraft.registry.DynamicRegistryManager, intermediary class_5455).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_5455 extends class_7225.class_7874 {
    class_5455.class_6890 field_40585 = new class_6891(Map.of()).method_40316();  // EMPTY

    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);  // getOptional

    Stream<class_5455.class_6892<?>> method_40311();  // streamAllRegistries

    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {  // get
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
        return this.<T>method_33310(key).map(class_2378::method_46771);
    }

    default class_5455.class_6890 method_40316() {  // toImmutable
        return new class_6891(method_40311());
    }

    static class_5455.class_6890 method_40302(class_2378<? extends class_2378<?>> registries) {  // of
        return new class_6890() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<class_2378<E>> r = (class_2378<class_2378<E>>) (Object) registries;
                return Optional.ofNullable(r.method_29107((class_5321<class_2378<E>>) (Object) key));
            }

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public Stream<class_5455.class_6892<?>> method_40311() {
                return ((class_2378<class_2378<?>>) (Object) registries).method_29722().stream()
                        .map(e -> new class_6892(e.getKey(), e.getValue()));
            }

            @Override
            public class_5455.class_6890 method_40316() { return this; }
        };
    }

    /** Immutable. */
    interface class_6890 extends class_5455 {
    }

    /** ImmutableImpl: a fixed map of registries by key. */
    final class class_6891 implements class_6890 {
        private final Map<class_5321<? extends class_2378<?>>, class_2378<?>> registries = new LinkedHashMap<>();

        /**
         * A later registry with the same key replaces an earlier one here, whereas the game's
         * class throws on duplicate keys.
         */
        public class_6891(List<? extends class_2378<?>> registries) {
            for (class_2378<?> r : registries) this.registries.put(r.method_30517(), r);
        }

        public class_6891(Map<? extends class_5321<? extends class_2378<?>>, ? extends class_2378<?>> registries) {
            this.registries.putAll(registries);
        }

        /**
         * Duplicate keys keep the last entry here, whereas the game's collector throws instead.
         */
        public class_6891(Stream<class_5455.class_6892<?>> entries) {
            entries.forEach(e -> this.registries.put(e.comp_350(), e.comp_351()));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
            return Optional.ofNullable((class_2378<E>) registries.get(key));
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Stream<class_5455.class_6892<?>> method_40311() {
            return registries.entrySet().stream().map(e -> new class_6892(e.getKey(), e.getValue()));
        }

        @Override
        public class_5455.class_6890 method_40316() { return this; }
    }

    /** Entry: a registry with its key. */
    record class_6892<T>(class_5321<? extends class_2378<T>> comp_350, class_2378<T> comp_351) {  // key, value
    }
}
