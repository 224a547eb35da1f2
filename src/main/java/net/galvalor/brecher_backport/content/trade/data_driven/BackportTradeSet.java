/*
 * Builds a pool of villager trades from JSON and rolls offers out of it into an offer list. decode
 * turns each selector, a trade id or a #tag, into an ordered set of ids, looks up the trades and
 * parses the amount provider, duplicate flag and optional random sequence. At roll time the amount
 * is evaluated against the loot context. Offers are then drawn with that context's random source
 * until the amount is met or the pool runs out, and candidates that yield nothing are discarded.
 * The merchant overload adds extra listings to the same pool.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2960;
import net.minecraft.class_3853;
import net.minecraft.class_47;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_5819;
import net.minecraft.class_6903;

public final class BackportTradeSet {
    /**
     * Set at construction as an unmodifiable copy, in selector resolution order.
     */
    private final List<BackportVillagerTrade> trades;
    private final class_5658 amount;
    /**
     * When true, a trade that produced an offer stays in the pool and may be picked again.
     */
    private final boolean allowDuplicates;
    private final Optional<class_2960> randomSequence;

    private BackportTradeSet(
        List<BackportVillagerTrade> trades,
        class_5658 amount,
        boolean allowDuplicates,
        Optional<class_2960> randomSequence
    ) {
        this.trades = List.copyOf(trades);
        this.amount = amount;
        this.allowDuplicates = allowDuplicates;
        this.randomSequence = randomSequence;
    }

    public static BackportTradeSet decode(
        JsonElement element,
        class_6903<JsonElement> ops,
        String source,
        Map<class_2960, BackportVillagerTrade> knownTrades,
        Map<class_2960, ? extends Iterable<class_2960>> tags
    ) {
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException(source + " must be a JSON object");
        }

        var json = element.getAsJsonObject();
        // Both keys are required, while allow_duplicates and random_sequence are optional and
        // default to false and empty.
        if (!json.has("trades") || !json.has("amount")) {
            throw new IllegalArgumentException(source + " requires 'trades' and 'amount'");
        }

        // The linked set drops ids named more than once, directly or through tags, and keeps
        // first-seen order, so ["a", "#t"] with t holding a and b resolves to a, b.
        var resolvedIds = new LinkedHashSet<class_2960>();
        var selectors = json.get("trades");
        if (selectors.isJsonArray()) {
            for (var selector : selectors.getAsJsonArray()) {
                resolveSelector(selector, source, knownTrades, tags, resolvedIds);
            }
        } else {
            resolveSelector(selectors, source, knownTrades, tags, resolvedIds);
        }

        var resolved = resolvedIds.stream().map(knownTrades::get).toList();
        // Parse errors are rethrown with the source and field name prefixed.
        var amount = class_5659.field_45888.parse(ops, json.get("amount"))
            .getOrThrow(message -> new IllegalArgumentException(source + ".amount: " + message));
        boolean duplicates = json.has("allow_duplicates") && json.get("allow_duplicates").getAsBoolean();
        Optional<class_2960> randomSequence = json.has("random_sequence")
            ? Optional.of(class_2960.method_60654(json.get("random_sequence").getAsString()))
            : Optional.empty();
        return new BackportTradeSet(resolved, amount, duplicates, randomSequence);
    }

    private static void resolveSelector(
        JsonElement selector,
        String source,
        Map<class_2960, BackportVillagerTrade> knownTrades,
        Map<class_2960, ? extends Iterable<class_2960>> tags,
        Set<class_2960> output
    ) {
        if (!selector.isJsonPrimitive() || !selector.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException(source + ".trades entries must be strings");
        }

        var raw = selector.getAsString();
        // A leading # names a tag whose members are all added, and an unknown tag aborts decoding.
        if (raw.startsWith("#")) {
            var tag = class_2960.method_60654(raw.substring(1));
            var members = tags.get(tag);
            if (members == null) {
                throw new IllegalArgumentException(source + " references missing trade tag #" + tag);
            }
            members.forEach(output::add);
            return;
        }

        var id = class_2960.method_60654(raw);
        // A plain id must already be among the known trades, otherwise decoding fails with the
        // source named.
        if (!knownTrades.containsKey(id)) {
            throw new IllegalArgumentException(source + " references missing trade " + id);
        }
        output.add(id);
    }

    public Optional<class_2960> randomSequence() {
        return randomSequence;
    }

    public void addOffers(class_47 context, class_1916 output) {
        // The amount provider is evaluated once per call, so a random amount is fixed before any
        // trade is rolled.
        int requested = amount.method_366(context);
        if (requested <= 0 || trades.isEmpty()) return;

        if (allowDuplicates) {
            addWithDuplicates(context, output, requested);
        } else {
            addWithoutDuplicates(context, output, requested);
        }
    }

    public void addOffers(
        class_47 context,
        class_1297 merchant,
        List<class_3853.class_1652> additionalCandidates,
        class_1916 output
    ) {
        // With no extra listings this matches the plain overload, which also returns early on an
        // empty trade list.
        if (additionalCandidates.isEmpty()) {
            addOffers(context, output);
            return;
        }

        int requested = amount.method_366(context);
        if (requested <= 0) return;

        // Each candidate defers building its offer until it is rolled, so trades and listings that
        // are never picked are never evaluated.
        var candidates = new ArrayList<OfferCandidate>(trades.size() + additionalCandidates.size());
        trades.forEach(trade -> candidates.add(() -> trade.getOffer(context)));
        additionalCandidates.forEach(listing -> candidates.add(() ->
            listing.method_7246(merchant, context.method_294())
        ));
        addOffersFromCandidates(candidates, context.method_294(), output, requested, allowDuplicates);
    }

    static void addOffersFromCandidates(
        List<OfferCandidate> candidates,
        class_5819 random,
        class_1916 output,
        int requested,
        boolean allowDuplicates
    ) {
        // Works on a copy so the caller's list is untouched, and the loop stops once requested
        // offers are added or the pool is empty: three candidates with requested 5 and no
        // duplicates yield at most 3 offers.
        var selectable = new ArrayList<>(candidates);
        int found = 0;
        while (found < requested && !selectable.isEmpty()) {
            int roll = random.method_43048(selectable.size());
            // Without duplicates the pick is removed before its offer is built, so a null result
            // needs no further removal.
            var selected = allowDuplicates ? selectable.get(roll) : selectable.remove(roll);
            var offer = selected.getOffer();
            if (offer == null) {
                // A candidate that yields no offer is dropped so it cannot be rolled again
                if (allowDuplicates) {
                    selectable.remove(roll);
                }
                continue;
            }
            output.add(offer);
            found++;
        }
    }

    private void addWithDuplicates(class_47 context, class_1916 output, int requested) {
        // Same rolling as addOffersFromCandidates with duplicates allowed: trades that produce an
        // offer stay in the pool, trades that yield null are removed, and each roll draws a fresh
        // value from the context's random source.
        var selectable = new ArrayList<>(trades);
        int found = 0;
        while (found < requested && !selectable.isEmpty()) {
            int roll = context.method_294().method_43048(selectable.size());
            var selected = selectable.get(roll);
            var offer = selected.getOffer(context);
            if (offer == null) {
                selectable.remove(roll);
                continue;
            }
            output.add(offer);
            found++;
        }
    }

    private void addWithoutDuplicates(class_47 context, class_1916 output, int requested) {
        var remaining = new ArrayList<>(trades);
        int found = 0;
        while (found < requested && !remaining.isEmpty()) {
            // Each trade is removed as it is drawn, so it is tried at most once whether or not it
            // yields an offer.
            var selected = remaining.remove(context.method_294().method_43048(remaining.size()));
            var offer = selected.getOffer(context);
            if (offer == null) {
                continue;
            }
            output.add(offer);
            found++;
        }
    }

    /**
     * Counts the resolved trades only, not any additional listings passed to addOffers.
     */
    public int tradeCount() {
        return trades.size();
    }

    /**
     * Produces one offer when called, returning null when the candidate cannot make one.
     */
    @FunctionalInterface
    interface OfferCandidate {
        class_1914 getOffer();
    }
}
