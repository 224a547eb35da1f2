/*
 * Checks, for one rewrite pass over a list of biome rows, that each rewritten biome appears at one
 * of its expected points, records biomes whose rewrite must be set aside, and reports each problem
 * once. The constructor narrows the insertions to the active point rewrites; check scans the rows,
 * occupied records a blocked destination, and skipped answers whether a biome was set aside in
 * this pass. Deduplication lives in the nested Warnings object, which ClimateRewriteContext shares
 * between instances so repeat reports across passes stay silent.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

final class ClimateRewriteDiagnostics {
    /**
     * Active point rewrites only: those of enabled insertions whose biome is added by no insertion
     * or by at least one enabled one, with duplicates removed.
     */
    private final List<ClimatePointRewrite> rewrites;
    private final String plan;
    private final Warnings warnings;
    /**
     * Per instance, so a biome set aside in one pass is not carried into the next diagnostics
     * object.
     */
    private final Set<class_5321<class_1959>> skipped = new HashSet<>();

    ClimateRewriteDiagnostics(List<ClimateInsertion> insertions,
                              Predicate<String> enabled,
                              String plan,
                              Consumer<String> warning) {
        this(insertions, enabled, plan, new Warnings(warning));
    }

    ClimateRewriteDiagnostics(List<ClimateInsertion> insertions,
                              Predicate<String> enabled,
                              String plan,
                              Warnings warnings) {
        this.plan = plan;
        this.warnings = warnings;
        rewrites = insertions.stream()
                .filter(insertion -> enabled.test(insertion.owningFeatureId()))
                .flatMap(insertion -> insertion.pointRewrites().stream())
                .filter(rewrite -> {
                    // Contributors include disabled insertions, so a rewrite whose biome is added
                    // only by disabled insertions is dropped, while a biome that no insertion adds
                    // keeps its rewrite.
                    List<ClimateInsertion> contributors = insertions.stream()
                            .filter(insertion -> insertion.additions().stream()
                                    .anyMatch(added -> added.biome().equals(rewrite.biome())))
                            .toList();
                    return contributors.isEmpty()
                            || contributors.stream().anyMatch(insertion -> enabled.test(insertion.owningFeatureId()));
                })
                .distinct()
                .toList();
    }

    synchronized <T> void check(List<Pair<class_6544.class_4762, T>> rows, Function<T, class_5321<class_1959>> key) {
        if (rewrites.isEmpty()) return;
        // LinkedHashMap keeps biomes in the order their first rewrite appears, so warnings come
        // out in that order.
        Map<class_5321<class_1959>, List<ClimatePointRewrite>> families = new LinkedHashMap<>();
        rewrites.forEach(rewrite -> families.computeIfAbsent(rewrite.biome(), ignored -> new ArrayList<>()).add(rewrite));
        families.forEach((biome, variants) -> {
            // A row counts when it has the biome's key and sits at any variant's source or target
            // point, so rows already moved to a target still satisfy the check.
            boolean found = rows.stream().anyMatch(row -> biome.equals(key.apply(row.getSecond()))
                    && variants.stream().anyMatch(rewrite -> rewrite.source().equals(row.getFirst())
                    || rewrite.target().equals(row.getFirst())));
            if (!found) {
                skipped.add(biome);
                warn(biome, "Climate rewrite source not found on " + plan + " plan: "
                        + biome.method_29177() + " expected source point(s) "
                        + variants.stream().map(ClimatePointRewrite::source).toList()
                        + ". Exact matching was retained; the affected cave-biome borders keep their "
                        + "un-rewritten spans under this pack. World loading continues.");
            }
        });
    }

    synchronized boolean skipped(class_5321<class_1959> biome) { return skipped.contains(biome); }

    synchronized void occupied(class_5321<class_1959> biome, class_6544.class_4762 target) {
        skipped.add(biome);
        warn(biome, "Climate rewrite destination occupied on " + plan + " plan for "
                + biome.method_29177() + " at " + target
                + ". The affected cave-biome borders keep their un-rewritten spans under this pack. "
                + "World loading continues.");
    }

    /**
     * Passes every source point declared for the biome; when none match, no key is added and
     * Warnings prints nothing.
     */
    private void warn(class_5321<class_1959> biome, String message) {
        Set<class_6544.class_4762> expected = rewrites.stream()
                .filter(rewrite -> rewrite.biome().equals(biome))
                .map(ClimatePointRewrite::source)
                .collect(Collectors.toUnmodifiableSet());
        warnings.warn(plan, biome, expected, message);
    }

    private record WarningKey(String plan, class_5321<class_1959> biome,
                              class_6544.class_4762 expected) {}

    static final class Warnings {
        /**
         * Keys pair the plan label, the biome and one expected point; the set lives as long as
         * this Warnings object.
         */
        private final Set<WarningKey> reported = new HashSet<>();
        private final Consumer<String> warning;

        Warnings(Consumer<String> warning) { this.warning = warning; }

        private synchronized void warn(String plan,
                                       class_5321<class_1959> biome,
                                       Set<class_6544.class_4762> expected,
                                       String message) {
            // The message prints if any key is new. Example: plan P and biome B with sources p1
            // and p2 prints and records two keys; the same report later adds nothing and stays
            // silent, while a different plan label yields new keys and prints again.
            boolean fresh = false;
            for (class_6544.class_4762 point : expected) {
                fresh |= reported.add(new WarningKey(plan, biome, point));
            }
            if (fresh) warning.accept(message);
        }
    }
}
