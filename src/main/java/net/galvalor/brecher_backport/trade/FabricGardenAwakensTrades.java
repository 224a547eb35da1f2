package net.galvalor.brecher_backport.trade;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3853;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.content.trade.WanderingTradePlan;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * Routes the declared trade contributions to the Fabric trade API; applicability is decided
 * upstream by {@link WanderingTradePlan}.
 */
public final class FabricGardenAwakensTrades {
    private FabricGardenAwakensTrades() {}

    public static void register() {
        register(ContentBootstrap.catalog(), CommonInit.features(), FabricApi.INSTANCE);
    }

    /** The registration logic, with the Fabric API passed in. */
    static void register(ContentCatalog catalog, FeatureState state, RegistrationApi api) {
        // Each pool is visited once per call, so calling register again registers its listings a
        // second time.
        for (WanderingTradeContribution.Pool pool : WanderingTradeContribution.Pool.values()) {
            List<class_3853.class_1652> listings =
                    WanderingTradePlan.applicable(catalog, state, pool);
            // An empty pool is skipped, so neither trader model gets a callback that would add
            // nothing.
            if (listings.isEmpty()) {
                continue; // nothing applicable for this pool
            }
            // COMMON maps to classic trade level 1 and every other pool to level 2; both routes
            // get the same listings because either trader model may be in use.
            api.regular(pool == WanderingTradeContribution.Pool.COMMON ? 1 : 2, listings);
            api.rebalanced(pool, listings);
        }
    }

    /**
     * The two Fabric entry points each trader model needs. Default mode registers through the
     * classic trade levels (1 common, 2 special); rebalanced mode adds the listings to the
     * matching pool of the rebalanced model. Both routes are registered.
     */
    interface RegistrationApi {
        void regular(int tradeLevel, List<class_3853.class_1652> listings);
        void rebalanced(WanderingTradeContribution.Pool pool, List<class_3853.class_1652> listings);
    }

    private enum FabricApi implements RegistrationApi {
        INSTANCE;

        @Override
        public void regular(int tradeLevel, List<class_3853.class_1652> listings) {
            TradeOfferHelper.registerWanderingTraderOffers(tradeLevel,
                    factories -> factories.addAll(listings));
        }

        @Override
        public void rebalanced(WanderingTradeContribution.Pool pool,
                List<class_3853.class_1652> listings) {
            // The switch has no default, so a new Pool constant will not compile until it is
            // mapped to a Fabric pool.
            class_2960 fabricPool = switch (pool) {
                case COMMON -> TradeOfferHelper.WanderingTraderOffersBuilder.SELL_COMMON_ITEMS_POOL;
                case SPECIAL -> TradeOfferHelper.WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL;
            };
            TradeOfferHelper.registerRebalancedWanderingTraderOffers(builder ->
                    builder.addOffersToPool(fabricPool, listings));
        }
    }
}
