// Stand-in for Fabric API's BlockRenderLayerMap: the render layer each block is drawn in.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

/** Render layers of blocks that don't use the solid layer. */
public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    private final Map<class_2248, class_1921> blockLayers = new LinkedHashMap<>();

    private BlockRenderLayerMap() {}

    /** Draws {@code block} in {@code renderLayer}. */
    public synchronized void putBlock(class_2248 block, class_1921 renderLayer) {
        blockLayers.put(block, renderLayer);
    }

    /** Every block's layer, in registration order. */
    public synchronized Map<class_2248, class_1921> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(blockLayers));
    }
}
