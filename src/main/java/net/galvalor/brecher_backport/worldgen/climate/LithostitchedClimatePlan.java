/*
 * Turns the enabled climate insertions into a plan used when the overworld climate list is built.
 * The plan holds points to add, surface replacements on a flattened depth, and rewrites for the
 * final point list. compile sorts each replacement point into either the additions or the surface
 * replacements. rewriteFinalPoints later passes the stored rewrites and unique additions to a new
 * ClimatePointRewriter on each call.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.galvalor.brecher_backport.config.BiomeAbundance;

record LithostitchedClimatePlan(List<Pair<class_6544.class_4762, class_5321<class_1959>>> additions,
        List<ClimateReplacement> surfaceReplacements, List<ClimatePointRewrite> pointRewrites,
        List<ClimateAddition> uniqueAdditions) {
    <T> List<Pair<class_6544.class_4762, T>> rewriteFinalPoints(List<Pair<class_6544.class_4762, T>> points,
            Function<T, class_5321<class_1959>> key) {
        // The value type is left open, so any list can be rewritten as long as key maps each value
        // to a biome key.
        return new ClimatePointRewriter(pointRewrites, uniqueAdditions).rewrite(points, key);
    }

    /**
     * Compiles the enabled insertions. Zero-offset points with a single depth of 0 or 10000 are taken out of the
     * additions and turned into horizontal surface replacements.
     */
    static LithostitchedClimatePlan compile(List<ClimateInsertion> insertions, Predicate<String> enabled,
            Function<class_2960, BiomeAbundance> abundance) {
        List<Pair<class_6544.class_4762, class_5321<class_1959>>> allPoints =
                ClimateInsertionEngine.compatibilityPoints(insertions, enabled, abundance);
        LinkedHashSet<Pair<class_6544.class_4762, class_5321<class_1959>>> consumed = new LinkedHashSet<>();
        LinkedHashSet<ClimateReplacement> replacements = new LinkedHashSet<>();
        for (ClimateInsertion insertion : insertions) {
            if (!enabled.test(insertion.owningFeatureId())) {
                continue;
            }
            for (ClimateReplacement replacement : insertion.replacements(abundance.apply(insertion.insertionId()))) {
                class_6544.class_4762 point = replacement.parameters();
                // For example, a depth of [0, 0] or [10000, 10000] with a seventh value of 0
                // qualifies, while [0, 10000] stays an ordinary addition.
                if (point.comp_111() == 0L && point.comp_109().comp_103() == point.comp_109().comp_104()
                        && (point.comp_109().comp_103() == 0L || point.comp_109().comp_103() == 10_000L)) {
                    consumed.add(Pair.of(point, replacement.targetBiome()));
                    // The copy keeps the other axes, sets depth and offset to 0, so a 10000 point
                    // and a 0 point for the same biomes become one replacement, kept once in
                    // first-seen order.
                    class_6544.class_4762 horizontal = new class_6544.class_4762(point.comp_105(),
                            point.comp_106(), point.comp_107(), point.comp_108(), class_6544.class_6546.method_38120(0.0F),
                            point.comp_110(), 0L);
                    replacements.add(new ClimateReplacement(horizontal, replacement.sourceBiome(), replacement.targetBiome()));
                }
            }
        }
        // Additions drop every pair recorded in consumed, and point rewrites from enabled
        // insertions are deduplicated in encounter order.
        return new LithostitchedClimatePlan(allPoints.stream().filter(point -> !consumed.contains(point)).toList(),
                List.copyOf(replacements), insertions.stream().filter(i -> enabled.test(i.owningFeatureId()))
                .flatMap(i -> i.pointRewrites().stream()).distinct().toList(),
                ClimateInsertionEngine.uniqueRewriteAdditions(insertions, enabled));
    }
}
