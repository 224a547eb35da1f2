/*
 * Loads villager trades, trade sets and trade tags from resources and publishes them as one
 * immutable Snapshot in a static field. Reloading takes two steps. method_18789 reads raw JSON
 * from the three directories into sorted maps. method_18788 decodes trades, then sets against
 * those trades and the tags, and swaps in the new Snapshot. A lifecycle epoch guarded by
 * LIFECYCLE_LOCK ties each manager to the session it was built in: endSession advances the epoch
 * and clears the snapshot, so a late reload from an older manager is dropped. Readers call
 * current() and then addOffers, which builds a loot context and delegates to the named
 * BackportTradeSet.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_1297;
import net.minecraft.class_181;
import net.minecraft.class_1916;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3300;
import net.minecraft.class_3503;
import net.minecraft.class_3695;
import net.minecraft.class_3853;
import net.minecraft.class_3902;
import net.minecraft.class_4080;
import net.minecraft.class_4309;
import net.minecraft.class_47;
import net.minecraft.class_7225;
import net.minecraft.class_8567;
import net.galvalor.brecher_backport.Constants;

/** Immutable reload snapshot and resource loader for the trade domain. */
public class DataDrivenTradeManager
        extends class_4080<DataDrivenTradeManager.Prepared> {
    /**
     * Resource directories scanned by method_18789; entry ids become the keys of the trade, set
     * and tag maps.
     */
    public static final String TRADE_DIRECTORY = "villager_trade";
    public static final String SET_DIRECTORY = "trade_set";
    public static final String TAG_DIRECTORY = "tags/villager_trade";

    private static final Gson GSON = new Gson();
    /**
     * Shared by every manager, so published generations only increase. A reload that is dropped or
     * fails still uses up a number, which can leave gaps.
     */
    private static final AtomicLong GENERATIONS = new AtomicLong();
    private static final Object LIFECYCLE_LOCK = new Object();
    /**
     * volatile lets readers get a fully built Snapshot without locking; writes happen only under
     * LIFECYCLE_LOCK.
     */
    private static volatile Snapshot current = Snapshot.empty();
    /**
     * Not volatile; it is read and written only inside LIFECYCLE_LOCK.
     */
    private static long lifecycleEpoch;

    private final class_7225.class_7874 registries;
    /**
     * The epoch seen at construction; method_18788 publishes only while it still equals the live
     * epoch.
     */
    private final long lifecycleEpochAtConstruction;

    public DataDrivenTradeManager(class_7225.class_7874 registries) {
        this.registries = Objects.requireNonNull(registries, "registries");
        synchronized (LIFECYCLE_LOCK) {
            this.lifecycleEpochAtConstruction = lifecycleEpoch;
        }
    }

    public static Snapshot current() {
        return current;
    }

    /**
     * Advancing the epoch invalidates every manager built before this call, even one in the middle
     * of a reload.
     */
    public static void endSession() {
        synchronized (LIFECYCLE_LOCK) {
            lifecycleEpoch++;
            current = Snapshot.empty();
        }
    }

    @Override
    protected Prepared method_18789(class_3300 manager, class_3695 profiler) {
        // TreeMap keeps ids sorted, so later decode order does not depend on resource listing
        // order.
        Map<class_2960, JsonElement> trades = new TreeMap<>();
        Map<class_2960, JsonElement> sets = new TreeMap<>();
        class_4309.method_51148(manager, TRADE_DIRECTORY, GSON, trades);
        class_4309.method_51148(manager, SET_DIRECTORY, GSON, sets);
        // The tag loader resolves ids only against trade files found in this same pass; the lookup
        // returns empty for any other id.
        class_3503<class_2960> tagLoader =
                new class_3503<>(id -> trades.containsKey(id)
                        ? Optional.of(id) : Optional.empty(), TAG_DIRECTORY);
        Map<class_2960, Collection<class_2960>> rawTags =
                new TreeMap<>(tagLoader.method_33176(manager));
        return new Prepared(Map.copyOf(trades), Map.copyOf(sets), immutableTags(rawTags));
    }

    @Override
    protected void method_18788(Prepared prepared, class_3300 manager,
                                 class_3695 profiler) {
        // Checked before decoding to skip wasted work, and again after, because decode runs
        // outside the lock and endSession may happen meanwhile.
        synchronized (LIFECYCLE_LOCK) {
            if (lifecycleEpochAtConstruction != lifecycleEpoch) {
                Constants.LOG.debug(
                        "Ignored trade reload from an earlier server session");
                return;
            }
        }
        long generation = GENERATIONS.incrementAndGet();
        // If any trade or set fails to decode, the exception leaves current unchanged.
        Snapshot result = decode(prepared, registries, generation);
        synchronized (LIFECYCLE_LOCK) {
            if (lifecycleEpochAtConstruction != lifecycleEpoch) {
                Constants.LOG.debug(
                        "Ignored trade reload from an earlier server session");
                return;
            }
            current = result;
        }
        Constants.LOG.info(
                "Trade core reload generation {}: {} trade(s), {} set(s), {} tag(s)",
                generation, result.trades().size(), result.sets().size(),
                result.tags().size());
    }

    /**
     * Trades are decoded first in sorted id order because each set decode is handed the finished
     * trade map and tags. One bad file aborts the whole snapshot.
     */
    static Snapshot decode(Prepared prepared, class_7225.class_7874 registries,
                           long generation) {
        var ops = registries.method_57093(JsonOps.INSTANCE);
        Map<class_2960, BackportVillagerTrade> trades = new LinkedHashMap<>();
        prepared.trades().entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> trades.put(
                        entry.getKey(),
                        BackportVillagerTrade.decode(
                                entry.getValue(), ops,
                                TRADE_DIRECTORY + "/" + entry.getKey())));

        Map<class_2960, BackportTradeSet> sets = new LinkedHashMap<>();
        prepared.sets().entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> sets.put(
                        entry.getKey(),
                        BackportTradeSet.decode(
                                entry.getValue(), ops,
                                SET_DIRECTORY + "/" + entry.getKey(),
                                trades, prepared.tags())));
        // Map.copyOf drops the LinkedHashMap ordering, so Snapshot maps carry no iteration order.
        return new Snapshot(generation, Map.copyOf(trades), Map.copyOf(sets),
                prepared.tags());
    }

    /**
     * Keys are sorted only while copying. The final Map.copyOf is unordered, but each tag list
     * keeps its element order.
     */
    private static Map<class_2960, List<class_2960>> immutableTags(
            Map<class_2960, ? extends Collection<class_2960>> source) {
        Map<class_2960, List<class_2960>> copy = new LinkedHashMap<>();
        source.entrySet().stream().sorted(Map.Entry.comparingByKey())
                .forEach(entry -> copy.put(entry.getKey(),
                        List.copyOf(entry.getValue())));
        return Map.copyOf(copy);
    }

    public record Prepared(Map<class_2960, JsonElement> trades,
                           Map<class_2960, JsonElement> sets,
                           Map<class_2960, List<class_2960>> tags) {
        /**
         * The compact constructor copies again, so a Prepared built elsewhere is also immutable
         * and rejects null keys and values.
         */
        public Prepared {
            trades = Map.copyOf(trades);
            sets = Map.copyOf(sets);
            tags = Map.copyOf(tags);
        }
    }

    /**
     * Generation 0 marks the empty snapshot used before the first reload and after endSession.
     */
    public record Snapshot(long generation,
                           Map<class_2960, BackportVillagerTrade> trades,
                           Map<class_2960, BackportTradeSet> sets,
                           Map<class_2960, List<class_2960>> tags) {
        private static Snapshot empty() {
            return new Snapshot(0, Map.of(), Map.of(), Map.of());
        }

        /**
         * An unknown set id is logged at debug and adds nothing to output.
         */
        public void addOffers(class_2960 setId, class_3218 level,
                              class_1297 merchant, class_1916 output) {
            BackportTradeSet set = sets.get(setId);
            if (set == null) {
                Constants.LOG.debug("Missing expected backport trade set {}", setId);
                return;
            }
            // The merchant goes in under class_181.field_1226, which is where getOffer's
            // villager-type gate reads it. The extra marker parameter allows the additional-cost
            // component.
            class_8567 parameters =
                    new class_8567.class_8568(level)
                            .method_51874(class_181.field_24424, merchant.method_19538())
                            .method_51874(class_181.field_1226, merchant)
                            .method_51874(TradeLootContext.ADDITIONAL_COST_COMPONENT_ALLOWED,
                                    class_3902.field_17274)
                            .method_51875(TradeLootContext.VILLAGER_TRADE);
            // The random source comes from the set's randomSequence.
            class_47 context =
                    new class_47.class_48(parameters)
                            .method_309(set.randomSequence());
            set.addOffers(context, output);
        }

        public void addOffers(class_2960 setId, class_3218 level,
                              class_1297 merchant, class_1916 output,
                              List<class_3853.class_1652> additionalCandidates) {
            // An empty candidate list falls back to the four-argument overload, so both paths
            // build the same context.
            if (additionalCandidates.isEmpty()) {
                addOffers(setId, level, merchant, output);
                return;
            }
            BackportTradeSet set = sets.get(setId);
            if (set == null) {
                Constants.LOG.debug("Missing expected backport trade set {}", setId);
                return;
            }
            class_8567 parameters =
                    new class_8567.class_8568(level)
                            .method_51874(class_181.field_24424, merchant.method_19538())
                            .method_51874(class_181.field_1226, merchant)
                            .method_51874(TradeLootContext.ADDITIONAL_COST_COMPONENT_ALLOWED,
                                    class_3902.field_17274)
                            .method_51875(TradeLootContext.VILLAGER_TRADE);
            class_47 context =
                    new class_47.class_48(parameters)
                            .method_309(set.randomSequence());
            set.addOffers(context, merchant, additionalCandidates, output);
        }

        public boolean containsSet(class_2960 id) {
            return sets.containsKey(id);
        }
    }
}
