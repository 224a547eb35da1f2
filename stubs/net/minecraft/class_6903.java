// Stand-in for Minecraft 1.21.1's RegistryOps (net.minecraft.registry.RegistryOps, intermediary class_6903).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Lifecycle;
import java.util.Optional;
import java.util.stream.Stream;

/** Dynamic ops that also know the registries, so codecs can look entries up while they read. */
public class class_6903<T> implements DynamicOps<T> {
    protected final DynamicOps<T> delegate;
    private final class_6903.class_7863 registryInfoGetter;

    public class_6903(DynamicOps<T> delegate, class_6903.class_7863 registryInfoGetter) {
        this.delegate = delegate;
        this.registryInfoGetter = registryInfoGetter;
    }

    public static <T> class_6903<T> method_40414(DynamicOps<T> delegate, class_6903.class_7863 getter) {  // of
        return new class_6903<>(delegate, getter);
    }

    public static <T> class_6903<T> method_46632(DynamicOps<T> delegate, class_7225.class_7874 lookup) {  // of
        return new class_6903<>(delegate, new class_7863() {
            @Override
            public <E> Optional<class_7862<E>> method_46623(class_5321<? extends class_2378<? extends E>> key) {
                return lookup.<E>method_46759(key).map(w -> new class_7862<>(w, w, Lifecycle.stable()));
            }
        });
    }

    public <E> Optional<class_7876<E>> method_46628(class_5321<? extends class_2378<? extends E>> key) {  // getOwner
        return registryInfoGetter.<E>method_46623(key).map(class_7862::comp_1131);
    }

    public <E> Optional<class_7871<E>> method_46634(class_5321<? extends class_2378<? extends E>> key) {  // getEntryLookup
        return registryInfoGetter.<E>method_46623(key).map(class_7862::comp_1132);
    }

    /**
     * Unlike the game's RegistryOps, which extends ForwardingDynamicOps and forwards every call,
     * only the overridden calls below reach the delegate here; other DynamicOps default methods,
     * such as compressMaps, run as DynamicOps itself defines them.
     */
    @Override
    public T empty() { return delegate.empty(); }

    @Override
    public T createNumeric(Number value) { return delegate.createNumeric(value); }

    @Override
    public T createString(String value) { return delegate.createString(value); }

    @Override
    public T createBoolean(boolean value) { return delegate.createBoolean(value); }

    @Override
    public T createList(Stream<T> values) { return delegate.createList(values); }

    @Override
    public T createMap(Stream<Pair<T, T>> entries) { return delegate.createMap(entries); }

    @Override
    public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }

    @Override
    public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }

    @Override
    public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }

    @Override
    public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }

    @Override
    public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, T input) { return delegate.convertTo(outOps, input); }

    /** RegistryInfo: owner, lookup and lifecycle of one registry. */
    public record class_7862<T>(class_7876<T> comp_1131, class_7871<T> comp_1132, Lifecycle comp_1133) {  // owner, entryLookup, elementsLifecycle
    }

    /** RegistryInfoGetter. */
    public interface class_7863 {
        <T> Optional<class_6903.class_7862<T>> method_46623(class_5321<? extends class_2378<? extends T>> registryRef);  // getRegistryInfo
    }
}
