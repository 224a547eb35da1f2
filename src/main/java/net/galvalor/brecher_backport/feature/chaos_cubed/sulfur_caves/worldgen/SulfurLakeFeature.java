package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_4651;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6646;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SulfurSpikeBlock;

/**
 * A lake centred on its origin: the vanilla lake's blob of overlapping ellipsoids in a 16 x 8 x 16
 * box, but with the box reaching from -8 to 7 around the origin on x and z (and -4 to 3 on y)
 * instead of starting at the origin's corner. Below the origin's level the blob fills with the
 * configured fluid, above it with cave air; the configured predicates say where it may go and
 * what it may overwrite.
 *
 * <p>Every check runs before the first block is written, so a refused lake leaves the world as it
 * was. Besides the predicates and the vanilla wall checks, a sulfur spike anywhere in the lake or
 * its wall refuses the whole lake: carving it would leave spikes hanging from nothing or standing
 * in the pool.</p>
 */
public final class SulfurLakeFeature extends class_3031<SulfurLakeFeature.Configuration> {
    private static final int SIZE_XZ = 16;
    private static final int SIZE_Y = 8;
    /** Layers from here up are above the waterline and become air. */
    private static final int WATERLINE = 4;

    public SulfurLakeFeature() {
        super(Configuration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<Configuration> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        Configuration config = context.method_33656();
        class_2338 origin = context.method_33655();
        if (origin.method_10264() - WATERLINE <= level.method_31607()) {
            return false;
        }
        class_2338 corner = origin.method_10069(-SIZE_XZ / 2, -WATERLINE, -SIZE_XZ / 2);
        boolean[] lake = shape(random);

        // First pass: decide. Nothing below writes until every cell has passed.
        for (int x = 0; x < SIZE_XZ; x++) {
            for (int z = 0; z < SIZE_XZ; z++) {
                for (int y = 0; y < SIZE_Y; y++) {
                    boolean inside = lake[index(x, z, y)];
                    if (!inside && !isWall(lake, x, z, y)) {
                        continue;
                    }
                    class_2338 pos = corner.method_10069(x, y, z);
                    class_2680 state = level.method_8320(pos);
                    if (state.method_26204() instanceof SulfurSpikeBlock) {
                        return false;
                    }
                    if (inside) {
                        if (!config.placement().test(level, pos)) {
                            return false;
                        }
                    } else if (y >= WATERLINE ? !state.method_26227().method_15769()
                            : !state.method_26234(level, pos)) {
                        // Above the waterline the wall may not be liquid, below it the wall must
                        // be a full block so the fluid cannot spill.
                        return false;
                    }
                }
            }
        }

        class_2680 fluid = config.fluid().method_23455(random, corner);
        for (int x = 0; x < SIZE_XZ; x++) {
            for (int z = 0; z < SIZE_XZ; z++) {
                for (int y = 0; y < SIZE_Y; y++) {
                    if (!lake[index(x, z, y)]) {
                        continue;
                    }
                    class_2338 pos = corner.method_10069(x, y, z);
                    if (!config.replaceable().test(level, pos)) {
                        continue;
                    }
                    boolean aboveWater = y >= WATERLINE;
                    level.method_8652(pos, aboveWater ? class_2246.field_10543.method_9564() : fluid, 2);
                    if (aboveWater) {
                        level.method_39279(pos, class_2246.field_10543, 0);
                        this.method_37256(level, pos);
                    }
                }
            }
        }

        class_2680 barrier = config.barrier().method_23455(random, corner);
        if (!barrier.method_26215()) {
            for (int x = 0; x < SIZE_XZ; x++) {
                for (int z = 0; z < SIZE_XZ; z++) {
                    for (int y = 0; y < SIZE_Y; y++) {
                        // Above the waterline only about half of the wall is lined.
                        if (!isWall(lake, x, z, y) || y >= WATERLINE && random.method_43048(2) == 0) {
                            continue;
                        }
                        class_2338 pos = corner.method_10069(x, y, z);
                        if (level.method_8320(pos).method_26234(level, pos) && config.replaceable().test(level, pos)) {
                            level.method_8652(pos, barrier, 2);
                            this.method_37256(level, pos);
                        }
                    }
                }
            }
        }
        return true;
    }

    /** Four to seven overlapping ellipsoids, each kept one block inside the box. */
    private static boolean[] shape(class_5819 random) {
        boolean[] lake = new boolean[SIZE_XZ * SIZE_XZ * SIZE_Y];
        int blobs = random.method_43048(4) + 4;
        for (int blob = 0; blob < blobs; blob++) {
            double sizeX = random.method_43058() * 6.0 + 3.0;
            double sizeY = random.method_43058() * 4.0 + 2.0;
            double sizeZ = random.method_43058() * 6.0 + 3.0;
            double centerX = random.method_43058() * (16.0 - sizeX - 2.0) + 1.0 + sizeX / 2.0;
            double centerY = random.method_43058() * (8.0 - sizeY - 4.0) + 2.0 + sizeY / 2.0;
            double centerZ = random.method_43058() * (16.0 - sizeZ - 2.0) + 1.0 + sizeZ / 2.0;
            for (int x = 1; x < SIZE_XZ - 1; x++) {
                for (int z = 1; z < SIZE_XZ - 1; z++) {
                    for (int y = 1; y < SIZE_Y - 1; y++) {
                        double dx = (x - centerX) / (sizeX / 2.0);
                        double dy = (y - centerY) / (sizeY / 2.0);
                        double dz = (z - centerZ) / (sizeZ / 2.0);
                        if (dx * dx + dy * dy + dz * dz < 1.0) {
                            lake[index(x, z, y)] = true;
                        }
                    }
                }
            }
        }
        return lake;
    }

    /** A cell outside the lake that touches it on one of its six faces. */
    private static boolean isWall(boolean[] lake, int x, int z, int y) {
        return !lake[index(x, z, y)]
                && (x < SIZE_XZ - 1 && lake[index(x + 1, z, y)] || x > 0 && lake[index(x - 1, z, y)]
                || z < SIZE_XZ - 1 && lake[index(x, z + 1, y)] || z > 0 && lake[index(x, z - 1, y)]
                || y < SIZE_Y - 1 && lake[index(x, z, y + 1)] || y > 0 && lake[index(x, z, y - 1)]);
    }

    private static int index(int x, int z, int y) {
        return (x * SIZE_XZ + z) * SIZE_Y + y;
    }

    /**
     * The lake's fluid and wall lining, where it may be placed (every cell it carves must pass
     * {@code placement}) and which blocks it overwrites ({@code replaceable}); a cell that fails
     * {@code replaceable} is left as it is.
     */
    public record Configuration(class_4651 fluid, class_4651 barrier, class_6646 placement, class_6646 replaceable)
            implements class_3037 {
        public static final Codec<Configuration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_4651.field_24937.fieldOf("fluid").forGetter(Configuration::fluid),
                class_4651.field_24937.fieldOf("barrier").forGetter(Configuration::barrier),
                class_6646.field_35054.fieldOf("placement").forGetter(Configuration::placement),
                class_6646.field_35054.fieldOf("replaceable").forGetter(Configuration::replaceable))
                .apply(instance, Configuration::new));
    }
}
