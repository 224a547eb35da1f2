package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.simulation_distance_random_ticks;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_3193;
import net.minecraft.class_3204;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.CommonInit;

/**
 * Shared behavior for the simulation-distance random tick correction.
 *
 * <p>Pure helpers remain testable without booting a server.</p>
 */
public final class SimulationDistanceRandomTicksBehavior {
    /**
     * Shared result for every disabled scan, so a disabled call allocates nothing and reports zero
     * visited and zero ticked.
     */
    private static final ScanResult EMPTY_SCAN = new ScanResult(0, 0);

    private SimulationDistanceRandomTicksBehavior() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(SimulationDistanceRandomTicksRegistrar.FEATURE);
    }

    /**
     * The legacy chunk-tick path runs exactly when the feature is off. The game test checks this
     * inversion in whichever state the feature is in.
     */
    static boolean usesLegacyChunkTick(boolean featureEnabled) {
        return !featureEnabled;
    }

    /**
     * While disabled this is always true, so thunder is left as it was. While enabled both flags
     * must hold, so (true, true, false) gives false.
     */
    static boolean allowsThunder(boolean featureEnabled, boolean naturalSpawningAllowed,
                                 boolean playerCloseEnoughForSpawning) {
        return !featureEnabled || (naturalSpawningAllowed && playerCloseEnoughForSpawning);
    }

    /**
     * Ticks every visible chunk whose position is in entity-ticking range; does nothing while the feature is disabled.
     */
    public static ScanResult tickVisibleChunks(boolean featureEnabled, class_3218 level,
                                               class_3204 distanceManager,
                                               Iterable<class_3193> visibleHolders,
                                               int randomTickSpeed) {
        // A holder whose ticking-chunk lookup yields null is counted as visited but never ticked.
        return scanVisibleCandidates(
            featureEnabled,
            visibleHolders,
            class_3193::method_16144,
            chunk -> distanceManager.method_38630(chunk.method_12004().method_8324()),
            chunk -> level.method_18203(chunk, randomTickSpeed)
        );
    }

    /**
     * Pure selection/counting helper for the shared scan shape.
     *
     * <p>Every visible holder is visited exactly once. A candidate is ticked exactly once only when it is present and
     * entity-ticking.</p>
     */
    static <H, C> ScanResult scanVisibleCandidates(boolean featureEnabled,
                                                   Iterable<H> visibleHolders,
                                                   Function<? super H, ? extends C> tickingChunk,
                                                   Predicate<? super C> entityTicking,
                                                   Consumer<? super C> tickChunk) {
        // Returns before touching the iterable, so no callback runs at all while disabled. The
        // game test relies on the resolver being called zero times.
        if (!featureEnabled) {
            return EMPTY_SCAN;
        }

        int visited = 0;
        int ticked = 0;
        for (H holder : visibleHolders) {
            visited++;
            C chunk = tickingChunk.apply(holder);
            // The null check comes first, so the predicate and the tick callback never receive
            // null.
            if (chunk != null && entityTicking.test(chunk)) {
                // The tick runs before the count is bumped. If the callback throws, the scan ends
                // with no result.
                tickChunk.accept(chunk);
                ticked++;
            }
        }
        return new ScanResult(visited, ticked);
    }

    /**
     * visibleHolders counts every holder visited, including null or non-ticking ones, so
     * tickedChunks never exceeds it.
     */
    public record ScanResult(int visibleHolders, int tickedChunks) {
    }
}
