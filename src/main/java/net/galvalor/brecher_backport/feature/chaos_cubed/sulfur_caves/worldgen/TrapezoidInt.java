package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_5819;
import net.minecraft.class_6017;
import net.minecraft.class_6018;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesContent;

/**
 * The "trapezoid" int provider: values from min to max, all values of the middle plateau equally
 * likely and the chance falling off linearly towards both ends. A plateau of 0 is a triangle
 * (-7..7 peaks at 0); a plateau of max - min is uniform. It draws the sum of two uniform ints whose
 * widths differ by the plateau.
 */
public final class TrapezoidInt extends class_6017 {
    public static final MapCodec<TrapezoidInt> MAP_CODEC = RecordCodecBuilder.<TrapezoidInt>mapCodec(instance -> instance.group(
                    Codec.INT.fieldOf("min").forGetter(provider -> provider.min),
                    Codec.INT.fieldOf("max").forGetter(provider -> provider.max),
                    Codec.INT.fieldOf("plateau").forGetter(provider -> provider.plateau))
            .apply(instance, TrapezoidInt::new))
            .validate(provider -> provider.max < provider.min
                    ? DataResult.error(() -> "Max must be at least min, min_inclusive: " + provider.min
                            + ", max_inclusive: " + provider.max)
                    : provider.plateau < 0 || provider.plateau > provider.max - provider.min
                            ? DataResult.error(() -> "Plateau must lie between 0 and max - min: " + provider.plateau)
                            : DataResult.success(provider));

    private final int min;
    private final int max;
    private final int plateau;

    public TrapezoidInt(int min, int max, int plateau) {
        this.min = min;
        this.max = max;
        this.plateau = plateau;
    }

    @Override
    public int method_35008(class_5819 random) {
        int range = this.max - this.min;
        // The wider part spans (range + plateau) / 2 and the narrower one the rest, so their sum
        // covers exactly min..max.
        int wide = (range + this.plateau) / 2;
        int narrow = range - wide;
        return this.min + random.method_43048(wide + 1) + random.method_43048(narrow + 1);
    }

    @Override
    public int method_35009() {
        return this.min;
    }

    @Override
    public int method_35011() {
        return this.max;
    }

    /** The registered type; the registrar fills its holder before any provider is decoded. */
    public class_6018<?> method_35012() {
        return (class_6018<?>) SulfurCavesContent.TRAPEZOID_INT_PROVIDER.get();
    }

    @Override
    public String toString() {
        return "trapezoid[" + this.min + "-" + this.max + ", plateau " + this.plateau + "]";
    }
}
