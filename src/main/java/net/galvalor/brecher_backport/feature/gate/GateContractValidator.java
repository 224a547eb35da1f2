package net.galvalor.brecher_backport.feature.gate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Fail-fast validator that enforces the gate contract across the catalog.
 *
 * <p>It walks every feature with a contract and applies these rules:
 *
 * <ol>
 *   <li><b>Shared conditioned resource</b> — a single resource id must be conditioned by exactly one feature.
 *   <li><b>Unknown requirement</b> — every id a feature names in {@code requires} must be declared by some
 *       registrar in the catalog (the cross-feature condition graph must not point at nothing).
 *   <li><b>Unsupported policy</b> — a declared policy must be supported: some derived surface
 *       {@link GatedSurface#requiredPolicy() requires} it, or the contract supplies a justification
 *       for it.
 *   <li><b>Undeclared policy for a derived surface</b> — every policy a derived surface requires must
 *       be declared (the reverse of rule 3).
 *   <li><b>Gated dynamic-registry entry</b> — a dynamic-registry entry must not also be a conditioned
 *       resource (dynamic registry definitions stay defined when the feature is off — ADR 0001).
 *   <li><b>Surface not available yet</b> — a feature deriving a surface whose seam is not built yet
 *       is reported here as an ordinary per-feature problem, naming the owning tranche.
 *   <li><b>Active mechanics without behavior evidence</b> — a feature declaring
 *       {@code ACTIVE_MECHANICS} either names at least one behavior test or supplies a
 *       justification for {@code ACTIVE_MECHANICS}.
 *   <li><b>Unknown behavior test</b> — a named behavior test must match an {@code ACTIVE_MECHANICS}
 *       gametest this feature owns (a {@link GameTestDescriptor} with the same feature id, the same
 *       test name, and that policy).
 *   <li><b>Mirrored tags disagree</b> — the data-joined tag memberships a feature derives must equal
 *       its declared {@code vanillaMirroredTags}: the declaration is the source of truth for
 *       never-gated tag membership, so the two may not drift apart.
 * </ol>
 *
 * <p>All problems are aggregated and reported in a single {@link IllegalStateException} so a broken
 * catalog fails fast with the complete list, rather than one problem per launch. The
 * {@link #problems(ContentCatalog)} form returns the messages without throwing, for testing. The gate
 * surfaces are derived from the catalog's data-backed records (never hand-declared), so a rule
 * verifies the declaration rather than trusting a duplicate claim.
 */
public final class GateContractValidator {
	private GateContractValidator() {}

	/** The rule a {@link Problem} violates. */
	private enum Rule { SHARED_CONDITIONED_ID, UNKNOWN_REQUIREMENT, UNSUPPORTED_POLICY, UNDECLARED_POLICY_FOR_SURFACE, GATED_DYNAMIC_REGISTRY_ENTRY, SURFACE_NOT_AVAILABLE_YET, MISSING_BEHAVIOR_EVIDENCE, UNKNOWN_BEHAVIOR_TEST, MIRRORED_TAGS_MISMATCH }

	/**
	 * A single contract violation: the offending feature, the {@link Rule} it broke, and a
	 * human-readable message that begins with {@code "Feature '<featureId>' ..."}. Problems are
	 * reported in {@code (featureId, rule)} order for a deterministic failure report.
	 */
	private record Problem(String featureId, Rule rule, String message) {
		/**
		 * Rules compare by enum declaration order, so reordering Rule changes the report order.
		 * List.sort is stable, so problems with the same feature and rule keep their discovery
		 * order.
		 */
		static final Comparator<Problem> ORDER = Comparator.comparing(Problem::featureId).thenComparing(Problem::rule);
	}

	/**
	 * Returns every contract problem found in {@code catalog}, without throwing. An empty list means
	 * the contract is valid. Useful for tests and tooling that want to assert the full violation set.
	 */
	public static List<String> problems(ContentCatalog catalog) {
		return problems(catalog, catalog::gateSurfaces);
	}

	/**
	 * From explicit inputs. The catalog supplies the structural facts (declared features, gametests,
	 * each feature's conditioned ids, and the tag index); the surface source is injected —
	 * production derives surfaces from the catalog ({@link ContentCatalog#gateSurfaces(String)}),
	 * and tests can inject synthetic surfaces. Package-private so the missing-surface rule stays
	 * reachable when no real seam is unbuilt.
	 */
	static List<String> problems(ContentCatalog catalog, Function<String, Set<GatedSurface>> surfaceSource) {
		List<Problem> found = new ArrayList<>();
		// Collected in a full pass before any check, so a requirement naming a feature declared
		// later in the catalog still resolves.
		Set<String> knownFeatureIds = new LinkedHashSet<>();
		for (BackportFeature feature : catalog.declaredFeatures()) {
			knownFeatureIds.add(feature.id());
		}
		// Keys are "featureId/testName". anyTestKeys also holds tests without ACTIVE_MECHANICS; it
		// is used only to word the unknown-test message.
		Set<String> mechanicTestKeys = new LinkedHashSet<>();
		Set<String> anyTestKeys = new LinkedHashSet<>();
		for (GameTestDescriptor test : catalog.gameTests()) {
			String key = test.owningFeatureId() + "/" + test.testName();
			anyTestKeys.add(key);
			if (test.policy() == GatePolicy.ACTIVE_MECHANICS) {
				mechanicTestKeys.add(key);
			}
		}

		// A conditioned resource must have exactly one owner (rule 1). The per-feature derived ids
		// drive every check below.
		Map<class_2960, String> conditionedOwner = new LinkedHashMap<>();
		// Features without a contract are skipped entirely. Their conditioned ids never enter
		// conditionedOwner, so a clash with such a feature is not reported.
		for (BackportFeature feature : catalog.declaredFeatures()) {
			String featureId = feature.id();
			GateContract contract = catalog.gateContract(featureId);
			if (contract == null) {
				continue;
			}
			Map<GatedSurface, Set<class_2960>> derivedIds = catalog.conditionedIdsBySurface(featureId);
			Set<GatedSurface> derivedSurfaces = surfaceSource.apply(featureId);

			for (Set<class_2960> ids : derivedIds.values()) {
				for (class_2960 id : ids) {
					// The first feature in declaredFeatures order claims the id, and every later
					// feature conditioning it gets the problem. The same id under two surfaces of
					// one feature is not a clash.
					String previousOwner = conditionedOwner.putIfAbsent(id, featureId);
					if (previousOwner != null && !previousOwner.equals(featureId)) {
						found.add(new Problem(featureId, Rule.SHARED_CONDITIONED_ID,
								"Feature '" + featureId + "' conditions resource '" + id
										+ "', which is also conditioned by feature '" + previousOwner
										+ "'; a conditioned resource must have exactly one owner"));
					}
				}
			}

			// Every id this feature's cross-feature conditions name must be a real declared feature.
			for (String requirement : feature.requires()) {
				if (!knownFeatureIds.contains(requirement)) {
					found.add(new Problem(featureId, Rule.UNKNOWN_REQUIREMENT,
							"Feature '" + featureId + "' requires '" + requirement
									+ "', which no registrar in the catalog declares"));
				}
			}

			// Every declared policy must be supported: derived by an actual surface, or justified in
			// prose.
			for (GatePolicy policy : contract.policies()) {
				// Matches by policy only, so a single surface requiring the policy is enough.
				boolean anySurface = derivedSurfaces.stream()
						.anyMatch(surface -> surface.requiredPolicy() == policy);
				if (!anySurface && !contract.justifications().containsKey(policy)) {
					found.add(new Problem(featureId, Rule.UNSUPPORTED_POLICY,
							"Feature '" + featureId + "' declares policy " + policy
									+ " but derives no surface requiring it, and supplies no justification for that policy"));
				}
			}

			// Every policy a derived surface requires must be declared.
			for (GatedSurface surface : derivedSurfaces) {
				// Produces one problem per surface, so two surfaces needing the same undeclared
				// policy give two messages.
				if (!contract.declares(surface.requiredPolicy())) {
					found.add(new Problem(featureId, Rule.UNDECLARED_POLICY_FOR_SURFACE,
							"Feature '" + featureId + "' derives surface " + surface + " (which requires policy "
									+ surface.requiredPolicy() + ") but its gate contract does not declare that policy"
									+ surfaceIdHint(derivedIds, surface)));
				}
				// Every GatedSurface constant is currently available, so this fires only with an
				// injected surface source.
				if (!surface.available()) {
					found.add(new Problem(featureId, Rule.SURFACE_NOT_AVAILABLE_YET,
							"Feature '" + featureId + "' derives surface " + surface
									+ ", whose seam is not built yet; it is owned by tranche "
									+ surface.owningTranche() + surfaceIdHint(derivedIds, surface)));
				}
			}

			// A gated dynamic registry entry must not also be a conditioned resource (ADR 0001).
			Set<class_2960> allConditioned = new LinkedHashSet<>();
			// Takes the union across surfaces, since a dynamic entry may not be conditioned
			// through any of them.
			derivedIds.values().forEach(allConditioned::addAll);
			for (RegistryEntryId dynamic : contract.dynamicRegistryIds()) {
				if (allConditioned.contains(dynamic.id())) {
					found.add(new Problem(featureId, Rule.GATED_DYNAMIC_REGISTRY_ENTRY,
							"Feature '" + featureId + "' lists '" + dynamic
									+ "' as a dynamic-registry entry that must stay DEFINED when the feature is off, "
									+ "but also conditions resource '" + dynamic.id() + "'; ADR 0001 forbids gating a "
									+ "dynamic-registry definition"));
				}
			}

			// A declared ACTIVE_MECHANICS needs an owned-test name or an explicit justification
			// (rules 7 and 8).
			if (contract.declares(GatePolicy.ACTIVE_MECHANICS)) {
				// An empty name list passes if ACTIVE_MECHANICS has a justification. A non-empty
				// list is still checked name by name below, even when a justification exists.
				if (contract.behaviorTestNames().isEmpty()
						&& !contract.justifications().containsKey(GatePolicy.ACTIVE_MECHANICS)) {
					found.add(new Problem(featureId, Rule.MISSING_BEHAVIOR_EVIDENCE,
							"Feature '" + featureId + "' declares ACTIVE_MECHANICS but lists no behavior test names "
									+ "and supplies no justification"));
				}
				for (String testName : contract.behaviorTestNames()) {
					String key = featureId + "/" + testName;
					if (mechanicTestKeys.contains(key)) {
						continue;
					}
					// A test of this feature without ACTIVE_MECHANICS is reported separately from
					// a name that matches no test of the feature at all.
					String reason = anyTestKeys.contains(key)
							? "', which is a GameTestDescriptor of this feature but does not declare policy "
									+ "ACTIVE_MECHANICS, so it is not behaviour evidence"
							: "', which matches no ACTIVE_MECHANICS GameTestDescriptor owned by this feature "
									+ "in the catalog";
					found.add(new Problem(featureId, Rule.UNKNOWN_BEHAVIOR_TEST,
							"Feature '" + featureId + "' names behavior test '" + testName + reason));
				}
			}

			// The data-joined tag memberships must equal the declared vanilla-mirrored set (rule 9):
			// the declaration is the source of truth for never-gated tag membership, so the check
			// runs in both directions.
			Set<class_6862<?>> derivedTags = new LinkedHashSet<>();
			// Walks the whole tag index once per feature.
			for (ContentCatalog.TagMembership membership : catalog.tagIndex()) {
				if (membership.featureId().equals(featureId)) {
					derivedTags.add(membership.tag());
				}
			}
			// Set equality ignores order. An empty declared set matches only when no membership
			// names this feature.
			if (!derivedTags.equals(contract.vanillaMirroredTags())) {
				Set<class_6862<?>> undeclared = new LinkedHashSet<>(derivedTags);
				undeclared.removeAll(contract.vanillaMirroredTags());
				Set<class_6862<?>> unjoined = new LinkedHashSet<>(contract.vanillaMirroredTags());
				unjoined.removeAll(derivedTags);
				found.add(new Problem(featureId, Rule.MIRRORED_TAGS_MISMATCH,
						"Feature '" + featureId + "' declares vanillaMirroredTags "
								+ tagLocations(contract.vanillaMirroredTags())
								+ " but its data declarations join " + tagLocations(derivedTags)
								+ (undeclared.isEmpty() ? "" : "; joined but not declared: " + tagLocations(undeclared))
								+ (unjoined.isEmpty() ? "" : "; declared but never joined: " + tagLocations(unjoined))
								+ ". The gate contract is the declared source of truth for never-gated tag membership "
								+ "(ADR 0001), so the two must match"));
			}
		}
		// Deterministic failure report: order by (featureId, rule).
		found.sort(Problem.ORDER);
		// Only the messages are returned. An empty list means the catalog is valid.
		return found.stream().map(Problem::message).toList();
	}

	private static String tagLocations(Set<class_6862<?>> tags) {
		// Sorted so the message does not depend on set iteration order.
		return tags.stream().map(tag -> tag.comp_327().toString()).sorted().toList().toString();
	}

	private static String surfaceIdHint(Map<GatedSurface, Set<class_2960>> derivedIds, GatedSurface surface) {
		Set<class_2960> ids = derivedIds.get(surface);
		// Returns an empty string when the surface has no ids, so the message then ends with the
		// main sentence.
		return ids == null || ids.isEmpty() ? "" : " (" + ids + ")";
	}

	/** Throws {@link IllegalStateException} listing every contract problem, if any. */
	public static void validate(ContentCatalog catalog) {
		List<String> problems = problems(catalog);
		if (problems.isEmpty()) {
			return;
		}
		// With two problems the text is "Gate contract validation failed with 2 problem(s):",
		// followed by one "\n  - " line per message.
		StringBuilder message = new StringBuilder("Gate contract validation failed with ").append(problems.size()).append(" problem(s):");
		for (String problem : problems) {
			message.append("\n  - ").append(problem);
		}
		throw new IllegalStateException(message.toString());
	}
}
