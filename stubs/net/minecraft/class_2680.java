// Stand-in for Minecraft 1.21.1's BlockState (net.minecraft.block.BlockState, intermediary class_2680).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

public class class_2680 extends class_4970.class_4971 {
    public static com.mojang.serialization.Codec<class_2680> field_24734;  // CODEC

    public class_2680(class_2248 block, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, com.mojang.serialization.MapCodec<class_2680> codec) {
        super(block, entries, codec);
    }

    @Override
    protected class_2680 method_26233() { return this; }  // asBlockState
}
