package net.galvalor.brecher_backport.feature.gate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_6862;
import net.galvalor.brecher_backport.content.RegistryEntryId;

/**
 * The registrar-owned declaration joining a feature id to all of its gate policies.
 *
 * <p>The declaration is the gate-analysis source of truth for the part of the surface model the
 * data cannot express on its own: which backport-owned registry entries are dynamic (and must remain
 * defined), which vanilla-mirrored tags are owned, which behavior test names prove {@link
 * GatePolicy#ACTIVE_MECHANICS ACTIVE_MECHANICS}, and the justification for any policy that no derived
 * surface requires.
 *
 * <p>Because conditioned resources are always <em>derived</em> from the catalog's data-backed
 * records (never hand-declared), every declared {@link GatePolicy} must be supported by an actual
 * derived surface (or a focused {@link #justifications() justification}); see the gate-contract
 * validator.
 *
 * <p>A dynamic-registry entry listed in {@link #dynamicRegistryIds()} must remain defined even when
 * the feature is off, so the validator forbids the same id from being conditioned by the feature (see
 * {@link GateContractValidator}'s {@code GATED_DYNAMIC_REGISTRY_ENTRY} rule). {@link #vanillaMirroredTags()}
 * is the declared source of truth for never-gated tag membership, checked against the catalog's
 * data-derived tag membership.
 */
public record GateContract(
		String featureId,
		Set<GatePolicy> policies,
		Set<RegistryEntryId> dynamicRegistryIds,
		Set<class_6862<?>> vanillaMirroredTags,
		List<String> behaviorTestNames,
		Map<GatePolicy, String> justifications
) {
	/**
	 * Null collections become empty. Each input is copied into an insertion-ordered, unmodifiable
	 * view, so later changes to the caller's collections, including a Builder reused after
	 * build(), do not reach the contract.
	 */
	public GateContract {
		Objects.requireNonNull(featureId, "featureId");
		policies = Collections.unmodifiableSet(new LinkedHashSet<>(policies == null ? Set.of() : policies));
		dynamicRegistryIds = Collections.unmodifiableSet(new LinkedHashSet<>(dynamicRegistryIds == null ? Set.of() : dynamicRegistryIds));
		vanillaMirroredTags = Collections.unmodifiableSet(new LinkedHashSet<>(vanillaMirroredTags == null ? Set.of() : vanillaMirroredTags));
		// List.copyOf throws NullPointerException on a null element, so a null behavior test name
		// fails here rather than in the validator. Duplicate names are kept.
		behaviorTestNames = List.copyOf(behaviorTestNames == null ? List.of() : behaviorTestNames);
		justifications = Collections.unmodifiableMap(new LinkedHashMap<>(justifications == null ? Map.of() : justifications));
	}

	public static Builder builder(String featureId) {
		return new Builder(featureId);
	}

	/**
	 * Checks membership only. A policy that has a justification but is not in policies still
	 * returns false.
	 */
	public boolean declares(GatePolicy policy) {
		return policies.contains(policy);
	}

	/**
	 * Mutable builder for {@link GateContract}.
	 */
	public static final class Builder {
		private final String featureId;
		private final Set<GatePolicy> policies = new LinkedHashSet<>();
		private final Set<RegistryEntryId> dynamicRegistryIds = new LinkedHashSet<>();
		private final Set<class_6862<?>> vanillaMirroredTags = new LinkedHashSet<>();
		private final List<String> behaviorTestNames = new ArrayList<>();
		private final Map<GatePolicy, String> justifications = new LinkedHashMap<>();

		private Builder(String featureId) {
			this.featureId = Objects.requireNonNull(featureId, "featureId");
		}

		public Builder policy(GatePolicy... values) {
			Collections.addAll(this.policies, values);
			return this;
		}

		public Builder dynamicRegistryEntry(RegistryEntryId... ids) {
			Collections.addAll(this.dynamicRegistryIds, ids);
			return this;
		}

		public Builder vanillaMirroredTag(class_6862<?>... tags) {
			Collections.addAll(this.vanillaMirroredTags, tags);
			return this;
		}

		/**
		 * Names are kept in call order, duplicates included.
		 */
		public Builder behaviorTest(String... testNames) {
			Collections.addAll(this.behaviorTestNames, testNames);
			return this;
		}

		/**
		 * A second call for the same policy replaces the earlier reason.
		 */
		public Builder justify(GatePolicy policy, String reason) {
			this.justifications.put(Objects.requireNonNull(policy, "policy"), Objects.requireNonNull(reason, "reason"));
			return this;
		}

		/**
		 * Each call builds an independent contract from the builder's current state.
		 */
		public GateContract build() {
			return new GateContract(this.featureId, this.policies, this.dynamicRegistryIds, this.vanillaMirroredTags, this.behaviorTestNames, this.justifications);
		}
	}
}
