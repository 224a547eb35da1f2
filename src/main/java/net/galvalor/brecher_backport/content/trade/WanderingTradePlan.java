/*
 * Filters the catalog's wandering trade contributions to one pool and to features the state
 * reports enabled, then calls each listing supplier.
 */
package net.galvalor.brecher_backport.content.trade;

import java.util.List;

import net.minecraft.class_3853;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.feature.FeatureState;

/** Selects the listings of enabled wandering trader contributions for a pool. */
public final class WanderingTradePlan {
	private WanderingTradePlan() {
	}

	public static List<class_3853.class_1652> applicable(
		ContentCatalog catalog,
		FeatureState state,
		WanderingTradeContribution.Pool pool
	) {
		// The suppliers run on every call; the list returned is unmodifiable.
		return catalog.wanderingTrades().stream()
			.filter(contribution -> contribution.pool() == pool)
			.filter(contribution -> state.isEnabled(contribution.owningFeatureId()))
			.map(contribution -> contribution.listing().get())
			.toList();
	}
}
