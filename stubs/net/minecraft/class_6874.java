// Stand-in for Minecraft 1.21.1's StructurePlacement (net.minecraft.world.gen.chunk.placement.StructurePlacement, intermediary class_6874).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** Where the structures of a set may start; written with its kind under "type" (the stand-in knows random_spread). */
public abstract class class_6874 {
    public static final Codec<class_6874> field_37778 = Codec.STRING.dispatch("type",  // TYPE_CODEC
            placement -> placement.type(), class_6874::kind);

    /** The id of this placement's kind. */
    abstract String type();

    private static MapCodec<? extends class_6874> kind(String type) {
        return class_6872.CODEC;
    }
}
