// Stand-in for Fabric API's ColorProviderRegistry: tint providers of blocks and items.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Tint providers by block or item. The provider types stand for the game's BlockColorProvider
 * (class_322) and ItemColorProvider (class_326), which the Minecraft stand-in does not have.
 */
public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_2248, BlockColorProvider> BLOCK = new ColorProviderRegistry<>();
    public static final ColorProviderRegistry<class_1935, ItemColorProvider> ITEM = new ColorProviderRegistry<>();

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

    /** The tint of a block (class_322). */
    @FunctionalInterface
    public interface BlockColorProvider {
        int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);
    }

    /** The tint of an item stack (class_326). */
    @FunctionalInterface
    public interface ItemColorProvider {
        int method_1704(class_1799 stack, int tintIndex);
    }
}
