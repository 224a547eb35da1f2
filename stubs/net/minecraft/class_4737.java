// Stand-in for Minecraft 1.21.1's LightmapCoordinatesRetriever (net.minecraft.client.render.block.entity.LightmapCoordinatesRetriever, intermediary class_4737).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

/**
 * The light a paired block entity (a double chest) is drawn with: the brighter of the two halves' block light and
 * sky light; a single block entity keeps the light it is given.
 */
public class class_4737<S extends class_2586> implements class_4732.class_3923<S, Int2IntFunction> {
    @Override
    public Int2IntFunction method_24171(S first, S second) {  // getFromBoth
        return light -> {
            int firstLight = lightmapCoordinates(first);
            int secondLight = lightmapCoordinates(second);
            int block = Math.max((firstLight & 0xFFFF) >> 4, (secondLight & 0xFFFF) >> 4);
            int sky = Math.max(firstLight >>> 20 & 0xF, secondLight >>> 20 & 0xF);
            return block << 4 | sky << 20;
        };
    }

    @Override
    public Int2IntFunction method_24173(S single) {  // getFrom
        return light -> light;
    }

    @Override
    public Int2IntFunction method_24174() {  // getFallback
        return light -> light;
    }

    /** Block light in bits 4-7, sky light in bits 20-23, read from the block entity's world at its position. */
    private static int lightmapCoordinates(class_2586 blockEntity) {
        class_1937 world = blockEntity.method_10997();
        if (world == null) {
            return 0;
        }
        class_2338 pos = blockEntity.method_11016();
        return world.method_8314(class_1944.field_9282, pos) << 4 | world.method_8314(class_1944.field_9284, pos) << 20;
    }
}
