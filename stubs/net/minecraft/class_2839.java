// Stand-in for Minecraft 1.21.1's ProtoChunk (net.minecraft.world.chunk.ProtoChunk, intermediary class_2839).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A chunk not (yet) part of a level: it keeps its own blocks. */
public class class_2839 extends class_2791 {
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_2839(class_1923 pos, class_2843 upgradeData, class_5539 world, class_2378<class_1959> biomeRegistry,
            class_6749 blendingData) {
        super(pos, world);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {  // getBlockState
        class_2680 state = blockStates.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }  // getFluidState

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }  // getBlockEntity

    @Override
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {  // setBlockState
        class_2680 old = method_8320(pos);
        blockStates.put(pos.method_10062(), state);
        return old;
    }
}
