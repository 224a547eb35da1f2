// Stand-in for Minecraft 1.21.1's TreeDecoratorType (net.minecraft.world.gen.treedecorator.TreeDecoratorType, intermediary class_4663).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A registered kind of tree decorator; holds the codec of its kind. */
public class class_4663<P extends class_4662> {
    private final MapCodec<P> codec;

    public class_4663(MapCodec<P> codec) {
        this.codec = codec;
    }

    /** The codec of this kind. */
    MapCodec<P> codec() {
        return codec;
    }
}
