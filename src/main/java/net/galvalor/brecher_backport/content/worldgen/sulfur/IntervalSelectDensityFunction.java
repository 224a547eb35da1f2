package net.galvalor.brecher_backport.content.worldgen.sulfur;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_6910;
import net.minecraft.class_7243;

/**
 * The {@code interval_select} density function: samples {@code input}, and answers with the
 * function of the first interval holding that value (minimum inclusive, maximum exclusive), or
 * {@code fallback} when none does. A many-way {@code range_choice}, used to give sulfur caves
 * different noise in different bands.
 */
public record IntervalSelectDensityFunction(class_6910 input, List<Interval> intervals, class_6910 fallback)
        implements class_6910 {
    public static final MapCodec<IntervalSelectDensityFunction> DATA_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_6910.field_37059.fieldOf("input").forGetter(IntervalSelectDensityFunction::input),
            Interval.CODEC.listOf().fieldOf("intervals").forGetter(IntervalSelectDensityFunction::intervals),
            class_6910.field_37059.fieldOf("fallback").forGetter(IntervalSelectDensityFunction::fallback)
    ).apply(instance, IntervalSelectDensityFunction::new));

    private static final class_7243<IntervalSelectDensityFunction> CODEC_HOLDER = class_7243.method_42116(DATA_CODEC);

    /** Copied, so the intervals cannot change under a running generator. */
    public IntervalSelectDensityFunction {
        intervals = List.copyOf(intervals);
    }

    @Override
    public double method_40464(class_6910.class_6912 pos) {
        return select(input.method_40464(pos)).method_40464(pos);
    }

    @Override
    public void method_40470(double[] densities, class_6910.class_6911 applier) {
        // Each position may pick a different function, so every one is sampled on its own.
        applier.method_40478(densities, this);
    }

    @Override
    public class_6910 method_40469(class_6910.class_6915 visitor) {
        return visitor.method_40477(new IntervalSelectDensityFunction(input.method_40469(visitor),
                intervals.stream().map(interval -> interval.mapAll(visitor)).toList(), fallback.method_40469(visitor)));
    }

    /** The lowest value any of the selectable functions can give. */
    @Override
    public double method_40473() {
        double min = fallback.method_40473();
        for (Interval interval : intervals) {
            min = Math.min(min, interval.function().method_40473());
        }
        return min;
    }

    /** The highest value any of the selectable functions can give. */
    @Override
    public double method_40477() {
        double max = fallback.method_40477();
        for (Interval interval : intervals) {
            max = Math.max(max, interval.function().method_40477());
        }
        return max;
    }

    @Override
    public class_7243<? extends class_6910> method_41062() {
        return CODEC_HOLDER;
    }

    private class_6910 select(double value) {
        for (Interval interval : intervals) {
            if (value >= interval.minInclusive() && value < interval.maxExclusive()) {
                return interval.function();
            }
        }
        return fallback;
    }

    /** One band of input values and the function that answers inside it. */
    public record Interval(double minInclusive, double maxExclusive, class_6910 function) {
        static final Codec<Interval> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.DOUBLE.fieldOf("min_inclusive").forGetter(Interval::minInclusive),
                Codec.DOUBLE.fieldOf("max_exclusive").forGetter(Interval::maxExclusive),
                class_6910.field_37059.fieldOf("function").forGetter(Interval::function)
        ).apply(instance, Interval::new));

        Interval mapAll(class_6910.class_6915 visitor) {
            return new Interval(minInclusive, maxExclusive, function.method_40469(visitor));
        }
    }
}
