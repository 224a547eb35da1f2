// Stand-in for Minecraft 1.21.1's RegistryEntryLookup (net.minecraft.registry.RegistryEntryLookup, intermediary class_7871).
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);  // getOptional

    Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag);  // getOptional

    default class_6880.class_6883<T> method_46747(class_5321<T> key) {  // getOrThrow
        return method_46746(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    default class_6885.class_6888<T> method_46735(class_6862<T> tag) {  // getOrThrow
        return method_46733(tag).orElseThrow(() -> new IllegalStateException("Missing tag " + tag));
    }

    /** RegistryLookup: finds the entry lookup of each registry by the registry's key. */
    interface class_7872 {
        <T> Optional<class_7871<T>> method_46751(class_5321<? extends class_2378<? extends T>> registryRef);  // getOptional

        default <T> class_7871<T> method_46752(class_5321<? extends class_2378<? extends T>> registryRef) {  // getOrThrow
            return this.<T>method_46751(registryRef).orElseThrow(() -> new IllegalStateException("Registry " + registryRef.method_29177() + " not found"));
        }

        /** The lookup over the wrappers of a {@link class_7225.class_7874}. */
        static class_7872 of(class_7225.class_7874 registries) {
            return new class_7872() {
                @Override
                public <T> Optional<class_7871<T>> method_46751(class_5321<? extends class_2378<? extends T>> registryRef) {
                    return registries.<T>method_46759(registryRef).map(wrapper -> wrapper);
                }
            };
        }
    }
}
