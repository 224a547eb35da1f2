/*
 * Declares wandering-trader trades that sell backport items for a fixed cost item. Each
 * Declaration checks its trade numbers when built. When asked for an offer through method_7246, it
 * resolves its item holder and turns the stored numbers into a class_1914 offer. The two constants
 * are the only trades given here, and declarations() hands them out together.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.trade;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_9306;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.trade.MirroredBackportTradeListing;
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.registry.ModContent;

public final class GardenAwakensWanderingTrades {
	private GardenAwakensWanderingTrades() {}

	public record Declaration(class_2960 contributionId, WanderingTradeContribution.Pool pool,
							  ModContent.Holder<class_1792> resultHolder, int emeraldCost, int resultCount,
							  int maxUses, int villagerXp, float priceMultiplier) implements MirroredBackportTradeListing {
		/**
		 * Rejects null parts and any cost, result count or use limit of zero or less, or a
		 * negative XP or multiplier; zero XP and a zero multiplier still pass, and a bad value
		 * throws with the contribution id in the message.
		 */
		public Declaration {
			Objects.requireNonNull(contributionId, "contributionId");
			Objects.requireNonNull(pool, "pool");
			Objects.requireNonNull(resultHolder, "resultHolder");
			if (emeraldCost <= 0
					|| resultCount <= 0
					|| maxUses <= 0
					|| villagerXp < 0
					|| priceMultiplier < 0) {
				throw new IllegalArgumentException("invalid wandering-trader economics for " + contributionId);
			}
		}

		@Override
		public class_1914 method_7246(class_1297 entity, class_5819 random) {
			return createOffer(resultHolder.get());
		}

		/**
		 * For PALE_OAK_LOG this builds an offer of 8 logs for 1 cost item, usable 4 times, giving
		 * 1 XP with multiplier 0.05.
		 */
		class_1914 createOffer(class_1935 result) {
			return new class_1914(
					new class_9306(class_1802.field_8687, emeraldCost),
					new class_1799(result, resultCount),
					maxUses,
					villagerXp,
					priceMultiplier
			);
		}
	}

	public static final Declaration PALE_OAK_SAPLING = new Declaration(
			Constants.id("wandering_trader/emerald_pale_oak_sapling"),
			WanderingTradeContribution.Pool.COMMON,
			ModContent.PALE_OAK_SAPLING_ITEM,
			5,
			1,
			8,
			1,
			0.05F
	);

	public static final Declaration PALE_OAK_LOG = new Declaration(
			Constants.id("wandering_trader/emerald_pale_oak_log"),
			WanderingTradeContribution.Pool.SPECIAL,
			ModContent.PALE_OAK_LOG_ITEM,
			1,
			8,
			4,
			1,
			0.05F
	);

	/**
	 * Returns an unmodifiable list with the sapling first and the log second.
	 */
	public static List<Declaration> declarations() {
		return List.of(
				PALE_OAK_SAPLING,
				PALE_OAK_LOG
		);
	}
}
