// Stand-in for Minecraft 1.21.1's SimpleDefaultedRegistry (net.minecraft.registry.SimpleDefaultedRegistry, intermediary class_2348).
package net.minecraft;

import com.mojang.serialization.Lifecycle;
import java.util.Optional;

/** A registry that answers its default entry for unknown ids. */
public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    private final class_2960 defaultId;
    private class_6880.class_6883<T> defaultEntry;

    public class_2348(String defaultId, class_5321<? extends class_2378<T>> key, Lifecycle lifecycle, boolean intrusive) {
        super(key, lifecycle, intrusive);
        this.defaultId = class_2960.method_60654(defaultId);
    }

    @Override
    public class_6880.class_6883<T> method_10272(class_5321<T> key, T value, class_9248 info) {
        class_6880.class_6883<T> ref = super.method_10272(key, value, info);
        if (defaultId.equals(key.method_29177())) defaultEntry = ref;
        return ref;
    }

    @Override
    public class_2960 method_10137() { return defaultId; }  // getDefaultId

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id == null ? defaultId : id;
    }

    /**
     * Until the default id is registered, this gives null, method_10200 gives null and
     * method_10206 gives -1; Minecraft's versions dereference the unset default entry and throw.
     */
    @Override
    public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value == null && defaultEntry != null ? defaultEntry.comp_349() : value;
    }

    @Override
    public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(super.method_10223(id)); }

    @Override
    public T method_10200(int index) {
        T value = super.method_10200(index);
        return value == null && defaultEntry != null ? defaultEntry.comp_349() : value;
    }

    @Override
    public int method_10206(T value) {
        int id = super.method_10206(value);
        return id == -1 && defaultEntry != null ? super.method_10206(defaultEntry.comp_349()) : id;
    }
}
