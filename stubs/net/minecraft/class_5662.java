// Stand-in for Minecraft 1.21.1's UniformLootNumberProvider (net.minecraft.loot.provider.number.UniformLootNumberProvider, intermediary class_5662).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A number drawn evenly between two bounds. */
public record class_5662(class_5658 min, class_5658 max) implements class_5658 {
    /**
     * Bounds read and write only plain numbers here; the game's codec takes any loot number for
     * min and max.
     */
    private static final Codec<class_5658> BOUND = Codec.FLOAT.xmap(class_44::new, bound -> bound.method_32454(null));
    static final MapCodec<class_5662> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            BOUND.fieldOf("min").forGetter(class_5662::min),
            BOUND.fieldOf("max").forGetter(class_5662::max)
    ).apply(i, class_5662::new));

    @Override
    public float method_32454(class_47 context) {
        float lo = min.method_32454(context);
        float hi = max.method_32454(context);
        return lo >= hi ? lo : lo + context.method_294().method_43057() * (hi - lo);
    }

    @Override
    public int method_366(class_47 context) {
        int lo = min.method_366(context);
        int hi = max.method_366(context);
        return lo >= hi ? lo : lo + context.method_294().method_43048(hi - lo + 1);
    }

    public static class_5662 method_32462(float min, float max) { return new class_5662(new class_44(min), new class_44(max)); }  // create
}
