// Stand-in for Minecraft 1.21.1's RenderLayers (net.minecraft.client.render.RenderLayers, intermediary class_4696).
package net.minecraft;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** Which render layer draws each block (solid unless set; NeoForge adds setRenderLayer) and each item stack. */
public class class_4696 {
    private static final Map<class_2248, class_1921> BLOCKS = new ConcurrentHashMap<>();
    private static final class_2960 BLOCK_ATLAS = class_2960.method_60656("textures/atlas/blocks.png");
    private static final class_1921 ITEM_TRANSLUCENT = class_1921.of("item_entity_translucent_cull", BLOCK_ATLAS);
    private static final class_1921 ENTITY_CUTOUT = class_1921.method_23576(BLOCK_ATLAS);

    /**
     * The layer an item stack is drawn in: a block item whose block is drawn translucent, and any other item, in the
     * translucent item layer; other block items in the cutout entity layer.
     */
    public static class_1921 method_23678(class_1799 stack, boolean direct) {  // getItemLayer
        if (stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() != null) {
            class_1921 blockLayer = BLOCKS.getOrDefault(blockItem.method_7711(), class_1921.method_23577());
            return blockLayer == class_1921.method_23583() ? ITEM_TRANSLUCENT : ENTITY_CUTOUT;
        }
        return ITEM_TRANSLUCENT;
    }

    /** Sets the chunk render layer of a block (NeoForge). */
    public static void setRenderLayer(class_2248 block, class_1921 type) {
        BLOCKS.put(Objects.requireNonNull(block, "block"), Objects.requireNonNull(type, "type"));
    }
}
