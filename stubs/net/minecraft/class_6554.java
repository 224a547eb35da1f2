// Stand-in for Minecraft 1.21.1's VanillaBiomeParameters (net.minecraft.world.biome.source.util.VanillaBiomeParameters, intermediary class_6554).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;

/**
 * The overworld's climate table, built the way the game lays biomes out: oceans by
 * continentalness, then land in weirdness slices (valleys, low, mid, high, peaks), each slice a
 * set of continentalness x erosion cells holding a temperature x humidity grid of biomes, then
 * cave biomes at depth. Surface rows are written once at depth 0 and once at depth 1.
 */
public class class_6554 {
    private static final class_6544.class_6546 FULL = range(-1.0F, 1.0F);
    private static final class_6544.class_6546[] TEMPERATURE = {range(-1.0F, -0.45F), range(-0.45F, -0.15F),
            range(-0.15F, 0.2F), range(0.2F, 0.55F), range(0.55F, 1.0F)};
    private static final class_6544.class_6546[] HUMIDITY = {range(-1.0F, -0.35F), range(-0.35F, -0.1F),
            range(-0.1F, 0.1F), range(0.1F, 0.3F), range(0.3F, 1.0F)};
    private static final class_6544.class_6546[] EROSION = {range(-1.0F, -0.78F), range(-0.78F, -0.375F),
            range(-0.375F, -0.2225F), range(-0.2225F, 0.05F), range(0.05F, 0.45F), range(0.45F, 0.55F),
            range(0.55F, 1.0F)};
    private static final class_6544.class_6546 FROZEN = TEMPERATURE[0];
    private static final class_6544.class_6546 UNFROZEN = span(TEMPERATURE[1], TEMPERATURE[4]);
    private static final class_6544.class_6546 MUSHROOM = range(-1.2F, -1.05F);
    private static final class_6544.class_6546 DEEP_OCEAN = range(-1.05F, -0.455F);
    private static final class_6544.class_6546 OCEAN = range(-0.455F, -0.19F);
    private static final class_6544.class_6546 COAST = range(-0.19F, -0.11F);
    private static final class_6544.class_6546 NEAR = range(-0.11F, 0.03F);
    private static final class_6544.class_6546 MID = range(0.03F, 0.3F);
    private static final class_6544.class_6546 FAR = range(0.3F, 1.0F);
    private static final class_6544.class_6546 SURFACE = class_6544.class_6546.method_38120(0.0F);
    private static final class_6544.class_6546 FLOOR = class_6544.class_6546.method_38120(1.0F);

    /** Weirdness bands from -1 to 1 and the slice each one holds. */
    private static final float[] WEIRDNESS_EDGES = {-1.0F, -0.93333334F, -0.7666667F, -0.56666666F, -0.4F,
            -0.26666668F, -0.05F, 0.05F, 0.26666668F, 0.4F, 0.56666666F, 0.7666667F, 0.93333334F, 1.0F};
    private static final Slice[] SLICES = {Slice.MID, Slice.HIGH, Slice.PEAK, Slice.HIGH, Slice.MID, Slice.LOW,
            Slice.VALLEY, Slice.LOW, Slice.MID, Slice.HIGH, Slice.PEAK, Slice.HIGH, Slice.MID};

    // Biome grids, [temperature][humidity]; a null variant keeps the base biome.
    private static final String[][] OCEANS = {
            {"deep_frozen_ocean", "deep_cold_ocean", "deep_ocean", "deep_lukewarm_ocean", "warm_ocean"},
            {"frozen_ocean", "cold_ocean", "ocean", "lukewarm_ocean", "warm_ocean"}};
    private static final String[][] MIDDLE = {
            {"snowy_plains", "snowy_plains", "snowy_plains", "snowy_taiga", "taiga"},
            {"plains", "plains", "forest", "taiga", "old_growth_spruce_taiga"},
            {"flower_forest", "plains", "forest", "birch_forest", "dark_forest"},
            {"savanna", "savanna", "forest", "jungle", "jungle"},
            {"desert", "desert", "desert", "desert", "desert"}};
    private static final String[][] MIDDLE_VARIANT = {
            {"ice_spikes", null, "snowy_taiga", null, null},
            {null, null, null, null, "old_growth_pine_taiga"},
            {"sunflower_plains", null, null, "old_growth_birch_forest", null},
            {null, null, "plains", "sparse_jungle", "bamboo_jungle"},
            {null, null, null, null, null}};
    private static final String[][] PLATEAU = {
            {"snowy_plains", "snowy_plains", "snowy_plains", "snowy_taiga", "snowy_taiga"},
            {"meadow", "meadow", "forest", "taiga", "old_growth_spruce_taiga"},
            {"meadow", "meadow", "meadow", "meadow", "dark_forest"},
            {"savanna_plateau", "savanna_plateau", "forest", "forest", "jungle"},
            {"badlands", "badlands", "badlands", "wooded_badlands", "wooded_badlands"}};
    private static final String[][] PLATEAU_VARIANT = {
            {"ice_spikes", null, null, null, null},
            {"cherry_grove", null, "meadow", "meadow", "old_growth_pine_taiga"},
            {"cherry_grove", "cherry_grove", "forest", "birch_forest", null},
            {null, null, null, null, null},
            {"eroded_badlands", "eroded_badlands", null, null, null}};
    private static final String[][] WINDSWEPT = {
            {"windswept_gravelly_hills", "windswept_gravelly_hills", "windswept_hills", "windswept_forest", "windswept_forest"},
            {"windswept_gravelly_hills", "windswept_gravelly_hills", "windswept_hills", "windswept_forest", "windswept_forest"},
            {"windswept_hills", "windswept_hills", "windswept_hills", "windswept_forest", "windswept_forest"},
            {null, null, null, null, null},
            {null, null, null, null, null}};

    /**
     * This always writes the oceans, land slices and caves. Minecraft's version writes a separate
     * debug layout instead when its biome-source debug constant is set, and this stub never checks
     * that constant.
     */
    public void method_38185(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> parameters) {  // writeOverworldBiomeParameters
        Writer out = new Writer(parameters);
        writeOceans(out);
        for (int band = 0; band < SLICES.length; band++) {
            writeSlice(out, SLICES[band], range(WEIRDNESS_EDGES[band], WEIRDNESS_EDGES[band + 1]));
        }
        writeCaves(out);
    }

    private static void writeOceans(Writer out) {
        out.surface(FULL, FULL, MUSHROOM, FULL, FULL, "mushroom_fields");
        for (int t = 0; t < TEMPERATURE.length; t++) {
            out.surface(TEMPERATURE[t], FULL, DEEP_OCEAN, FULL, FULL, OCEANS[0][t]);
            out.surface(TEMPERATURE[t], FULL, OCEAN, FULL, FULL, OCEANS[1][t]);
        }
    }

    private static void writeCaves(Writer out) {
        class_6544.class_6546 caveDepth = range(0.2F, 0.9F);
        out.row(FULL, FULL, range(0.8F, 1.0F), FULL, caveDepth, FULL, "dripstone_caves");
        out.row(FULL, range(0.7F, 1.0F), FULL, FULL, caveDepth, FULL, "lush_caves");
        out.row(FULL, FULL, FULL, span(EROSION[0], EROSION[1]), class_6544.class_6546.method_38120(1.1F), FULL, "deep_dark");
    }

    private enum Slice { VALLEY, LOW, MID, HIGH, PEAK }

    /** One weirdness band: rows that span the temperature grid, then the per-cell grid. */
    private static void writeSlice(Writer out, Slice slice, class_6544.class_6546 w) {
        boolean negative = w.comp_104() < 0L;
        class_6544.class_6546 nearToFar = span(NEAR, FAR);
        class_6544.class_6546 midToFar = span(MID, FAR);
        class_6544.class_6546 coastToNear = span(COAST, NEAR);
        class_6544.class_6546 coastToFar = span(COAST, FAR);
        class_6544.class_6546 e01 = span(EROSION[0], EROSION[1]);
        class_6544.class_6546 e23 = span(EROSION[2], EROSION[3]);
        if (slice == Slice.VALLEY) {
            for (class_6544.class_6546 c : new class_6544.class_6546[] {COAST, NEAR}) {
                out.surface(FROZEN, FULL, c, e01, w, "frozen_river");
                out.surface(UNFROZEN, FULL, c, e01, w, "river");
            }
            out.surface(FROZEN, FULL, coastToFar, span(EROSION[2], EROSION[5]), w, "frozen_river");
            out.surface(UNFROZEN, FULL, coastToFar, span(EROSION[2], EROSION[5]), w, "river");
            out.surface(FROZEN, FULL, COAST, EROSION[6], w, "frozen_river");
            out.surface(UNFROZEN, FULL, COAST, EROSION[6], w, "river");
            out.surface(FROZEN, FULL, nearToFar, EROSION[6], w, "frozen_river");
        }
        if (slice == Slice.LOW || slice == Slice.MID) {
            out.surface(FULL, FULL, COAST, span(EROSION[0], EROSION[2]), w, "stony_shore");
        }
        if (slice == Slice.VALLEY || slice == Slice.LOW || slice == Slice.MID) {
            out.surface(span(TEMPERATURE[1], TEMPERATURE[2]), FULL, nearToFar, EROSION[6], w, "swamp");
            out.surface(span(TEMPERATURE[3], TEMPERATURE[4]), FULL, nearToFar, EROSION[6], w, "mangrove_swamp");
        }
        for (int t = 0; t < TEMPERATURE.length; t++) {
            for (int h = 0; h < HUMIDITY.length; h++) {
                Cell c = new Cell(out, t, h, w);
                String regular = regular(t, h, w);
                switch (slice) {
                    case VALLEY -> c.put(midToFar, e01, badlandsOrRegular(t, h, w));
                    case LOW -> {
                        c.put(NEAR, e01, badlandsOrRegular(t, h, w));
                        c.put(midToFar, e01, mountainStart(t, h, w));
                        c.put(NEAR, e23, regular);
                        c.put(midToFar, e23, badlandsOrRegular(t, h, w));
                        c.put(COAST, span(EROSION[3], EROSION[4]), shore(t));
                        c.put(nearToFar, EROSION[4], regular);
                        c.put(COAST, EROSION[5], erodedShore(t, h, w));
                        c.put(NEAR, EROSION[5], windsweptSavannaOr(t, h, w, regular));
                        c.put(midToFar, EROSION[5], regular);
                        c.put(COAST, EROSION[6], shore(t));
                        if (t == 0) c.put(nearToFar, EROSION[6], regular);
                    }
                    case MID -> {
                        c.put(nearToFar, EROSION[0], slope(t, h, w));
                        c.put(span(NEAR, MID), EROSION[1], mountainStart(t, h, w));
                        c.put(FAR, EROSION[1], t == 0 ? slope(t, h, w) : plateau(t, h, w));
                        c.put(NEAR, EROSION[2], regular);
                        c.put(MID, EROSION[2], badlandsOrRegular(t, h, w));
                        c.put(FAR, EROSION[2], plateau(t, h, w));
                        c.put(coastToNear, EROSION[3], regular);
                        c.put(midToFar, EROSION[3], badlandsOrRegular(t, h, w));
                        if (negative) {
                            c.put(COAST, EROSION[4], shore(t));
                            c.put(nearToFar, EROSION[4], regular);
                        } else {
                            c.put(coastToFar, EROSION[4], regular);
                        }
                        c.put(COAST, EROSION[5], erodedShore(t, h, w));
                        c.put(NEAR, EROSION[5], windsweptSavannaOr(t, h, w, regular));
                        c.put(midToFar, EROSION[5], shattered(t, h, w));
                        c.put(COAST, EROSION[6], negative ? shore(t) : regular);
                        if (t == 0) c.put(nearToFar, EROSION[6], regular);
                    }
                    case HIGH, PEAK -> {
                        boolean peak = slice == Slice.PEAK;
                        if (peak) {
                            c.put(coastToFar, EROSION[0], peak(t, h, w));
                            c.put(coastToNear, EROSION[1], mountainStart(t, h, w));
                            c.put(midToFar, EROSION[1], peak(t, h, w));
                        } else {
                            c.put(COAST, e01, regular);
                            c.put(NEAR, EROSION[0], slope(t, h, w));
                            c.put(midToFar, EROSION[0], peak(t, h, w));
                            c.put(NEAR, EROSION[1], mountainStart(t, h, w));
                            c.put(midToFar, EROSION[1], slope(t, h, w));
                        }
                        c.put(coastToNear, e23, regular);
                        c.put(midToFar, EROSION[2], plateau(t, h, w));
                        c.put(MID, EROSION[3], badlandsOrRegular(t, h, w));
                        c.put(FAR, EROSION[3], plateau(t, h, w));
                        c.put(coastToFar, EROSION[4], regular);
                        c.put(coastToNear, EROSION[5], windsweptSavannaOr(t, h, w, peak ? shattered(t, h, w) : regular));
                        c.put(midToFar, EROSION[5], shattered(t, h, w));
                        c.put(coastToFar, EROSION[6], regular);
                    }
                }
            }
        }
    }

    // Biome choice for one grid cell. Positive weirdness picks the variant where there is one.

    private static String regular(int t, int h, class_6544.class_6546 w) {
        return variant(MIDDLE, MIDDLE_VARIANT, t, h, w);
    }

    private static String plateau(int t, int h, class_6544.class_6546 w) {
        return variant(PLATEAU, PLATEAU_VARIANT, t, h, w);
    }

    private static String variant(String[][] base, String[][] variant, int t, int h, class_6544.class_6546 w) {
        return w.comp_104() >= 0L && variant[t][h] != null ? variant[t][h] : base[t][h];
    }

    private static String badlands(int h, class_6544.class_6546 w) {
        if (h < 2) return w.comp_104() < 0L ? "badlands" : "eroded_badlands";
        return h < 3 ? "badlands" : "wooded_badlands";
    }

    private static String badlandsOrRegular(int t, int h, class_6544.class_6546 w) {
        return t == 4 ? badlands(h, w) : regular(t, h, w);
    }

    private static String mountainStart(int t, int h, class_6544.class_6546 w) {
        return t == 0 ? slope(t, h, w) : badlandsOrRegular(t, h, w);
    }

    private static String slope(int t, int h, class_6544.class_6546 w) {
        if (t >= 3) return plateau(t, h, w);
        return h <= 1 ? "snowy_slopes" : "grove";
    }

    private static String peak(int t, int h, class_6544.class_6546 w) {
        if (t <= 2) return w.comp_104() < 0L ? "jagged_peaks" : "frozen_peaks";
        return t == 3 ? "stony_peaks" : badlands(h, w);
    }

    private static String shattered(int t, int h, class_6544.class_6546 w) {
        return WINDSWEPT[t][h] != null ? WINDSWEPT[t][h] : regular(t, h, w);
    }

    private static String windsweptSavannaOr(int t, int h, class_6544.class_6546 w, String fallback) {
        return t > 1 && h < 4 && w.comp_104() >= 0L ? "windswept_savanna" : fallback;
    }

    private static String shore(int t) {
        return t == 0 ? "snowy_beach" : t == 4 ? "desert" : "beach";
    }

    private static String erodedShore(int t, int h, class_6544.class_6546 w) {
        return windsweptSavannaOr(t, h, w, w.comp_104() >= 0L ? regular(t, h, w) : shore(t));
    }

    private static class_6544.class_6546 range(float min, float max) {
        return class_6544.class_6546.method_38121(min, max);
    }

    /** The range from the start of one band to the end of another. */
    private static class_6544.class_6546 span(class_6544.class_6546 from, class_6544.class_6546 to) {
        return new class_6544.class_6546(from.comp_103(), to.comp_104());
    }

    /** One temperature x humidity cell of a slice. */
    private record Cell(Writer out, int t, int h, class_6544.class_6546 weirdness) {
        void put(class_6544.class_6546 continentalness, class_6544.class_6546 erosion, String biome) {
            out.surface(TEMPERATURE[t], HUMIDITY[h], continentalness, erosion, weirdness, biome);
        }
    }

    private record Writer(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> sink) {
        void surface(class_6544.class_6546 temperature, class_6544.class_6546 humidity, class_6544.class_6546 continentalness,
                class_6544.class_6546 erosion, class_6544.class_6546 weirdness, String biome) {
            row(temperature, humidity, continentalness, erosion, SURFACE, weirdness, biome);
            row(temperature, humidity, continentalness, erosion, FLOOR, weirdness, biome);
        }

        void row(class_6544.class_6546 temperature, class_6544.class_6546 humidity, class_6544.class_6546 continentalness,
                class_6544.class_6546 erosion, class_6544.class_6546 depth, class_6544.class_6546 weirdness, String biome) {
            sink.accept(Pair.of(new class_6544.class_4762(temperature, humidity, continentalness, erosion, depth, weirdness, 0L),
                    class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(biome))));
        }
    }
}
