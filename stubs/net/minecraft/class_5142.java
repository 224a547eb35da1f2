// Stand-in for Minecraft 1.21.1's TrunkPlacerType (net.minecraft.world.gen.trunk.TrunkPlacerType, intermediary class_5142).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A registered kind of trunk placer; holds the codec of its kind. */
public class class_5142<P extends class_5141> {
    private final MapCodec<P> codec;

    public class_5142(MapCodec<P> codec) {
        this.codec = codec;
    }

    /** The codec of this kind. */
    MapCodec<P> codec() {
        return codec;
    }
}
