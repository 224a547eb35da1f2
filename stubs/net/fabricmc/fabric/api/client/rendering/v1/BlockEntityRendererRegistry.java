// Stand-in for Fabric API's BlockEntityRendererRegistry: the renderer factory of each block entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

/** Block entity renderer factories by block entity type. */
public final class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    private BlockEntityRendererRegistry() {}

    public static synchronized <E extends class_2586> void register(class_2591<? extends E> blockEntityType,
            class_5614<? super E> blockEntityRendererFactory) {
        FACTORIES.put(blockEntityType, blockEntityRendererFactory);
    }

    /** Every registration, in order. */
    public static synchronized Map<class_2591<?>, class_5614<?>> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(FACTORIES));
    }
}
