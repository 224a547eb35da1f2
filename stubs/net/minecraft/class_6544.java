// Stand-in for Minecraft 1.21.1's MultiNoiseUtil (net.minecraft.world.biome.source.util.MultiNoiseUtil, intermediary class_6544).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.List;

/** Climate parameters: ranges, points, hypercubes and the nearest-entry lookup. */
public class class_6544 {
    public static class_6544.class_6553 method_38116(float temperature, float humidity, float continentalness,
            float erosion, float depth, float weirdness) {  // createNoiseValuePoint
        return new class_6553(method_38665(temperature), method_38665(humidity), method_38665(continentalness),
                method_38665(erosion), method_38665(depth), method_38665(weirdness));
    }

    /** A climate value as the fixed-point long the lookups use. */
    public static long method_38665(float value) {  // toLong
        return (long) (value * 10000.0F);
    }

    /** A box in the six climate axes, with an offset added to the distance. */
    public record class_4762(class_6544.class_6546 comp_105, class_6544.class_6546 comp_106, class_6544.class_6546 comp_107,
            class_6544.class_6546 comp_108, class_6544.class_6546 comp_109, class_6544.class_6546 comp_110, long comp_111) {
        // temperature, humidity, continentalness, erosion, depth, weirdness, offset

        /** The squared distance of a point to this box (0 inside it), plus the squared offset. */
        long squaredDistance(class_6544.class_6553 point) {
            return square(comp_105.distance(point.temperatureNoise())) + square(comp_106.distance(point.humidityNoise()))
                    + square(comp_107.distance(point.continentalnessNoise())) + square(comp_108.distance(point.erosionNoise()))
                    + square(comp_109.distance(point.depth())) + square(comp_110.distance(point.weirdnessNoise()))
                    + square(comp_111);
        }

        private static long square(long value) {
            return value * value;
        }
    }

    /** A range of one climate axis. */
    public record class_6546(long comp_103, long comp_104) {  // min, max
        public static class_6544.class_6546 method_38120(float value) {  // of
            return method_38121(value, value);
        }

        public static class_6544.class_6546 method_38121(float min, float max) {  // of
            if (min > max) {
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            }
            return new class_6546(method_38665(min), method_38665(max));
        }

        /** How far a value lies outside this range (0 inside it). */
        long distance(long value) {
            long above = value - comp_104;
            long below = comp_103 - value;
            return above > 0 ? above : Math.max(below, 0);
        }
    }

    /** Climate boxes with their values; answers the value of the box nearest a point. */
    public static class class_6547<T> {
        private final List<Pair<class_6544.class_4762, T>> entries;

        public class_6547(List<Pair<class_6544.class_4762, T>> entries) {
            if (entries.isEmpty()) {
                throw new IllegalArgumentException("Need at least one value to look up");
            }
            this.entries = entries;
        }

        public List<Pair<class_6544.class_4762, T>> method_38128() {  // getEntries
            return entries;
        }

        /** The value of the nearest box; the first listed wins a tie. */
        public T method_39529(class_6544.class_6553 point) {  // get
            Pair<class_6544.class_4762, T> best = null;
            long bestDistance = Long.MAX_VALUE;
            for (Pair<class_6544.class_4762, T> entry : entries) {
                long distance = entry.getFirst().squaredDistance(point);
                if (distance < bestDistance) {
                    best = entry;
                    bestDistance = distance;
                }
            }
            return best.getSecond();
        }
    }

    /** The six climate density functions of a dimension, and the spawn target. */
    public record class_6552(class_6910 temperature, class_6910 humidity, class_6910 continentalness, class_6910 erosion,
            class_6910 depth, class_6910 weirdness, List<class_6544.class_4762> spawnTarget) {
        /** The climate point at a block position. */
        public class_6544.class_6553 method_40444(int x, int y, int z) {  // sample
            class_6910.class_6912 pos = new BlockNoisePos(x, y, z);
            return new class_6553(method_38665((float) temperature.method_40464(pos)),
                    method_38665((float) humidity.method_40464(pos)), method_38665((float) continentalness.method_40464(pos)),
                    method_38665((float) erosion.method_40464(pos)), method_38665((float) depth.method_40464(pos)),
                    method_38665((float) weirdness.method_40464(pos)));
        }
    }

    /** A climate point: one fixed-point value per axis. */
    public record class_6553(long temperatureNoise, long humidityNoise, long continentalnessNoise, long erosionNoise,
            long depth, long weirdnessNoise) {
    }

    /** A block position handed to the climate functions. */
    private record BlockNoisePos(int x, int y, int z) implements class_6910.class_6912 {
    }
}
