// Stand-in for Fabric API's TradeOfferHelper: adds wandering trader offers.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3853;

/** Keeps the wandering trader offers mods add, per level and per rebalanced pool. */
public final class TradeOfferHelper {
    private static final Map<Integer, List<class_3853.class_1652>> WANDERING = new LinkedHashMap<>();
    private static final Map<class_2960, List<class_3853.class_1652>> REBALANCED = new LinkedHashMap<>();

    private TradeOfferHelper() {}

    /** Lets {@code factories} add to the offers of one level (1 = common, 2 = rare). */
    public static synchronized void registerWanderingTraderOffers(int level,
            Consumer<List<class_3853.class_1652>> factories) {
        factories.accept(WANDERING.computeIfAbsent(level, key -> new ArrayList<>()));
    }

    /** Lets {@code factory} add offers to the pools of the rebalanced (experimental) trader. */
    public static synchronized void registerRebalancedWanderingTraderOffers(
            Consumer<WanderingTraderOffersBuilder> factory) {
        factory.accept(new WanderingTraderOffersBuilder() {
            @Override
            public WanderingTraderOffersBuilder addOffersToPool(class_2960 pool,
                    Collection<? extends class_3853.class_1652> offers) {
                REBALANCED.computeIfAbsent(pool, key -> new ArrayList<>()).addAll(offers);
                return this;
            }
        });
    }

    /** The offers added per level, in order. */
    public static synchronized Map<Integer, List<class_3853.class_1652>> wanderingTraderOffers() {
        Map<Integer, List<class_3853.class_1652>> copy = new LinkedHashMap<>();
        WANDERING.forEach((level, offers) -> copy.put(level, List.copyOf(offers)));
        return Collections.unmodifiableMap(copy);
    }

    /** The offers added per rebalanced pool, in order. */
    public static synchronized Map<class_2960, List<class_3853.class_1652>> rebalancedWanderingTraderOffers() {
        Map<class_2960, List<class_3853.class_1652>> copy = new LinkedHashMap<>();
        REBALANCED.forEach((pool, offers) -> copy.put(pool, List.copyOf(offers)));
        return Collections.unmodifiableMap(copy);
    }

    /** Adds offers to the rebalanced trader's pools. */
    public interface WanderingTraderOffersBuilder {
        class_2960 SELL_COMMON_ITEMS_POOL = class_2960.method_60655("minecraft", "sell_common_items");
        class_2960 SELL_SPECIAL_ITEMS_POOL = class_2960.method_60655("minecraft", "sell_special_items");

        WanderingTraderOffersBuilder addOffersToPool(class_2960 pool, Collection<? extends class_3853.class_1652> offers);
    }
}
