// Stand-in for Minecraft 1.21.1's UniformIntProvider (net.minecraft.util.math.intprovider.UniformIntProvider, intermediary class_6019).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_6019 extends class_6017 {
    static final MapCodec<class_6019> MAP_CODEC = RecordCodecBuilder.<class_6019>mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("min_inclusive").forGetter(class_6019::method_35009),
            Codec.INT.fieldOf("max_inclusive").forGetter(class_6019::method_35011)
    ).apply(instance, class_6019::new)).flatXmap(class_6019::checkRange, class_6019::checkRange);
    private final int min;
    private final int max;

    public class_6019(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static class_6019 method_35017(int min, int max) { return new class_6019(min, max); }  // create

    @Override
    public int method_35008(class_5819 random) { return class_3532.method_15395(random, min, max); }

    @Override
    public int method_35009() { return min; }

    @Override
    public int method_35011() { return max; }

    private static DataResult<class_6019> checkRange(class_6019 provider) {
        return provider.max < provider.min
                ? DataResult.error(() -> "Max must be at least min, min_inclusive: " + provider.min + ", max_inclusive: " + provider.max)
                : DataResult.success(provider);
    }

    @Override
    public class_6018<?> method_35012() { return class_6017.UNIFORM; }

    @Override
    public String toString() { return "[" + min + "-" + max + "]"; }
}
