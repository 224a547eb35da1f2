/*
 * Holds process-wide state for rewriting climate points in final biome lists: whether rewriting is
 * deferred, the cached answer of the hook check, and warning sinks shared by every diagnostics
 * object it creates. Callers resolve availability through plan or canRewrite, which consult
 * HookStatus once a rewrite is declared and cache the result. rewriteFinalPoints then runs the
 * insertion engine under this object's lock, passing rows through unchanged in deferred mode until
 * availability is true. unavailable can later force availability to false.
 */
package net.galvalor.brecher_backport.worldgen.climate;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.config.BiomeAbundance;
import net.galvalor.brecher_backport.platform.Services;

final class ClimateRewriteContext {
    /**
     * When true, rewriteFinalPoints leaves rows untouched until availability has resolved to true;
     * the shared process instance sets it from whether lithostitched is loaded, so without that
     * mod rewrites run whenever called.
     */
    private final boolean deferred;
    private final Consumer<String> warning;
    /**
     * One HookStatus per context, so the hook-unavailable warning is emitted at most once per
     * context.
     */
    private final LithostitchedClimateCompatibility.HookStatus hook =
            new LithostitchedClimateCompatibility.HookStatus();
    /**
     * A single Warnings object for the whole context, so message deduplication survives across the
     * fresh ClimateRewriteDiagnostics built for each rewrite pass.
     */
    private final ClimateRewriteDiagnostics.Warnings diagnostics;
    /**
     * Tri-state cache guarded by this object's lock: null until canRewrite runs with a declared
     * rewrite, then the hook result, and set to false by unavailable.
     */
    private Boolean available;

    ClimateRewriteContext(boolean deferred, Consumer<String> warning) {
        this.deferred = deferred;
        this.warning = warning;
        diagnostics = new ClimateRewriteDiagnostics.Warnings(warning);
    }
    /**
     * Lazy holder: the JVM builds INSTANCE once, thread-safely, on the first call to process().
     */
    private static final class ProcessContext {
        private static final ClimateRewriteContext INSTANCE =
                new ClimateRewriteContext(Services.platform().isModLoaded("lithostitched"), Constants.LOG::warn);
    }
    static ClimateRewriteContext process() { return ProcessContext.INSTANCE; }
    boolean deferred() { return deferred; }
    ClimateRewriteDiagnostics diagnostics(List<ClimateInsertion> insertions,
                                          Predicate<String> enabled,
                                          String plan) { return new ClimateRewriteDiagnostics(insertions, enabled, plan, diagnostics); }
    synchronized boolean canRewrite(boolean declared,
                                    LithostitchedClimateCompatibility.TargetLookup target,
                                    Supplier<String> version) {
        // Nothing declared returns false without caching, so a later call with declared rewrites
        // still performs the lookup; once cached, later target and version arguments are ignored.
        if (!declared) return false;
        if (available == null) available = hook.available(true, target, version, warning);
        return available;
    }
    synchronized void unavailable(String version) {
        // Overrides even a cached true, so deferred rewrites stop from here on.
        available = false;
        hook.unavailable(version, warning);
    }
    LithostitchedClimatePlan plan(List<ClimateInsertion> insertions,
                                  Predicate<String> enabled,
                                  Function<class_2960, BiomeAbundance> abundance,
                                  LithostitchedClimateCompatibility.TargetLookup target,
                                  Supplier<String> version) {
        boolean declared = insertions.stream().anyMatch(insertion ->
                enabled.test(insertion.owningFeatureId()) && !insertion.pointRewrites().isEmpty());
        return LithostitchedClimateCompatibility.planForHook(insertions, enabled, abundance, canRewrite(declared, target, version));
    }
    synchronized <T> List<Pair<class_6544.class_4762, T>> rewriteFinalPoints(
            List<Pair<class_6544.class_4762, T>> rows,
            Function<T, class_5321<class_1959>> key,
            List<ClimateInsertion> insertions,
            Predicate<String> enabled,
            String plan) {
        // In deferred mode both null, never resolved, and false return the rows as given.
        if (deferred && !Boolean.TRUE.equals(available)) return rows;
        return ClimateInsertionEngine.rewriter(insertions, enabled).rewrite(rows, key,
                diagnostics(insertions, enabled, plan));
    }
}
