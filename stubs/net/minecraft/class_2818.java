// Stand-in for Minecraft 1.21.1's WorldChunk (net.minecraft.world.chunk.WorldChunk, intermediary class_2818).
package net.minecraft;

import java.util.Map;

/** A chunk of a live level; its blocks and block entities are the level's. */
public class class_2818 extends class_2791 {
    private final class_1937 world;

    public class_2818(class_1937 world, class_1923 pos) {
        super(pos, world);
        this.world = world;
    }

    public class_1937 method_12200() { return world; }  // getWorld

    @Override
    public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }  // getBlockState

    @Override
    public class_3610 method_8316(class_2338 pos) { return world.method_8316(pos); }  // getFluidState

    @Override
    public class_2586 method_8321(class_2338 pos) { return world.method_8321(pos); }  // getBlockEntity

    @Override
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {  // setBlockState
        class_2680 old = world.method_8320(pos);
        return world.method_8652(pos, state, moved ? 67 : 3) ? old : null;
    }

    /** The block entities in this chunk, by position. */
    public Map<class_2338, class_2586> method_12214() {  // getBlockEntities
        return world.blockEntitiesIn(pos);
    }

    public void method_12216(class_2586 blockEntity) {  // addBlockEntity
        world.method_8438(blockEntity);
    }

    public void method_12206() {  // loadEntities
    }

    public void method_20530(long time) {  // disableTickSchedulers
    }
}
