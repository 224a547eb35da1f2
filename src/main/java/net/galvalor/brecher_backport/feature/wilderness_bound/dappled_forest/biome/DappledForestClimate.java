/*
 * Selects rows of the captured vanilla overworld climate table that map to class_1972.field_9451
 * and carry exact comp_105 and comp_106 bounds, and turns each into a ClimateReplacement that
 * swaps that biome for DAPPLED_FOREST. REPLACEMENTS is the strict set, which also needs a
 * non-negative comp_110 upper bound. PRESETS derives a smaller REDUCED list from it, plus a larger
 * EXPANDED list that drops the comp_110 test. Both lists are built in the static initializer and
 * check their sizes, so a change in the captured table fails class loading with
 * IllegalStateException.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1972;
import net.minecraft.class_6544;
import net.galvalor.brecher_backport.config.BiomeAbundance;
import net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement;
import net.galvalor.brecher_backport.worldgen.climate.VanillaOverworldClimate;

public final class DappledForestClimate {
    /**
     * The bounds are converted once through method_38665 so the filters can compare them with ==
     * against the long values stored in each point; a row matches only on exact bounds, not on
     * overlap.
     */
    private static final long TEMPERATURE_MIN = class_6544.method_38665(-0.45F);
    private static final long TEMPERATURE_MAX = class_6544.method_38665(-0.15F);
    private static final long HUMIDITY_MIN = class_6544.method_38665(-1.0F);
    private static final long HUMIDITY_MAX = class_6544.method_38665(-0.35F);

    /**
     * Must stay declared before PRESETS: static fields initialize in order, and both the REDUCED
     * filter and buildExpanded read REPLACEMENTS.
     */
    private static final List<net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement> REPLACEMENTS = buildReplacements();
    /**
     * REDUCED keeps only rows whose comp_110 lower bound is at least method_38665(0.4F), so it is
     * a subset of VANILLA; EXPANDED scans the captured table again with a looser filter.
     */
    private static final Map<BiomeAbundance, List<net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement>> PRESETS = Map.of(
        BiomeAbundance.REDUCED, REPLACEMENTS.stream().filter(row -> row.parameters().comp_110().comp_103() >= class_6544.method_38665(0.4F)).toList(),
        BiomeAbundance.VANILLA, REPLACEMENTS,
        BiomeAbundance.EXPANDED, buildExpanded()
    );

    private DappledForestClimate() {
    }

    public static List<net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement> replacements() {
        return REPLACEMENTS;
    }

    public static Map<BiomeAbundance, List<net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement>> presets() {
        return PRESETS;
    }

    private static List<net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement> buildReplacements() {
        final var replacements = VanillaOverworldClimate.capture().stream()
            .filter(entry -> entry.getSecond().equals(class_1972.field_9451))
            .map(Pair::getFirst)
            .filter(DappledForestClimate::isTerminalDappledCell)
            .map(point -> new net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement(point, class_1972.field_9451, DappledForestBiomeRegistrar.DAPPLED_FOREST))
            .toList();
        // Any count other than 92 stops startup here rather than letting a changed table silently
        // change where the biome appears.
        if (replacements.size() != 92) {
            throw new IllegalStateException("Expected 92 terminal Dappled Forest climate rows, got " + replacements.size());
        }
        return List.copyOf(replacements);
    }

    // Matches the cold, dry forest cell with a non-negative upper erosion bound and zero offset.
    private static boolean isTerminalDappledCell(final class_6544.class_4762 point) {
        return point.comp_105().comp_103() == TEMPERATURE_MIN
            && point.comp_105().comp_104() == TEMPERATURE_MAX
            && point.comp_106().comp_103() == HUMIDITY_MIN
            && point.comp_106().comp_104() == HUMIDITY_MAX
            && point.comp_110().comp_104() >= 0
            && point.comp_111() == 0;
    }

    /**
     * Uses the same filter as isTerminalDappledCell except the comp_110 upper-bound test, so rows
     * with a negative upper bound also qualify.
     */
    private static List<net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement> buildExpanded() {
        final var result = VanillaOverworldClimate.capture().stream()
            .filter(entry -> entry.getSecond().equals(class_1972.field_9451))
            .map(Pair::getFirst)
            .filter(point -> point.comp_105().comp_103() == TEMPERATURE_MIN
                && point.comp_105().comp_104() == TEMPERATURE_MAX
                && point.comp_106().comp_103() == HUMIDITY_MIN
                && point.comp_106().comp_104() == HUMIDITY_MAX
                && point.comp_111() == 0)
            .map(point -> new net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement(point, class_1972.field_9451, DappledForestBiomeRegistrar.DAPPLED_FOREST))
            .toList();
        // containsAll compares by ClimateReplacement.equals; the check demands every strict row
        // plus at least one extra, e.g. 92 rows would be rejected even if they matched.
        if (!result.containsAll(REPLACEMENTS) || result.size() <= REPLACEMENTS.size()) {
            throw new IllegalStateException("Expanded Dappled Forest climate preset must strictly contain the 92 vanilla rows; got " + result.size());
        }
        return List.copyOf(result);
    }
}
