// Stand-in for Minecraft 1.21.1's SimpleBlockStateProvider (net.minecraft.world.gen.stateprovider.SimpleBlockStateProvider, intermediary class_4656).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

/** Always gives one block state: {"state": the state}. */
public class class_4656 extends class_4651 {
    /** The block state codec, read when used (the block state class sets it up). */
    private static final Codec<class_2680> STATE = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_2680 input, DynamicOps<T> ops, T prefix) {
            return class_2680.field_24734 == null ? DataResult.error(() -> "No block state codec")
                    : class_2680.field_24734.encode(input, ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<class_2680, T>> decode(DynamicOps<T> ops, T input) {
            return class_2680.field_24734 == null ? DataResult.error(() -> "No block state codec")
                    : class_2680.field_24734.decode(ops, input);
        }
    };
    public static final MapCodec<class_4656> field_24945 = STATE.fieldOf("state").xmap(class_4656::new, p -> p.state);  // CODEC

    private final class_2680 state;

    protected class_4656(class_2680 state) {
        this.state = state;
    }

    @Override
    protected class_4652<?> method_28862() {  // getType
        return class_4652.field_21305;
    }

    @Override
    public class_2680 method_23455(class_5819 random, class_2338 pos) {  // get
        return state;
    }
}
