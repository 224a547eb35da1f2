/*
 * Snapshots the cartographer and wandering trader trade tables as per-pool identity counts, then
 * compares the live tables with that snapshot and reports the listings that go beyond it.
 * captureVanilla must run first to fill the shared baseline; otherwise the public lookups throw
 * IllegalStateException. IdentityCounts treats each baseline as a multiset keyed by object
 * identity, so an equal but distinct listing counts as new, and a listing removed from a table is
 * never reported.
 */
package net.galvalor.brecher_backport.content.trade;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3852;
import net.minecraft.class_3853;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Remembers the vanilla cartographer and wandering trader trade tables so that listings added to them later
 * can be told apart from the original entries.
 */
public final class VanillaTradeTableBaseline {
	/**
	 * Written by captureVanilla and read through requireCapture; volatile so that a capture made
	 * on one thread is visible to readers on other threads.
	 */
	private static volatile VanillaTradeTableBaseline vanilla;

	private final Map<Integer, IdentityCounts> cartographerOrdinary;
	private final Map<Integer, IdentityCounts> cartographerExperimental;
	private final Map<Integer, IdentityCounts> wanderingOrdinary;
	private final List<IdentityCounts> wanderingExperimental;

	private VanillaTradeTableBaseline(
		Map<Integer, IdentityCounts> cartographerOrdinary,
		Map<Integer, IdentityCounts> cartographerExperimental,
		Map<Integer, IdentityCounts> wanderingOrdinary,
		List<IdentityCounts> wanderingExperimental
	) {
		// Map.copyOf and List.copyOf make the snapshot unmodifiable; the copied maps have no
		// defined iteration order, but they are only read by key.
		this.cartographerOrdinary = Map.copyOf(cartographerOrdinary);
		this.cartographerExperimental = Map.copyOf(cartographerExperimental);
		this.wanderingOrdinary = Map.copyOf(wanderingOrdinary);
		this.wanderingExperimental = List.copyOf(wanderingExperimental);
	}

	/**
	 * Snapshots the vanilla cartographer and wandering trader tables, ordinary and rebalanced.
	 * Expected to run during {@code class_3853} static initialization.
	 */
	public static void captureVanilla() {
		// Reads the static tables as they stand, so anything added before this call becomes part
		// of the baseline; a second call replaces the earlier baseline.
		vanilla = capture(
			class_3853.field_17067.get(class_3852.field_17054),
			class_3853.field_45128.get(class_3852.field_17054),
			class_3853.field_17724,
			class_3853.field_45129
		);
	}

	/**
	 * Returns the cartographer entries of the currently selected level table that were not in the captured
	 * baseline, excluding mirrored backport listings.
	 */
	public static List<class_3853.class_1652> cartographerAdditions(boolean tradeRebalanceEnabled, int level) {
		var ordinary = class_3853.field_17067.get(class_3852.field_17054);
		var experimental = class_3853.field_45128.get(class_3852.field_17054);
		return requireCapture().cartographerAdditions(tradeRebalanceEnabled, level, ordinary, experimental);
	}

	/**
	 * Returns the wandering trader entries of the currently selected pool tables that were not in the captured
	 * baseline, excluding mirrored backport listings.
	 */
	public static WanderingAdditions wanderingAdditions(boolean tradeRebalanceEnabled) {
		var ordinary = class_3853.field_17724;
		var experimental = class_3853.field_45129;
		return requireCapture().wanderingAdditions(tradeRebalanceEnabled, ordinary, experimental);
	}

	/**
	 * Package-private so tables can be passed in directly; from the rebalanced wandering pairs
	 * only the left arrays are kept, not their counts.
	 */
	static VanillaTradeTableBaseline capture(
		Int2ObjectMap<class_3853.class_1652[]> cartographerOrdinary,
		Int2ObjectMap<class_3853.class_1652[]> cartographerExperimental,
		Int2ObjectMap<class_3853.class_1652[]> wanderingOrdinary,
		List<Pair<class_3853.class_1652[], Integer>> wanderingExperimental
	) {
		return new VanillaTradeTableBaseline(
			copyLevels(cartographerOrdinary),
			copyLevels(cartographerExperimental),
			copyLevels(wanderingOrdinary),
			wanderingExperimental.stream()
				.map(Pair::getLeft)
				.map(IdentityCounts::of)
				.toList()
		);
	}

	List<class_3853.class_1652> cartographerAdditions(
		boolean tradeRebalanceEnabled,
		int level,
		Int2ObjectMap<class_3853.class_1652[]> ordinary,
		Int2ObjectMap<class_3853.class_1652[]> experimental
	) {
		Int2ObjectMap<class_3853.class_1652[]> current;
		IdentityCounts original;
		// If rebalance is enabled but the experimental table is null, this falls back to the
		// ordinary table and ordinary baseline; a level missing from the baseline compares against
		// EMPTY, so every non-mirrored listing at that level is an addition.
		if (tradeRebalanceEnabled && experimental != null) {
			current = experimental;
			original = cartographerExperimental.getOrDefault(level, IdentityCounts.EMPTY);
		} else {
			current = ordinary;
			original = cartographerOrdinary.getOrDefault(level, IdentityCounts.EMPTY);
		}

		return original.additions(current == null ? null : current.get(level));
	}

	WanderingAdditions wanderingAdditions(
		boolean tradeRebalanceEnabled,
		Int2ObjectMap<class_3853.class_1652[]> ordinary,
		List<Pair<class_3853.class_1652[], Integer>> experimental
	) {
		return tradeRebalanceEnabled
			? experimentalWanderingAdditions(experimental)
			: ordinaryWanderingAdditions(ordinary);
	}

	private WanderingAdditions ordinaryWanderingAdditions(
		Int2ObjectMap<class_3853.class_1652[]> current
	) {
		// Key 1 feeds the common result and key 2 the uncommon one; if either level is missing,
		// nothing is reported for either, and buying and extra pools are always empty on this
		// path.
		var common = current == null ? null : current.get(1);
		var uncommon = current == null ? null : current.get(2);
		if (common == null || uncommon == null) {
			return WanderingAdditions.EMPTY;
		}

		return new WanderingAdditions(
			List.of(),
			wanderingOrdinary.getOrDefault(2, IdentityCounts.EMPTY).additions(uncommon),
			wanderingOrdinary.getOrDefault(1, IdentityCounts.EMPTY).additions(common),
			List.of()
		);
	}

	private WanderingAdditions experimentalWanderingAdditions(
		List<Pair<class_3853.class_1652[], Integer>> current
	) {
		// Positions 0, 1 and 2 of the rebalanced list map to buying, uncommon and common; a list
		// too short to reach a position yields an empty list for it.
		var buying = additionsAt(current, 0);
		var uncommon = additionsAt(current, 1);
		var common = additionsAt(current, 2);
		List<AdditionalPool> additionalPools = new ArrayList<>();
		// Pools beyond those captured are new in their entirety.
		for (int index = wanderingExperimental.size(); index < current.size(); index++) {
			// Each such pool is compared against EMPTY, so all its non-mirrored listings count; a
			// pool left empty after that filter is dropped, and the pair's right value becomes the
			// count.
			var pair = current.get(index);
			var listings = IdentityCounts.EMPTY.additions(pair.getLeft());
			if (!listings.isEmpty()) {
				additionalPools.add(new AdditionalPool(listings, pair.getRight()));
			}
		}

		return new WanderingAdditions(buying, uncommon, common, additionalPools);
	}

	private List<class_3853.class_1652> additionsAt(
		List<Pair<class_3853.class_1652[], Integer>> current,
		int index
	) {
		if (index >= current.size()) {
			return List.of();
		}

		// A position past the end of the captured list compares against EMPTY.
		var original = index < wanderingExperimental.size() ? wanderingExperimental.get(index) : IdentityCounts.EMPTY;
		return original.additions(current.get(index).getLeft());
	}

	private static Map<Integer, IdentityCounts> copyLevels(
		Int2ObjectMap<class_3853.class_1652[]> levels
	) {
		// A null or empty table becomes an empty map, which getOrDefault later turns into EMPTY
		// baselines.
		if (levels == null || levels.isEmpty()) {
			return Map.of();
		}

		Map<Integer, IdentityCounts> copy = new LinkedHashMap<>();
		levels.int2ObjectEntrySet().forEach(entry -> copy.put(
			entry.getIntKey(),
			IdentityCounts.of(entry.getValue())
		));
		return copy;
	}

	private static VanillaTradeTableBaseline requireCapture() {
		// Read once into a local so the null check and the return see the same snapshot, even if
		// captureVanilla runs at the same time.
		var captured = vanilla;
		if (captured == null) {
			throw new IllegalStateException("Vanilla trade tables were not captured at class initialization");
		}

		return captured;
	}

	/** Wandering trader listings added to each pool, plus any extra rebalanced pools. */
	public record WanderingAdditions(
		List<class_3853.class_1652> buying,
		List<class_3853.class_1652> uncommon,
		List<class_3853.class_1652> common,
		List<AdditionalPool> additionalPools
	) {
		private static final WanderingAdditions EMPTY = new WanderingAdditions(List.of(), List.of(), List.of(), List.of());

		/**
		 * List.copyOf makes the components unmodifiable and rejects null lists and null elements.
		 */
		public WanderingAdditions {
			buying = List.copyOf(buying);
			uncommon = List.copyOf(uncommon);
			common = List.copyOf(common);
			additionalPools = List.copyOf(additionalPools);
		}
	}

	/** An extra rebalanced pool and the count paired with it in the table. */
	public record AdditionalPool(List<class_3853.class_1652> listings, int count) {
		public AdditionalPool {
			listings = List.copyOf(listings);
		}
	}

	/** Counts listings by identity so duplicate entries are matched one for one. */
	private static final class IdentityCounts {
		/**
		 * Shared baseline with no entries; additions copies the map before changing any counts, so
		 * this instance stays empty.
		 */
		private static final IdentityCounts EMPTY = new IdentityCounts(new IdentityHashMap<>());

		/**
		 * How many times each listing object occurs, compared with == rather than equals.
		 */
		private final IdentityHashMap<class_3853.class_1652, Integer> counts;

		private IdentityCounts(IdentityHashMap<class_3853.class_1652, Integer> counts) {
			this.counts = counts;
		}

		private static IdentityCounts of(class_3853.class_1652[] listings) {
			IdentityHashMap<class_3853.class_1652, Integer> counts = new IdentityHashMap<>();
			// A null array counts as an empty baseline.
			if (listings != null) {
				for (var listing : listings) {
					counts.merge(listing, 1, Integer::sum);
				}
			}

			return new IdentityCounts(counts);
		}

		private List<class_3853.class_1652> additions(class_3853.class_1652[] current) {
			if (current == null || current.length == 0) {
				return List.of();
			}

			// A working copy, so the same baseline can be compared any number of times with the
			// same result.
			IdentityHashMap<class_3853.class_1652, Integer> remaining = new IdentityHashMap<>(counts);
			List<class_3853.class_1652> additions = new ArrayList<>();
			for (var listing : current) {
				// Each occurrence in current uses up one baseline count. Example: baseline {A:2,
				// B:1} and current [A, C, A, A, B] give A to 1, C added, A to 0 and removed, the
				// third A added, B used up, so the result is [C, A] in current's order.
				int count = remaining.getOrDefault(listing, 0);
				if (count > 0) {
					if (count == 1) {
						remaining.remove(listing);
					} else {
						remaining.put(listing, count - 1);
					}

					continue;
				}

				// Listings beyond the baseline are additions, except the backport's own mirrored listings.
				if (!(listing instanceof MirroredBackportTradeListing)) {
					additions.add(listing);
				}
			}

			return List.copyOf(additions);
		}
	}
}
