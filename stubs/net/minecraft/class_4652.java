// Stand-in for Minecraft 1.21.1's BlockStateProviderType (net.minecraft.world.gen.stateprovider.BlockStateProviderType, intermediary class_4652).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A registered kind of block state provider; holds the codec of its kind. */
public class class_4652<P extends class_4651> {
    public static final class_4652<class_4656> field_21305 = register("simple_state_provider", class_4656.field_24945);  // SIMPLE_STATE_PROVIDER

    private final MapCodec<P> codec;

    public class_4652(MapCodec<P> codec) {
        this.codec = codec;
    }

    private static <P extends class_4651> class_4652<P> register(String id, MapCodec<P> codec) {
        return class_2378.method_10226(class_4662.registry(class_7924.field_41257), id, new class_4652<>(codec));
    }

    /** The codec of this kind. */
    MapCodec<P> codec() {
        return codec;
    }
}
