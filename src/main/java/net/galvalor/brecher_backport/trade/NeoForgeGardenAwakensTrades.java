/*
 * Adds this mod's wandering-trade contributions to the wandering trader's offers in two ways, both
 * using entries from WanderingTradePlan.applicable for the current catalog and feature state. The
 * event path registers onWandererTrades, which appends the COMMON entries to the event's generic
 * list and the SPECIAL entries to its rare list. The experimentalPools path takes three
 * (candidates, selection count) pools and checks that their counts are 2, 2 and 5. It then returns
 * pools where pool 1 gains the missing SPECIAL entries and pool 2 gains the missing COMMON
 * entries.
 */
package net.galvalor.brecher_backport.trade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_3853;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.village.WandererTradesEvent;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.content.trade.WanderingTradePlan;
import net.galvalor.brecher_backport.feature.FeatureState;

import org.apache.commons.lang3.tuple.Pair;

public final class NeoForgeGardenAwakensTrades {
    /**
     * Indexed by pool position, so this also fixes the required number of pools at three.
     */
    private static final List<Integer> EXPERIMENTAL_SELECTION_COUNTS = List.of(2, 2, 5);

    private NeoForgeGardenAwakensTrades() {}

    public static void register() {
        register(listener -> NeoForge.EVENT_BUS.addListener(listener));
    }

    /**
     * Both overloads attach the same onWandererTrades handler; only the way the handler is
     * attached can differ.
     */
    static void register(EventRegistrar registrar) {
        registrar.register(NeoForgeGardenAwakensTrades::onWandererTrades);
    }

    /**
     * Appends with no duplicate check, unlike experimentalPools, so both target lists must be
     * mutable.
     */
    static void applyOrdinary(
            ContentCatalog catalog,
            FeatureState state,
            List<class_3853.class_1652> generic,
            List<class_3853.class_1652> rare) {
        generic.addAll(WanderingTradePlan.applicable(catalog, state, WanderingTradeContribution.Pool.COMMON));
        rare.addAll(WanderingTradePlan.applicable(catalog, state, WanderingTradeContribution.Pool.SPECIAL));
    }

    private static void onWandererTrades(WandererTradesEvent event) {
        // Catalog and feature state are read each time the event fires, not captured at
        // registration.
        applyOrdinary(ContentBootstrap.catalog(), CommonInit.features(), event.getGenericTrades(), event.getRareTrades());
    }

    public static List<Pair<class_3853.class_1652[], Integer>> experimentalPools(
            List<Pair<class_3853.class_1652[], Integer>> vanillaPools,
            ContentCatalog catalog,
            FeatureState state) {
        Objects.requireNonNull(vanillaPools, "vanillaPools");
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");

        // The shape is checked before the early return, so a malformed pool list throws even when
        // there is nothing to add.
        requireExperimentalShape(vanillaPools);
        List<class_3853.class_1652> special =
                WanderingTradePlan.applicable(catalog, state, WanderingTradeContribution.Pool.SPECIAL);
        List<class_3853.class_1652> common =
                WanderingTradePlan.applicable(catalog, state, WanderingTradeContribution.Pool.COMMON);
        if (special.isEmpty() && common.isEmpty()) {
            return vanillaPools;
        }

        boolean changed = false;
        List<Pair<class_3853.class_1652[], Integer>> result = new java.util.ArrayList<>(vanillaPools.size());
        for (int index = 0; index < vanillaPools.size(); index++) {
            Pair<class_3853.class_1652[], Integer> pair = vanillaPools.get(index);
            // Index 0 never receives additions. With SPECIAL [s] and COMMON [c], the pools become
            // [p0], [p1 + s] and [p2 + c].
            List<class_3853.class_1652> additions = switch (index) {
                case 1 -> special;
                case 2 -> common;
                default -> List.of();
            };
            class_3853.class_1652[] candidates = appendMissing(pair.getLeft(), additions);
            // The identity comparison works because appendMissing returns the very same array
            // whenever it appended nothing.
            changed |= candidates != pair.getLeft();
            result.add(candidates == pair.getLeft() ? pair : Pair.of(candidates, pair.getRight()));
        }
        // If no pool changed, the caller's own list comes back. Otherwise an unmodifiable copy is
        // returned that reuses every unchanged pair.
        return changed ? List.copyOf(result) : vanillaPools;
    }

    private static class_3853.class_1652[] appendMissing(
            class_3853.class_1652[] original, List<class_3853.class_1652> additions) {
        List<class_3853.class_1652> merged = new java.util.ArrayList<>(Arrays.asList(original));
        for (class_3853.class_1652 addition : additions) {
            // Checks against merged rather than original, so repeats within additions are also
            // added once. For original [a] and additions [b, b, a], the result is [a, b].
            boolean present = merged.stream().anyMatch(existing -> existing == addition || existing.equals(addition));
            if (!present) {
                merged.add(addition);
            }
        }
        // Only appends grow the list, so an equal size means nothing was added.
        return merged.size() == original.length ? original : merged.toArray(class_3853.class_1652[]::new);
    }

    private static void requireExperimentalShape(List<Pair<class_3853.class_1652[], Integer>> pools) {
        if (pools.size() != EXPERIMENTAL_SELECTION_COUNTS.size()) {
            throw new IllegalStateException(
                    "Target 1.21.1 experimental wandering trades require three pools with selection counts 2/2/5, "
                            + "but found " + pools.size() + " pool(s)");
        }
        for (int index = 0; index < pools.size(); index++) {
            Pair<class_3853.class_1652[], Integer> pair = Objects.requireNonNull(
                    pools.get(index), "experimental pool " + index);
            Objects.requireNonNull(pair.getLeft(), "experimental pool " + index + " candidates");
            int expected = EXPERIMENTAL_SELECTION_COUNTS.get(index);
            // Objects.equals compares the boxed count, so a null count fails here and the message
            // reports "found null".
            if (!Objects.equals(pair.getRight(), expected)) {
                throw new IllegalStateException(
                        "Target 1.21.1 experimental wandering pool " + index + " selects " + expected
                                + " offer(s), but found " + pair.getRight());
            }
        }
    }

    /**
     * Abstracts how a handler is attached, so register(EventRegistrar) is not tied to the NeoForge
     * event bus.
     */
    @FunctionalInterface
    interface EventRegistrar {
        void register(Consumer<WandererTradesEvent> handler);
    }
}
