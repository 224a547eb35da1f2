// Stand-in for Minecraft 1.21.1's BlockStateProvider (net.minecraft.world.gen.stateprovider.BlockStateProvider, intermediary class_4651).
package net.minecraft;

import com.mojang.serialization.Codec;

/** Chooses a block state for a position. */
public abstract class class_4651 {
    /** Reads and writes a provider as {"type": id of its kind, ...the kind's fields}. */
    public static final Codec<class_4651> field_24937 = class_4662.registry(class_7924.field_41257).method_39673()
            .dispatch("type", class_4651::method_28862, class_4652::codec);  // TYPE_CODEC

    static {
        // The vanilla provider kinds register themselves when their class loads; a provider is read by its kind's id.
        try {
            java.lang.invoke.MethodHandles.lookup().ensureInitialized(class_4652.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract class_2680 method_23455(class_5819 random, class_2338 pos);  // get

    protected abstract class_4652<?> method_28862();  // getType

    /** Always the block's default state. */
    public static class_4651 method_38432(class_2248 block) {  // of
        return method_38433(block.method_9564());
    }

    /** Always the given state. */
    public static class_4651 method_38433(class_2680 state) {  // of
        return new class_4656(state);
    }
}
