// Stand-in for Minecraft 1.21.1's GlobalPos (net.minecraft.util.math.GlobalPos, intermediary class_4208).
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {  // dimension, pos
    public static final Codec<class_4208> field_25066 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
            class_5321.method_39154(class_7924.field_41223).fieldOf("dimension").forGetter(class_4208::comp_2207),
            class_2338.field_25064.fieldOf("pos").forGetter(class_4208::comp_2208)
    ).apply(instance, class_4208::new));  // CODEC

    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) { return new class_4208(dimension, pos); }  // create
}
