// Stand-in for Minecraft 1.21.1's BlockStateProvider (net.minecraft.world.gen.stateprovider.BlockStateProvider, intermediary class_4651).
package net.minecraft;

/** Chooses a block state for a position. */
public abstract class class_4651 {
    public static com.mojang.serialization.Codec<class_4651> field_24937;  // TYPE_CODEC

    public abstract class_2680 method_23455(class_5819 random, class_2338 pos);  // get

    protected abstract class_4652<?> method_28862();  // getType

    /** Always the block's default state. */
    public static class_4651 method_38432(class_2248 block) {  // of
        return method_38433(block.method_9564());
    }

    /** Always the given state. */
    public static class_4651 method_38433(class_2680 state) {  // of
        return new class_4651() {
            @Override
            public class_2680 method_23455(class_5819 random, class_2338 pos) { return state; }

            @Override
            protected class_4652<?> method_28862() { return null; }
        };
    }
}
