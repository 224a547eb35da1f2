package net.galvalor.brecher_backport.content.trade;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_3853;

/** One backported wandering trader listing and the feature that owns it. */
public record WanderingTradeContribution(
	String owningFeatureId,
	class_2960 contributionId,
	Pool pool,
	Supplier<class_3853.class_1652> listing
) {
	/** Wandering trader pool the listing joins. */
	public enum Pool {
		COMMON,
		SPECIAL
	}

	/** Creates a validated wandering-trade contribution. */
	public WanderingTradeContribution {
		Objects.requireNonNull(owningFeatureId, "owningFeatureId");
		Objects.requireNonNull(contributionId, "contributionId");
		Objects.requireNonNull(pool, "pool");
		// The supplier is called each time the plan selects this contribution, not once at
		// construction.
		Objects.requireNonNull(listing, "listing");

		// The plan looks up enabled state by this id, so a blank id is rejected.
		if (owningFeatureId.isBlank()) {
			throw new IllegalArgumentException("owningFeatureId must not be blank");
		}
	}
}
