// Stand-in for Fabric API's ColorProviderRegistry: tint providers of blocks and items.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

/** Tint providers by block (class_322) or item (class_326). */
public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>();
    public static final ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistry<>();

    private final Map<T, P> providers = new LinkedHashMap<>();

    private ColorProviderRegistry() {}

    /** Sets the provider of each object. */
    @SafeVarargs
    public final synchronized void register(P provider, T... objects) {
        for (T object : objects) {
            providers.put(object, provider);
        }
    }

    /** The provider of an object, or null. */
    public synchronized P get(T object) {
        return providers.get(object);
    }

    /** Every registration, in order. */
    public synchronized Map<T, P> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(providers));
    }
}
