// Stand-in for Minecraft 1.21.1's DoublePerlinNoiseSampler (net.minecraft.util.math.noise.DoublePerlinNoiseSampler, intermediary class_5216).
package net.minecraft;

import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;
import java.util.List;

/**
 * Smooth noise: two octave stacks of gradient noise, summed with the configured amplitudes.
 * The stand-in's gradient noise is its own (seeded from the random), not the game's table.
 */
public class class_5216 {
    private final class_5487 parameters;
    private final long seed;

    public class_5216(class_5819 random, class_5216.class_5487 parameters, boolean legacy) {
        this.parameters = parameters;
        this.seed = random.method_43055();
    }

    public double method_27406(double x, double y, double z) {  // sample
        double sum = 0.0;
        double frequency = Math.pow(2.0, parameters.comp_516());
        double amplitude = 1.0;
        for (int i = 0; i < parameters.comp_517().size(); i++) {
            double a = parameters.comp_517().getDouble(i);
            if (a != 0.0) {
                // Here each octave adds the plain mean of the two stacks, with no further scaling;
                // the game's sampler multiplies the summed pair by a factor worked out from the
                // number of octaves.
                sum += a * amplitude * (gradient(x * frequency, y * frequency, z * frequency, seed + i)
                        + gradient(x * frequency * 1.0181268882175227, y * frequency * 1.0181268882175227, z * frequency * 1.0181268882175227, seed + 31 * i + 7)) / 2.0;
            }
            frequency *= 2.0;
            amplitude /= 2.0;
        }
        return sum;
    }

    private static double gradient(double x, double y, double z, long seed) {
        int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
        double fx = x - x0, fy = y - y0, fz = z - z0;
        double u = fade(fx), v = fade(fy), w = fade(fz);
        double result = 0.0;
        for (int dx = 0; dx <= 1; dx++) {
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = 0; dz <= 1; dz++) {
                    long h = hash(x0 + dx, y0 + dy, z0 + dz, seed);
                    double gx = ((h & 0xFF) / 127.5) - 1.0, gy = (((h >> 8) & 0xFF) / 127.5) - 1.0, gz = (((h >> 16) & 0xFF) / 127.5) - 1.0;
                    double dot = gx * (fx - dx) + gy * (fy - dy) + gz * (fz - dz);
                    result += dot * (dx == 0 ? 1 - u : u) * (dy == 0 ? 1 - v : v) * (dz == 0 ? 1 - w : w);
                }
            }
        }
        return result;
    }

    private static double fade(double t) { return t * t * t * (t * (t * 6 - 15) + 10); }

    private static long hash(int x, int y, int z, long seed) {
        long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (y * 0xC2B2AE3D27D4EB4FL) ^ (z * 0x165667B19E3779F9L);
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        return h;
    }

    /** NoiseParameters: the first octave and each octave's amplitude. */
    public record class_5487(int comp_516, DoubleList comp_517) {  // firstOctave, amplitudes
        public static final Codec<class_5487> field_35424 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("firstOctave").forGetter(class_5487::comp_516),
                Codec.DOUBLE.listOf().fieldOf("amplitudes").forGetter(p -> p.comp_517())
        ).apply(i, class_5487::new));  // CODEC

        public class_5487(int firstOctave, List<Double> amplitudes) {
            this(firstOctave, (DoubleList) new DoubleArrayList(amplitudes));
        }

        public class_5487(int firstOctave, double firstAmplitude, double... amplitudes) {
            this(firstOctave, doubles(firstAmplitude, amplitudes));
        }

        private static DoubleList doubles(double first, double[] rest) {
            DoubleArrayList list = new DoubleArrayList();
            list.add(first);
            list.addElements(list.size(), rest);
            return list;
        }
    }
}
