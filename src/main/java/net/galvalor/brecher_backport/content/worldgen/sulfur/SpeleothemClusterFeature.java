package net.galvalor.brecher_backport.content.worldgen.sulfur;

import com.mojang.serialization.Codec;

import java.util.OptionalInt;
import java.util.function.Predicate;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * The dripstone cluster, generalised: in every column of a random rectangle around the origin it
 * thickens floor and ceiling with the base block and grows a stalactite and a stalagmite of the
 * pointed block, taller towards the centre, sometimes meeting, sometimes over a small pool. It
 * draws from the random exactly as the dripstone cluster does, so the same seed gives the same
 * layout.
 */
public final class SpeleothemClusterFeature extends class_3031<SpeleothemClusterConfiguration> {
    public SpeleothemClusterFeature(Codec<SpeleothemClusterConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<SpeleothemClusterConfiguration> context) {
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        SpeleothemClusterConfiguration config = context.method_33656();
        class_5819 random = context.method_33654();
        if (!SpeleothemUtils.isEmptyOrWater(level, origin)) {
            return false;
        }
        // The draws happen in this order before any column; changing it changes every cluster.
        int height = config.height().method_35008(random);
        float wetness = config.wetness().method_33920(random);
        float density = config.density().method_33920(random);
        int radiusX = config.radius().method_35008(random);
        int radiusZ = config.radius().method_35008(random);
        for (int dx = -radiusX; dx <= radiusX; dx++) {
            for (int dz = -radiusZ; dz <= radiusZ; dz++) {
                double chance = chanceOfColumn(radiusX, radiusZ, dx, dz, config);
                placeColumn(level, random, origin.method_10069(dx, 0, dz), dx, dz, wetness, chance, height, density, config);
            }
        }
        return true;
    }

    private static void placeColumn(class_5281 level, class_5819 random, class_2338 pos, int dx, int dz, float wetness,
                                    double chance, int height, float density, SpeleothemClusterConfiguration config) {
        Column scanned = Column.scan(level, pos, config.floorToCeilingSearchRange(),
                SpeleothemUtils::isEmptyOrWater, SpeleothemUtils::isNeitherEmptyNorWater);
        if (scanned == null || scanned.ceiling().isEmpty() && scanned.floor().isEmpty()) {
            return;
        }
        class_2248 base = config.baseBlock().method_26204();
        OptionalInt ceiling = scanned.ceiling();
        Column column = scanned;
        // A wet column sinks its floor by one and fills the old floor block with water.
        if (random.method_43057() < wetness && scanned.floor().isPresent()
                && canPlacePool(level, pos.method_33096(scanned.floor().getAsInt()), config)) {
            int floorY = scanned.floor().getAsInt();
            column = new Column(OptionalInt.of(floorY - 1), ceiling);
            level.method_8652(pos.method_33096(floorY), class_2246.field_10382.method_9564(), 2);
        }
        OptionalInt floor = column.floor();

        // Each roll is drawn whether or not the column has that end, to keep the draw count fixed.
        boolean stalactiteRoll = random.method_43058() < chance;
        int stalactiteHeight = 0;
        if (ceiling.isPresent() && stalactiteRoll && !isLava(level, pos.method_33096(ceiling.getAsInt()))) {
            thickenWithBase(level, pos.method_33096(ceiling.getAsInt()), config.baseBlockLayerThickness().method_35008(random),
                    class_2350.field_11036, base, config);
            int maxHeight = floor.isPresent() ? Math.min(height, ceiling.getAsInt() - floor.getAsInt()) : height;
            stalactiteHeight = speleothemHeight(random, dx, dz, density, maxHeight, config);
        }

        boolean stalagmiteRoll = random.method_43058() < chance;
        int stalagmiteHeight = 0;
        if (floor.isPresent() && stalagmiteRoll && !isLava(level, pos.method_33096(floor.getAsInt()))) {
            thickenWithBase(level, pos.method_33096(floor.getAsInt()), config.baseBlockLayerThickness().method_35008(random),
                    class_2350.field_11033, base, config);
            stalagmiteHeight = ceiling.isPresent()
                    ? Math.max(0, stalactiteHeight + class_3532.method_32751(random,
                            -config.maxStalagmiteStalactiteHeightDiff(), config.maxStalagmiteStalactiteHeightDiff()))
                    : speleothemHeight(random, dx, dz, density, height, config);
        }

        // Overlapping spikes are cut to meet at a random height between them.
        int stalactite = stalactiteHeight;
        int stalagmite = stalagmiteHeight;
        if (ceiling.isPresent() && floor.isPresent() && ceiling.getAsInt() - stalactiteHeight <= floor.getAsInt() + stalagmiteHeight) {
            int floorY = floor.getAsInt();
            int ceilingY = ceiling.getAsInt();
            int lowest = Math.max(ceilingY - stalactiteHeight, floorY + 1);
            int highest = Math.min(floorY + stalagmiteHeight, ceilingY - 1);
            int meeting = class_3532.method_32751(random, lowest, highest + 1);
            stalactite = ceilingY - meeting;
            stalagmite = meeting - 1 - floorY;
        }

        boolean mergedTips = random.method_43056() && stalactite > 0 && stalagmite > 0
                && column.height().isPresent() && stalactite + stalagmite == column.height().getAsInt();
        class_2248 pointed = config.pointedBlock().method_26204();
        if (ceiling.isPresent()) {
            SpeleothemUtils.growSpeleothem(level, pos.method_33096(ceiling.getAsInt() - 1), class_2350.field_11033, stalactite,
                    mergedTips, base, pointed, config.replaceableBlocks());
        }
        if (floor.isPresent()) {
            SpeleothemUtils.growSpeleothem(level, pos.method_33096(floor.getAsInt() + 1), class_2350.field_11036, stalagmite,
                    mergedTips, base, pointed, config.replaceableBlocks());
        }
    }

    private static boolean isLava(class_1936 level, class_2338 pos) {
        return level.method_8320(pos).method_27852(class_2246.field_10164);
    }

    /**
     * Zero unless the density roll passes; otherwise a height biased towards half the maximum at
     * the centre and towards zero at the height-bias distance.
     */
    private static int speleothemHeight(class_5819 random, int dx, int dz, float density, int maxHeight,
                                        SpeleothemClusterConfiguration config) {
        if (random.method_43057() > density) {
            return 0;
        }
        int distance = Math.abs(dx) + Math.abs(dz);
        // Computed in double, then narrowed, as the dripstone cluster does, so heights round alike.
        float mean = (float) clampedMap(distance, 0.0D, config.maxDistanceFromCenterAffectingHeightBias(), maxHeight / 2.0D, 0.0D);
        return (int) class_3532.method_15363(mean + (float) random.method_43059() * config.heightDeviation(), 0.0F, (float) maxHeight);
    }

    /** A pool needs a floor that is not water or speleothem, no water above, and a rim on all sides. */
    private static boolean canPlacePool(class_5281 level, class_2338 pos, SpeleothemClusterConfiguration config) {
        class_2680 state = level.method_8320(pos);
        if (state.method_27852(class_2246.field_10382) || state.method_27852(config.baseBlock().method_26204())
                || state.method_27852(config.pointedBlock().method_26204())) {
            return false;
        }
        if (level.method_8320(pos.method_10084()).method_26227().method_15767(class_3486.field_15517)) {
            return false;
        }
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            if (!canBeAdjacentToWater(level, pos.method_10093(direction), config)) {
                return false;
            }
        }
        return canBeAdjacentToWater(level, pos.method_10074(), config);
    }

    private static boolean canBeAdjacentToWater(class_1936 level, class_2338 pos, SpeleothemClusterConfiguration config) {
        class_2680 state = level.method_8320(pos);
        return state.method_40143(config.replaceableBlocks()) || state.method_26227().method_15767(class_3486.field_15517);
    }

    /** Turns up to {@code thickness} replaceable blocks into base, stopping at the first that is not. */
    private static void thickenWithBase(class_5281 level, class_2338 start, int thickness, class_2350 direction,
                                        class_2248 base, SpeleothemClusterConfiguration config) {
        class_2338.class_2339 pos = start.method_25503();
        for (int i = 0; i < thickness; i++) {
            if (!SpeleothemUtils.placeBaseBlockIfPossible(level, pos, base, config.replaceableBlocks())) {
                return;
            }
            pos.method_10098(direction);
        }
    }

    /** One at the rim, rising to 1 at the edge-distance limit; computed in float, as the dripstone cluster does. */
    private static double chanceOfColumn(int radiusX, int radiusZ, int dx, int dz, SpeleothemClusterConfiguration config) {
        int distance = Math.min(radiusX - Math.abs(dx), radiusZ - Math.abs(dz));
        float progress = distance / (float) config.maxDistanceFromEdgeAffectingChanceOfColumn();
        float start = config.chanceOfColumnAtMaxDistanceFromCenter();
        return progress < 0.0F ? start : progress > 1.0F ? 1.0F : start + progress * (1.0F - start);
    }

    private static double clampedMap(double value, double fromStart, double fromEnd, double toStart, double toEnd) {
        double progress = (value - fromStart) / (fromEnd - fromStart);
        return progress < 0.0D ? toStart : progress > 1.0D ? toEnd : toStart + progress * (toEnd - toStart);
    }

    /**
     * The open stretch of a column around a position: the first blocking block above within the
     * search range (the ceiling) and below (the floor), either of which may be missing.
     */
    private record Column(OptionalInt floor, OptionalInt ceiling) {
        /** Null when the start position itself is not open. */
        static Column scan(class_5281 level, class_2338 start, int searchRange, Predicate<class_2680> open,
                           Predicate<class_2680> boundary) {
            if (!level.method_16358(start, open)) {
                return null;
            }
            return new Column(edge(level, start, searchRange, open, boundary, class_2350.field_11033),
                    edge(level, start, searchRange, open, boundary, class_2350.field_11036));
        }

        private static OptionalInt edge(class_5281 level, class_2338 start, int searchRange, Predicate<class_2680> open,
                                        Predicate<class_2680> boundary, class_2350 direction) {
            class_2338.class_2339 pos = start.method_25503();
            for (int step = 1; step < searchRange && level.method_16358(pos, open); step++) {
                pos.method_10098(direction);
            }
            return level.method_16358(pos, boundary) ? OptionalInt.of(pos.method_10264()) : OptionalInt.empty();
        }

        /** The number of open blocks between floor and ceiling, when both exist. */
        OptionalInt height() {
            return floor.isPresent() && ceiling.isPresent()
                    ? OptionalInt.of(ceiling.getAsInt() - floor.getAsInt() - 1) : OptionalInt.empty();
        }
    }
}
