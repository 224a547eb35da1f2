// Stand-in for Minecraft 1.21.1's FoliagePlacerType (net.minecraft.world.gen.foliage.FoliagePlacerType, intermediary class_4648).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A registered kind of foliage placer; holds the codec of its kind. */
public class class_4648<P extends class_4647> {
    private final MapCodec<P> codec;

    public class_4648(MapCodec<P> codec) {
        this.codec = codec;
    }

    /** The codec of this kind. */
    MapCodec<P> codec() {
        return codec;
    }
}
