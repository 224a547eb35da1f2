// Stand-in for Minecraft 1.21.1's RegistryWrapper (net.minecraft.registry.RegistryWrapper, intermediary class_7225).
package net.minecraft;

import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225 {
    /** Impl: read access to one registry's entries and tags. */
    interface class_7226<T> extends class_7871<T>, class_7876<T>, class_7225 {
        class_5321<? extends class_2378<? extends T>> method_46765();  // getRegistryKey

        Stream<class_6880.class_6883<T>> method_42017();  // streamEntries

        Stream<class_6885.class_6888<T>> method_42020();  // streamTags

        default Stream<class_5321<T>> method_42016() {  // streamKeys
            return method_42017().map(class_6880.class_6883::method_40237);
        }

        default Stream<class_6862<T>> method_42019() {  // streamTagKeys
            return method_42020().map(class_6885.class_6888::method_40251);
        }
    }

    /** WrapperLookup: finds the wrapper of each registry by its key. */
    interface class_7874 {
        <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryRef);  // getOptionalWrapper

        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef) {  // getWrapperOrThrow
            return this.<T>method_46759(registryRef).orElseThrow(() -> new IllegalStateException("Registry " + registryRef.method_29177() + " not found"));
        }

        default <V> class_6903<V> method_57093(DynamicOps<V> delegate) {  // getOps
            return class_6903.method_46632(delegate, this);
        }
    }
}
