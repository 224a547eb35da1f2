// Stand-in for Fabric API's BuiltinItemRendererRegistry: code renderers for items drawn without a baked model.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/** Item renderers by item; an item has at most one. */
public final class BuiltinItemRendererRegistry {
    public static final BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistry();

    private final Map<class_1792, DynamicItemRenderer> renderers = new LinkedHashMap<>();

    private BuiltinItemRendererRegistry() {}

    /** Sets the renderer of an item; an item may get one renderer only. */
    public synchronized void register(class_1935 item, DynamicItemRenderer renderer) {
        class_1792 key = item.method_8389();
        if (renderers.putIfAbsent(key, renderer) != null) {
            throw new IllegalArgumentException("Item " + key + " already has a builtin renderer!");
        }
    }

    /** The renderer of an item, or null. */
    public synchronized DynamicItemRenderer get(class_1935 item) {
        return renderers.get(item.method_8389());
    }

    /** Every registration, in order. */
    public synchronized Map<class_1792, DynamicItemRenderer> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(renderers));
    }

    /** Draws an item stack. */
    @FunctionalInterface
    public interface DynamicItemRenderer {
        void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers,
                int light, int overlay);
    }
}
