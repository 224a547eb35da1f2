// Stand-in for NeoForge's DeferredHolder: an entry of a DeferredRegister, filled once registered.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/** A registry entry that exists once its registry's RegisterEvent has run. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final class_5321<? extends class_2378<R>> registryKey;
    private final class_2960 id;
    private T value;

    protected DeferredHolder(class_5321<? extends class_2378<R>> registryKey, class_2960 id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public class_5321<? extends class_2378<R>> getRegistryKey() {
        return registryKey;
    }

    /** The registered value; throws before registration. */
    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Trying to access unbound value: " + id);
    }

    void bind(T registered) {
        value = registered;
    }
}
