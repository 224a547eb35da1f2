// Stand-in for Minecraft 1.21.1's GlobalPos (net.minecraft.util.math.GlobalPos, intermediary class_4208).
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {  // dimension, pos
    public static final Codec<class_4208> field_25066 = null;  // CODEC: no job reads one

    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) { return new class_4208(dimension, pos); }  // create
}
