/*
 * Builds the climate rows that turn cells of the biome field_9475 into PALE_GARDEN, with one list
 * per BiomeAbundance preset. Every row shares one temperature and humidity band and has offset 0.
 * Rows differ in continentalness, erosion and weirdness bands and in two depth values. Reduced and
 * vanilla lists come from fixed bands, while the expanded list adds matching cells found in the
 * captured vanilla overworld climate. All lists are built once during static initialization and
 * returned as immutable copies.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.galvalor.brecher_backport.config.BiomeAbundance;
import net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement;
import net.galvalor.brecher_backport.worldgen.climate.VanillaOverworldClimate;

/**
 * Climate replacements that place the Pale Garden in the overworld, with one
 * list per biome abundance preset.
 */
public final class PaleGardenClimate {
    /**
     * Used by every generated row, and also as an exact-match filter in buildExpanded.
     */
    private static final class_6544.class_6546 TEMPERATURE =
            class_6544.class_6546.method_38121(-0.15F, 0.2F);
    private static final class_6544.class_6546 HUMIDITY =
            class_6544.class_6546.method_38121(0.3F, 1.0F);
    private static final class_6544.class_6546 BROAD_CONTINENTALNESS =
            class_6544.class_6546.method_38121(0.03F, 1.0F);
    private static final class_6544.class_6546 INLAND_CONTINENTALNESS =
            class_6544.class_6546.method_38121(0.3F, 1.0F);

    // Erosion bands used by the replacement rows.
    private static final class_6544.class_6546 EROSION_LOW =
            class_6544.class_6546.method_38121(-0.78F, -0.375F);
    private static final class_6544.class_6546 EROSION_MIDDLE =
            class_6544.class_6546.method_38121(-0.375F, -0.2225F);
    private static final class_6544.class_6546 EROSION_HIGH =
            class_6544.class_6546.method_38121(-0.2225F, 0.05F);

    /**
     * Two depth values from the single-argument factory, 0.0F and 1.0F, so each add call produces
     * two rows.
     */
    private static final class_6544.class_6546[] DEPTHS = {
            class_6544.class_6546.method_38120(0.0F),
            class_6544.class_6546.method_38120(1.0F)
    };
    /**
     * Six outer weirdness bands, given as {min, max} pairs.
     */
    private static final float[][] OUTER_WEIRDNESS = {
            {-0.93333334F, -0.7666667F}, {-0.7666667F, -0.56666666F},
            {-0.56666666F, -0.4F}, {0.4F, 0.56666666F},
            {0.56666666F, 0.7666667F}, {0.7666667F, 0.93333334F}
    };
    /**
     * Four middle weirdness bands, including both ends of the full -1 to 1 range.
     */
    private static final float[][] MID_WEIRDNESS = {
            {-1.0F, -0.93333334F}, {-0.4F, -0.26666668F},
            {0.26666668F, 0.4F}, {0.93333334F, 1.0F}
    };

    // Central cells that the expanded preset additionally converts.
    private static final class_6544.class_6546 CENTRAL_NEGATIVE_WEIRDNESS =
            class_6544.class_6546.method_38121(-0.26666668F, -0.05F);
    private static final class_6544.class_6546 CENTRAL_POSITIVE_WEIRDNESS =
            class_6544.class_6546.method_38121(0.05F, 0.26666668F);
    private static final class_6544.class_6546 CENTRAL_LOW_EROSION =
            class_6544.class_6546.method_38121(-0.375F, 0.05F);

    /**
     * VANILLA must be declared before PRESETS because buildExpanded reads it during static
     * initialization. If the order were reversed, buildExpanded would see null.
     */
    private static final List<ClimateReplacement> VANILLA = buildVanilla();
    private static final Map<BiomeAbundance, List<ClimateReplacement>> PRESETS = Map.of(
            BiomeAbundance.REDUCED, buildReduced(),
            BiomeAbundance.VANILLA, VANILLA,
            BiomeAbundance.EXPANDED, buildExpanded());

    private PaleGardenClimate() {}

    /**
     * The vanilla-abundance list, which the game test also uses as its source of a representative
     * row.
     */
    public static List<ClimateReplacement> replacements() {
        return VANILLA;
    }

    public static Map<BiomeAbundance, List<ClimateReplacement>> presets() {
        return PRESETS;
    }

    /**
     * Produces 40 rows: 6 outer bands times 2 add calls times 2 depths gives 24, and 4 middle
     * bands times 2 calls times 2 depths gives 16.
     */
    private static List<ClimateReplacement> buildVanilla() {
        List<ClimateReplacement> result = new ArrayList<>(40);
        for (float[] weirdness : OUTER_WEIRDNESS) {
            add(result, BROAD_CONTINENTALNESS, EROSION_MIDDLE, weirdness);
            add(result, INLAND_CONTINENTALNESS, EROSION_HIGH, weirdness);
        }
        for (float[] weirdness : MID_WEIRDNESS) {
            add(result, INLAND_CONTINENTALNESS, EROSION_LOW, weirdness);
            add(result, INLAND_CONTINENTALNESS, EROSION_MIDDLE, weirdness);
        }
        return List.copyOf(result);
    }

    /**
     * Produces 20 rows by keeping one add call per band: 6 times 2 plus 4 times 2.
     */
    private static List<ClimateReplacement> buildReduced() {
        List<ClimateReplacement> result = new ArrayList<>(20);
        for (float[] weirdness : OUTER_WEIRDNESS) {
            add(result, INLAND_CONTINENTALNESS, EROSION_HIGH, weirdness);
        }
        for (float[] weirdness : MID_WEIRDNESS) {
            add(result, INLAND_CONTINENTALNESS, EROSION_MIDDLE, weirdness);
        }
        return List.copyOf(result);
    }

    /**
     * Keeps captured vanilla points for field_9475 whose temperature, humidity, continentalness,
     * central erosion and one of the central weirdness ranges equal these constants exactly, with
     * offset 0. A point whose ranges are wider or narrower is skipped.
     */
    private static List<ClimateReplacement> buildExpanded() {
        List<ClimateReplacement> adjacent = VanillaOverworldClimate.capture().stream()
                .filter(entry -> entry.getSecond().equals(class_1972.field_9475))
                .map(Pair::getFirst)
                .filter(point -> point.comp_105().equals(TEMPERATURE)
                        && point.comp_106().equals(HUMIDITY)
                        && point.comp_107().equals(BROAD_CONTINENTALNESS)
                        && point.comp_108().equals(CENTRAL_LOW_EROSION)
                        && (point.comp_110().equals(CENTRAL_NEGATIVE_WEIRDNESS)
                        || point.comp_110().equals(CENTRAL_POSITIVE_WEIRDNESS))
                        && point.comp_111() == 0L)
                .map(point -> new ClimateReplacement(point, class_1972.field_9475,
                        PaleGardenBiomeRegistrar.PALE_GARDEN))
                .toList();
        List<ClimateReplacement> result = new ArrayList<>(VANILLA.size() + adjacent.size());
        result.addAll(VANILLA);
        result.addAll(adjacent);
        // Throws when no captured point matched, because the size then stays at 40. The throw
        // happens during static initialization, so the class fails to load.
        if (!result.containsAll(VANILLA) || result.size() <= VANILLA.size()) {
            throw new IllegalStateException(
                    "Expanded Pale Garden climate preset must strictly contain the 40 vanilla rows; got "
                            + result.size());
        }
        return List.copyOf(result);
    }

    /**
     * Adds one row per depth for the given continentalness, erosion and {min, max} weirdness pair.
     * Each row replaces field_9475 with PALE_GARDEN.
     */
    private static void add(List<ClimateReplacement> result,
                            class_6544.class_6546 continentalness,
                            class_6544.class_6546 erosion,
                            float[] weirdness) {
        class_6544.class_6546 weirdnessRange = class_6544.class_6546.method_38121(weirdness[0], weirdness[1]);
        for (class_6544.class_6546 depth : DEPTHS) {
            var point = new class_6544.class_4762(TEMPERATURE, HUMIDITY, continentalness,
                    erosion, depth, weirdnessRange, 0L);
            result.add(new ClimateReplacement(point, class_1972.field_9475,
                    PaleGardenBiomeRegistrar.PALE_GARDEN));
        }
    }
}
