/*
 * Builds and queries an immutable catalog of what a list of ContentRegistrar objects declares:
 * registry entries, features, capabilities, gate contracts, creative tab placements, data
 * fragments, worldgen, spawn and GameTest declarations. build and extendedWith hand the registrars
 * to the private Collected accumulator, whose walk calls each registrar's hooks through two sink
 * records that check ownership and uniqueness as they record. After each registrar's content, walk
 * runs coherence checks over that registrar's slice. The constructor copies the accumulator into
 * read-only views, derives the ownership indexes and populated-registry order, then checks
 * creative tab entries against the whole graph. Queries, the migration manifest and the truncated
 * SHA-256 digest read only these frozen views.
 */
package net.galvalor.brecher_backport.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HexFormat;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3853;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_5132;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_79;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.minecraft.class_8790;
import net.galvalor.brecher_backport.content.creative.CreativeTabEntry;
import net.galvalor.brecher_backport.content.entity.EntityAttributeDeclaration;
import net.galvalor.brecher_backport.content.loot.LootInjection;
import net.galvalor.brecher_backport.content.loot.LootPoolInjection;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.tag_subtraction.TagSubtractions;
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.gate.GatedSurface;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;

/**
 * The immutable catalog of everything the mod declares.
 *
 * <p>{@link #build(List)} walks the supplied registrars in the order they are handed in,
 * collecting their features and entries, and throws {@link IllegalStateException} on any of:
 *
 * <ul>
 *   <li>a duplicate registrar id,</li>
 *   <li>a duplicate feature id (across different registrars),</li>
 *   <li>a duplicate registry entry {@link RegistryEntryId} (registry type + id),</li>
 *   <li>an entry path rejected by {@link net.minecraft.class_2960#method_43902},</li>
 *   <li>an entry or gate contract naming a feature its registrar did not declare,</li>
 *   <li>a declared feature without a gate contract.</li>
 * </ul>
 *
 * <p>Entries keep walk then declaration order. The digest is a truncated SHA-256 over the
 * declared graph, a fingerprint for telling catalog versions apart, not a security measure.
 */
public final class ContentCatalog {

	/** Loader-neutral registry walk order; blocks before items. */
	public static final List<class_5321<? extends class_2378<?>>> REGISTRY_ORDER = List.of(
			class_7924.field_41225,
			class_7924.field_41251,
			class_7924.field_41273,
			class_7924.field_41210,
			class_7924.field_48977,
			class_7924.field_49913,
			class_7924.field_49659,
			class_7924.field_47498,
			class_7924.field_41208,
			class_7924.field_41215,
			class_7924.field_41207,
			class_7924.field_41263,
			class_7924.field_41254,
			class_7924.field_41206,
			class_7924.field_41221,
			class_7924.field_41266,
			class_7924.field_50082,
			class_7924.field_41197,
			class_7924.field_41255,
			class_7924.field_41257,
			class_7924.field_41256,
			class_7924.field_41264,
			class_7924.field_41233,
			class_7924.field_41271,
			class_7924.field_41232,
			class_7924.field_41196,
			class_7924.field_41267,
			class_7924.field_41216,
			class_7924.field_41198,
			class_7924.field_41199,
			class_7924.field_44688
	);

	/**
	 * Registries whose ids are written into save data.
	 *
	 * <p>Every feature-owned entry in one of these registries must declare a
	 * {@link MigrationTarget}; {@code requireMigrationTargets} fails the build otherwise.
	 */
	public static final Set<class_5321<? extends class_2378<?>>> PERSISTABLE_REGISTRIES = Set.of(
			class_7924.field_41254, // blocks
			class_7924.field_41197, // items
			class_7924.field_41255, // block entity types
			class_7924.field_41266, // entity types
			class_7924.field_50082
	);

	/**
	 * The fields below are assigned once in the constructor from a Collected accumulator. Lists
	 * are List.copyOf results and maps are unmodifiable wrappers, so accessors can return them
	 * directly. dataIndex is the exception: it stays a mutable object internally, and its
	 * accessors copy before returning.
	 */
	private final List<ContentRegistrar> registrars;
	private final List<BackportFeature> declaredFeatures;
	private final List<String> declaredCapabilities;
	private final Map<String, GateContract> gateContracts;
	private final List<ContentEntry<?>> entries;
	private final List<CreativeTabEntry> creativeEntries;
	private final List<GameTestDescriptor> gameTests;
	private final List<OxidationFamily> oxidationFamilies;
	private final List<EntityAttributeDeclaration> entityAttributes;
	private final List<PersistedByProxy> persistedByProxy;
	private final List<ClimateInsertion> climateInsertions;
	private final List<SpawnPlacementDeclaration> spawnPlacements;
	/**
	 * Keyed by the id built from the registrar's namespace and the particle path, filled by the
	 * content sink's particle call alongside the particle's ordinary registry entry.
	 */
	private final Map<class_2960, ParticleRenderKind> particleRenderKinds;
	/**
	 * A detached copy of the collector's data index. Any accessor that exposes one of its
	 * collections copies that collection first, so callers never reach the index itself.
	 */
	private final DataDeclarationIndex dataIndex;
	/**
	 * Feature-owned entry ids grouped by feature id, with capability-owned ids kept in the next
	 * map. Both are derived from entries in the constructor, so they cannot disagree with it.
	 */
	private final Map<String, java.util.Set<RegistryEntryId>> ownedIdsByFeature;
	private final Map<String, java.util.Set<RegistryEntryId>> ownedIdsByCapability;
	/**
	 * Exactly one owner per entry id. declare rejects a repeated RegistryEntryId before an entry
	 * is added, so the put that fills this map never overwrites a value.
	 */
	private final Map<RegistryEntryId, ContentOwner> ownerByEntryId;
	/**
	 * Feature id mapped to the id of the registrar that declared it. Collected.from reads this map
	 * to rebuild owner lookups when a catalog is extended.
	 */
	private final Map<String, String> featureOwners;
	/**
	 * The registries that have at least one entry, filtered out of REGISTRY_ORDER so they keep
	 * that list's order.
	 */
	private final List<class_5321<? extends class_2378<?>>> populatedRegistries;

	/**
	 * Copies every collection out of the accumulator first, then derives the owner indexes and
	 * registry order from the copied entries, and validates creative entries last. That check
	 * reads declaredFeatures, entries and creativeEntries, so it must run after they are assigned.
	 * A throw here means build or extendedWith returns no catalog.
	 */
	private ContentCatalog(Collected collected) {
		this.registrars = List.copyOf(collected.registrars);
		this.declaredFeatures = List.copyOf(collected.declaredFeatures);
		this.declaredCapabilities = List.copyOf(collected.declaredCapabilities);
		this.gateContracts = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(collected.gateContracts));
		this.entries = List.copyOf(collected.entries);
		this.creativeEntries = List.copyOf(collected.creativeEntries);
		this.gameTests = List.copyOf(collected.gameTests);
		this.oxidationFamilies = List.copyOf(collected.oxidationFamilies);
		this.entityAttributes = List.copyOf(collected.entityAttributes);
		// Sorted by id, so the manifest and the digest do not depend on declaration order.
		this.persistedByProxy = java.util.List.copyOf(new java.util.TreeMap<RegistryEntryId, PersistedByProxy>(
				(java.util.Comparator<RegistryEntryId>) java.util.Comparator.naturalOrder()) {{
			// Keys are unique here because requirePersistedByProxyIsCoherent rejects a second
			// declaration of an id, also against a base catalog through the seeded owner map. put
			// therefore never replaces a value, and the TreeMap only orders them.
			for (var declared : collected.persistedByProxy) {
				put(declared.id(), declared);
			}
		}}.values());
		this.climateInsertions = List.copyOf(collected.climateInsertions);
		this.spawnPlacements = List.copyOf(collected.spawnPlacements);
		this.particleRenderKinds = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(collected.particleRenderKinds));
		// frozen() returns a new DataDeclarationIndex filled through copyFrom. It gets its own
		// lists, maps and nested sets, so the catalog shares no collection object with the
		// accumulator.
		this.dataIndex = collected.dataIndex.frozen();
		this.featureOwners = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(collected.featureOwners));

		// Each entry lands in exactly one bucket, chosen by its owner kind, and the sets keep
		// first-declared order. Example: feature f owning a block then an item yields byFeature
		// {f=[block id, item id]}, while byCapability stays empty.
		Map<String, java.util.Set<RegistryEntryId>> byFeature = new LinkedHashMap<>();
		Map<String, java.util.Set<RegistryEntryId>> byCapability = new LinkedHashMap<>();
		Map<RegistryEntryId, ContentOwner> owner = new LinkedHashMap<>();
		for (ContentEntry<?> entry : this.entries) {
			Map<String, java.util.Set<RegistryEntryId>> bucket = entry.owner().isCapability()
					? byCapability : byFeature;
			bucket.computeIfAbsent(entry.owner().id(), key -> new java.util.LinkedHashSet<>())
					.add(entry.entryId());
			owner.put(entry.entryId(), entry.owner());
		}
		// The inner sets are wrapped only after the loop, because computeIfAbsent above must still
		// add to them while entries are being sorted into buckets.
		byFeature.replaceAll((key, value) -> java.util.Collections.unmodifiableSet(value));
		byCapability.replaceAll((key, value) -> java.util.Collections.unmodifiableSet(value));
		this.ownedIdsByFeature = java.util.Collections.unmodifiableMap(byFeature);
		this.ownedIdsByCapability = java.util.Collections.unmodifiableMap(byCapability);
		this.ownerByEntryId = java.util.Collections.unmodifiableMap(owner);

		// present only records which registries occur, and the loop over REGISTRY_ORDER then fixes
		// their order. Example: entries in field_41197 then field_41254 give [field_41254,
		// field_41197], since field_41254 sits earlier in REGISTRY_ORDER. declare rejects any
		// registry outside REGISTRY_ORDER, so no present registry is dropped.
		Set<class_5321<? extends class_2378<?>>> present = new LinkedHashSet<>();
		for (ContentEntry<?> entry : this.entries) {
			present.add(entry.registry());
		}
		List<class_5321<? extends class_2378<?>>> ordered = new ArrayList<>();
		for (class_5321<? extends class_2378<?>> registry : REGISTRY_ORDER) {
			if (present.contains(registry)) {
				ordered.add(registry);
			}
		}
		this.populatedRegistries = List.copyOf(ordered);

		validateCreativeEntries();
	}

	/**
	 * Fail on a creative tab entry whose feature, drop or item does not match the declarations.
	 *
	 * <p>Run from the constructor, so it guards {@link #build} and {@link #extendedWith(List)} alike.
	 */
	private void validateCreativeEntries() {
		// No creative entries means nothing to validate. Returning early also skips building the
		// three lookup maps below.
		if (creativeEntries.isEmpty()) {
			return;
		}
		// Feature id to that feature's drop. It serves both to confirm that an entry's feature
		// exists and to compare the entry's drop with it.
		Map<String, GameDrop> dropByFeature = new LinkedHashMap<>();
		for (BackportFeature feature : declaredFeatures) {
			dropByFeature.put(feature.id(), feature.drop());
		}
		// Ids of entries in field_41197, mapped to their owning feature id. Ids are unique within
		// one registry, so no put replaces another owner.
		Map<class_2960, String> itemOwners = new LinkedHashMap<>();
		// Capability-owned items are tracked separately so the failure can say that the item
		// exists but is capability-owned, rather than that no registrar declared it.
		Map<class_2960, String> capabilityItemOwners = new LinkedHashMap<>();
		for (ContentEntry<?> entry : this.entries) {
			if (!entry.registry().equals(class_7924.field_41197)) {
				continue;
			}
			if (entry.owner().isCapability()) {
				capabilityItemOwners.put(entry.id(), entry.owner().id());
			} else {
				itemOwners.put(entry.id(), entry.owner().id());
			}
		}
		// Checks per entry run in a fixed order: feature declared, drop matches, then item
		// ownership. The first failing check decides which message the build fails with.
		for (CreativeTabEntry entry : creativeEntries) {
			GameDrop featureDrop = dropByFeature.get(entry.owningFeatureId());
			if (featureDrop == null) {
				throw new IllegalStateException("Creative tab entry '" + entry.itemId()
						+ "' names feature '" + entry.owningFeatureId() + "', which no registrar declared");
			}
			// Drops are compared by identity. An entry whose drop differs from its feature's drop
			// fails even when its item and feature are otherwise valid.
			if (featureDrop != entry.drop()) {
				throw new IllegalStateException("Creative tab entry '" + entry.itemId() + "' for feature '"
						+ entry.owningFeatureId() + "' declares drop " + entry.drop()
						+ ", but that feature's GameDrop is " + featureDrop + ". The drop chooses the tab"
						+ " and the feature chooses the gate, so the entry would appear in " + entry.drop()
						+ "'s tab while the discovery audit checks " + featureDrop + "'s");
			}
			// A null owner means the id is not a feature-owned item entry. It is then either an id
			// explicitly marked as existing vanilla, a capability-owned item, or undeclared, and
			// each case is handled below.
			String itemOwner = itemOwners.get(entry.itemId());
			if (itemOwner == null) {
				if (entry.existingVanillaItem()) {
					// An existing-vanilla entry passes when its id's method_12836() value equals
					// the literal "minecraft". Nothing else about the item is looked up here.
					if (!entry.itemId().method_12836().equals("minecraft")) {
						throw new IllegalStateException("Existing vanilla creative tab entry for feature '"
								+ entry.owningFeatureId() + "' names non-vanilla item '" + entry.itemId() + "'");
					}
					continue;
				}
				String capabilityOwner = capabilityItemOwners.get(entry.itemId());
				if (capabilityOwner != null) {
					throw new IllegalStateException("Creative tab entry for feature '" + entry.owningFeatureId()
							+ "' names item '" + entry.itemId() + "', which is owned by capability '"
							+ capabilityOwner + "'. Register-always infrastructure is never discoverable"
							+ " (ADR 0001): it has no feature to gate DISCOVERY on, so publishing it into a"
							+ " creative tab is a declaration error, not a silent miss");
				}
				throw new IllegalStateException("Creative tab entry for feature '" + entry.owningFeatureId()
						+ "' names item '" + entry.itemId() + "', which no registrar declared in "
						+ class_7924.field_41197.method_29177());
			}
			// From here on the item is a feature-owned catalog item, and its owner must be exactly
			// the feature the entry names.
			if (!itemOwner.equals(entry.owningFeatureId())) {
				throw new IllegalStateException("Creative tab entry for feature '" + entry.owningFeatureId()
						+ "' names item '" + entry.itemId() + "', which is owned by feature '" + itemOwner
						+ "'. A feature may only publish its OWN items: otherwise disabling the publishing"
						+ " feature leaves the item visible, because its real owner is still enabled");
			}
			// The existing-vanilla flag is accepted only for ids the catalog does not declare as
			// items. A catalog item published with the flag fails here, even when its owner
			// matches.
			if (entry.existingVanillaItem()) {
				throw new IllegalStateException("Existing vanilla creative tab entry for feature '"
						+ entry.owningFeatureId() + "' names catalog-declared item '" + entry.itemId()
						+ "'; use creativeTabEntry for feature-owned content");
			}
		}
	}

	/** Build a catalog from the given registrars. The supplied list's order is the walk order. */
	public static ContentCatalog build(List<ContentRegistrar> registrars) {
		// A fresh accumulator on each call. walk throws on the first collision, and in that case
		// the constructor is never reached and no catalog exists.
		Collected collected = new Collected();
		collected.walk(registrars);
		return new ContentCatalog(collected);
	}

	/** Gate contracts keyed by feature id. */
	public Map<String, GateContract> gateContracts() {
		return gateContracts;
	}

	/** A declared feature's contract, or null when the id is not declared. */
	public GateContract gateContract(String featureId) {
		// Since walk requires a contract for each declared feature, a null result means the
		// feature id was never declared.
		return gateContracts.get(featureId);
	}

	/**
	 * Extend THIS catalog with additional registrars. Same validation as {@link #build}:
	 * duplicate registrar ids, feature ids, or registry entries across the base and the
	 * extension fail, and every check re-runs against the combined graph.
	 *
	 * <p>A null or empty extension returns this catalog unchanged.
	 */
	public ContentCatalog extendedWith(List<ContentRegistrar> extra) {
		if (extra == null || extra.isEmpty()) {
			return this;
		}
		// Collected.from reseeds every ownership and uniqueness index from this catalog. The walk
		// below therefore detects clashes between the extension and the base the same way it does
		// within one build, and this catalog itself is not modified.
		Collected collected = Collected.from(this);
		collected.walk(extra);
		return new ContentCatalog(collected);
	}

	/** The registrars in walk order. */
	public List<ContentRegistrar> registrars() {
		return registrars;
	}

	/** All declared features, in walk then declaration order. */
	public List<BackportFeature> declaredFeatures() {
		return declaredFeatures;
	}

	/** All registry entries, in walk then declaration order. */
	public List<ContentEntry<?>> entries() {
		return entries;
	}

	/**
	 * The registry entries of one registry type, typed. The unchecked cast is sound because
	 * each entry is declared with a factory and holder typed to its own registry's element type.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<ContentEntry<T>> entriesFor(class_5321<? extends class_2378<T>> registry) {
		// A linear scan over all entries in walk order. Each call builds a fresh immutable list,
		// which is empty when the registry has no entries.
		List<ContentEntry<T>> out = new ArrayList<>();
		for (ContentEntry<?> entry : entries) {
			if (entry.registry().equals(registry)) {
				out.add((ContentEntry<T>) entry);
			}
		}
		return List.copyOf(out);
	}

	/** The registries that have at least one declared entry, in {@link #REGISTRY_ORDER} order. */
	public List<class_5321<? extends class_2378<?>>> populatedRegistries() {
		return populatedRegistries;
	}

	/** All declared capabilities, in walk then declaration order. */
	public List<String> declaredCapabilities() {
		return declaredCapabilities;
	}

	/** Registry-entry ids owned by one feature. */
	public java.util.Set<RegistryEntryId> ownedIds(String featureId) {
		// Gives the empty set both for an undeclared feature and for a declared feature with no
		// entries. Feature ids never appear in the capability map, because walk forbids one id
		// being both.
		return ownedIdsByFeature.getOrDefault(featureId, java.util.Set.of());
	}

	/** Registry-entry ids owned by one capability. */
	public java.util.Set<RegistryEntryId> ownedIdsByCapability(String capabilityId) {
		// Same contract as ownedIds, for capability owners. Entries reach this map only through
		// addCapability.
		return ownedIdsByCapability.getOrDefault(capabilityId, java.util.Set.of());
	}

	/** The declared owner of one entry, or {@code null} when it was not declared. */
	public ContentOwner ownerOf(RegistryEntryId id) {
		return ownerByEntryId.get(id);
	}

	/** The migration target declared for one entry, or {@code null} when it declared none. */
	public MigrationTarget migrationOf(RegistryEntryId id) {
		// A linear scan. Entry ids are unique across the catalog, so the first match is the only
		// one. null covers both an unknown id and a declared entry with no target, such as any
		// entry declared through addCapability or the five-argument add.
		for (ContentEntry<?> entry : entries) {
			if (entry.entryId().equals(id)) {
				return entry.migration();
			}
		}
		return null;
	}

	/** All declared creative-tab placements. */
	public List<CreativeTabEntry> creativeEntries() {
		return creativeEntries;
	}

	/** All declared GameTests, in walk then declaration order. */
	public List<GameTestDescriptor> gameTests() {
		return gameTests;
	}

	/** All declared oxidation families, in walk then declaration order. */
	public List<OxidationFamily> oxidationFamilies() {
		return oxidationFamilies;
	}

	/** Entity-type attribute declarations, in walk then declaration order. */
	public List<EntityAttributeDeclaration> entityAttributes() {
		return entityAttributes;
	}

	/** The entries persisted by proxy, sorted by id. */
	public List<PersistedByProxy> persistedByProxy() {
		return persistedByProxy;
	}

	/** Worldgen climate insertions, in walk then declaration order. */
	public List<ClimateInsertion> climateInsertions() {
		return climateInsertions;
	}

	/** Entity spawn placements, unique by placement id and by entity id. */
	public List<SpawnPlacementDeclaration> spawnPlacements() {
		return spawnPlacements;
	}

	/** Feature-owned loot-table entry injections, in walk then declaration order. */
	public List<LootInjection> lootInjections() {
		// The index list is mutable, so each call returns a new immutable copy. The same holds for
		// the two injection and trade accessors below.
		return List.copyOf(dataIndex.lootInjections);
	}

	/** Feature-owned whole-pool loot injections, in walk then declaration order. */
	public List<LootPoolInjection> lootPoolInjections() {
		return List.copyOf(dataIndex.lootPoolInjections);
	}

	/** Feature-owned wandering-trader contributions, in walk then declaration order. */
	public List<WanderingTradeContribution> wanderingTrades() {
		return List.copyOf(dataIndex.wanderingTrades);
	}

	/** Client particle render kinds, keyed by particle id. */
	public Map<class_2960, ParticleRenderKind> particleRenderKinds() {
		return particleRenderKinds;
	}

	/** Switching recipe ids, mapped to the feature each one switches on. */
	public Map<class_2960, String> switchingRecipeFeatures() {
		// Copied into a new LinkedHashMap before wrapping, so the result keeps declaration order
		// and does not follow later changes to the index map.
		return java.util.Collections.unmodifiableMap(new LinkedHashMap<>(dataIndex.switchingRecipeFeatures));
	}

	/**
	 * The gated surfaces a feature's content reaches, derived from its declarations: creative
	 * tab entries, conditioned data, worldgen entries and climate insertions, spawn placements,
	 * and active-mechanics GameTests.
	 */
	public Set<GatedSurface> gateSurfaces(String featureId) {
		// The set is filled in a fixed order: creative tab, data surfaces, worldgen, mechanic,
		// spawn placement. Each loop stops at its first match, because one match is enough to add
		// its surface. The set drops repeats, such as WORLDGEN_INJECTION found through both
		// dynamic entries and a climate insertion.
		Set<GatedSurface> surfaces = new LinkedHashSet<>();
		for (CreativeTabEntry entry : creativeEntries) {
			if (entry.owningFeatureId().equals(featureId)) {
				surfaces.add(GatedSurface.CREATIVE_TAB_ENTRY);
				break;
			}
		}
		// Surfaces recorded by the data sink, such as recipes, advancements, loot, trades and
		// biome modifications, are copied as keys only. A feature with no data fragments has no
		// map here.
		Map<GatedSurface, Set<class_2960>> declaredSurfaces = dataIndex.conditioned.get(featureId);
		if (declaredSurfaces != null) {
			surfaces.addAll(declaredSurfaces.keySet());
		}
		// Worldgen is detected from the declared dynamic-registry entries.
		for (RegistryEntryId entry : dynamicRegistryEntriesOwnedBy(featureId)) {
			// Only these three registries count in this loop. A feature whose dynamic entries all
			// lie elsewhere, for example a ported biome recorded under field_41236, gets
			// WORLDGEN_INJECTION only through a climate insertion below.
			if (entry.registry().equals(class_7924.field_41239) // CONFIGURED_FEATURE
					|| entry.registry().equals(class_7924.field_41245) // PLACED_FEATURE
					|| entry.registry().equals(class_7924.field_41248)) { // STRUCTURE_SET
				surfaces.add(GatedSurface.WORLDGEN_INJECTION);
				break;
			}
		}
		// A GameTest adds MECHANIC only when both its owning feature matches and its policy is
		// ACTIVE_MECHANICS. Tests with any other policy contribute nothing.
		for (GameTestDescriptor test : gameTests) {
			if (test.owningFeatureId().equals(featureId)
					&& test.policy() == GatePolicy.ACTIVE_MECHANICS) {
				surfaces.add(GatedSurface.MECHANIC);
				break;
			}
		}
		for (ClimateInsertion insertion : climateInsertions) {
			if (insertion.owningFeatureId().equals(featureId)) {
				surfaces.add(GatedSurface.WORLDGEN_INJECTION);
				break;
			}
		}
		for (SpawnPlacementDeclaration placement : spawnPlacements) {
			if (placement.owningFeatureId().equals(featureId)) {
				surfaces.add(GatedSurface.SPAWN_PLACEMENT);
				break;
			}
		}
		return java.util.Collections.unmodifiableSet(surfaces);
	}

	/**
	 * One feature's conditioned resource ids, keyed by {@code "<SURFACE>/<resource-id>"}
	 * (the enum name).
	 */
	public Map<String, class_2960> conditionedIds(String featureId) {
		// Keys join the surface's enum name, a slash and the id's string form. The same id
		// recorded under RECIPE and ADVANCEMENT therefore yields two distinct keys that map to the
		// same id. An unknown feature gives an empty map.
		Map<String, class_2960> out = new LinkedHashMap<>();
		Map<GatedSurface, Set<class_2960>> declaredSurfaces = dataIndex.conditioned.get(featureId);
		if (declaredSurfaces != null) {
			for (Map.Entry<GatedSurface, Set<class_2960>> surface : declaredSurfaces.entrySet()) {
				for (class_2960 id : surface.getValue()) {
					out.put(surface.getKey().name() + "/" + id, id);
				}
			}
		}
		return java.util.Collections.unmodifiableMap(out);
	}

	/** One feature's conditioned ids, grouped by surface. */
	public Map<GatedSurface, Set<class_2960>> conditionedIdsBySurface(String featureId) {
		// Returns Map.of() for an unknown feature. Otherwise it copies each inner set into a new
		// wrapped LinkedHashSet, so callers cannot reach the index.
		Map<GatedSurface, Set<class_2960>> declaredSurfaces = dataIndex.conditioned.get(featureId);
		if (declaredSurfaces == null) {
			return Map.of();
		}
		Map<GatedSurface, Set<class_2960>> copy = new LinkedHashMap<>();
		for (Map.Entry<GatedSurface, Set<class_2960>> surface : declaredSurfaces.entrySet()) {
			copy.put(surface.getKey(), java.util.Collections.unmodifiableSet(
					new LinkedHashSet<>(surface.getValue())));
		}
		return java.util.Collections.unmodifiableMap(copy);
	}

	/** The ids the catalog declares unconditioned, in declaration order. */
	public Set<class_2960> declaredUnconditionedIds() {
		// Ids come from every data call that records an unconditioned resource: models,
		// blockstates, particles, unconditioned recipes and advancements, switching recipes, and
		// configured features declared by id alone.
		return java.util.Collections.unmodifiableSet(new LinkedHashSet<>(dataIndex.unconditioned.keySet()));
	}

	/** The registrars that declared one unconditioned id, in declaration order; empty when never declared. */
	public Set<String> unconditionedDeclaredBy(class_2960 id) {
		// A set, so one registrar declaring the same id twice appears once. Several registrars
		// declaring the same id all appear, in the order they declared it.
		Set<String> declarers = dataIndex.unconditioned.get(id);
		return declarers == null ? Set.of() : java.util.Collections.unmodifiableSet(new LinkedHashSet<>(declarers));
	}

	/** Dynamic-registry identities declared by one registrar. */
	public Set<RegistryEntryId> dynamicRegistryEntriesDeclaredBy(String registrarId) {
		// getOrDefault with Set.of() makes an unknown registrar yield an empty set, which is then
		// copied and wrapped like any other result.
		return java.util.Collections.unmodifiableSet(new LinkedHashSet<>(
				dataIndex.dynamicRegistryEntriesByRegistrar.getOrDefault(registrarId, Set.of())));
	}

	/** Dynamic-registry identities declared by one feature. */
	public Set<RegistryEntryId> dynamicRegistryEntriesOwnedBy(String featureId) {
		return java.util.Collections.unmodifiableSet(new LinkedHashSet<>(
				dataIndex.dynamicRegistryEntriesByFeature.getOrDefault(featureId, Set.of())));
	}

	/** The declaring feature for a dynamic-registry identity, or null when undeclared. */
	public String dynamicRegistryFeatureOwner(RegistryEntryId entryId) {
		// A linear search over the features. recordDynamicRegistryEntry refuses the same id under
		// two features, so at most one feature contains the id and the first hit is the answer.
		for (Map.Entry<String, Set<RegistryEntryId>> owned : dataIndex.dynamicRegistryEntriesByFeature.entrySet()) {
			if (owned.getValue().contains(entryId)) {
				return owned.getKey();
			}
		}
		return null;
	}

	/** All declared biome modifications, in walk then declaration order. */
	public List<BiomeModificationDeclaration> biomeModifications() {
		return List.copyOf(dataIndex.biomeModifications);
	}

	/** All declared biome spawn modifications, in walk then declaration order. */
	public List<BiomeSpawnDeclaration> biomeSpawns() {
		return List.copyOf(dataIndex.biomeSpawns);
	}

	/**
	 * The registrars' tag subtractions, in walk order, checked against every entry the catalog
	 * owns. Built on each call: only tag loading reads it.
	 */
	public TagSubtractions tagSubtractionRules() {
		// Flattens each registrar's subtractions in walk order and passes every declared entry id,
		// the key set of ownerByEntryId, as the ids to check against. A new TagSubtractions is
		// built on every call.
		return new TagSubtractions(registrars.stream()
				.flatMap(registrar -> registrar.tagSubtractions().stream()).toList(), ownerByEntryId.keySet());
	}

	/** All declared tag memberships, in declaration order. */
	public List<TagMembership> tagIndex() {
		// Returned in recording order, which is walk order and then each registrar's declareData
		// call order.
		return List.copyOf(dataIndex.tags);
	}

	/**
	 * The migration manifest for one namespace: the feature-owned entries that declare a
	 * migration target, sorted by id, plus the proxy-persisted declarations when there are any.
	 */
	public JsonObject migrationManifest(String namespace) {
		// A null namespace fails fast with a NullPointerException that names the parameter.
		Objects.requireNonNull(namespace, "namespace");
		// The TreeMap both filters and sorts. Only feature-owned entries in the requested
		// namespace that carry a target go in, ordered by RegistryEntryId's natural order, so
		// manifest rows do not depend on declaration order. The local name shadows the field,
		// hence this.entries in the loop.
		TreeMap<RegistryEntryId, ContentEntry<?>> entries = new TreeMap<>();
		for (ContentEntry<?> entry : this.entries) {
			if (!entry.owner().isCapability() && entry.id().method_12836().equals(namespace)
					&& entry.migration() != null) {
				entries.put(entry.entryId(), entry);
			}
		}
		JsonArray entryRows = new JsonArray();
		for (var entry : entries.entrySet()) {
			JsonObject row = new JsonObject();
			row.addProperty("registry", entry.getKey().registry().method_29177().toString());
			row.addProperty("id", entry.getKey().id().toString());
			MigrationTarget migration = entry.getValue().migration();
			// ToVanilla rows carry vanilla_id and since, and NotMigratable rows carry reason. A
			// row whose target is neither kind keeps only registry and id.
			if (migration instanceof MigrationTarget.ToVanilla vanilla) {
				row.addProperty("vanilla_id", vanilla.vanillaId().toString());
				row.addProperty("since", vanilla.sinceVersion());
			} else if (migration instanceof MigrationTarget.NotMigratable notMigratable) {
				row.addProperty("reason", notMigratable.reason());
			}
			entryRows.add(row);
		}
		JsonObject manifest = new JsonObject();
		// The schema number is the fixed value 2 in every manifest this method writes.
		manifest.addProperty("schema", 2);
		manifest.addProperty("namespace", namespace);
		manifest.add("entries", entryRows);
		// Proxy rows come already sorted by id from the field and are filtered on their id's
		// namespace. Unlike entry rows, their migration fields are nested in a "migration" object
		// tagged with a "kind".
		JsonArray proxyRows = new JsonArray();
		for (PersistedByProxy declaration : persistedByProxy()) {
			if (!declaration.id().id().method_12836().equals(namespace)) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("carrier", declaration.carrier());
			row.addProperty("id", declaration.id().id().toString());
			JsonObject migration = new JsonObject();
			if (declaration.migration() instanceof MigrationTarget.ToVanilla vanilla) {
				migration.addProperty("kind", "to_vanilla");
				migration.addProperty("since", vanilla.sinceVersion());
				migration.addProperty("vanilla_id", vanilla.vanillaId().toString());
			} else if (declaration.migration() instanceof MigrationTarget.NotMigratable notMigratable) {
				migration.addProperty("kind", "not_migratable");
				migration.addProperty("reason", notMigratable.reason());
			}
			row.add("migration", migration);
			row.addProperty("registry", declaration.id().registry().method_29177().toString());
			proxyRows.add(row);
		}
		// The key is omitted entirely when no proxy declaration matches the namespace, so such a
		// manifest carries only schema, namespace and entries.
		if (!proxyRows.isEmpty()) {
			manifest.add("persisted_by_proxy", proxyRows);
		}
		return manifest;
	}

	/**
	 * The content digest: a truncated SHA-256 over the catalog's declared graph in a fixed
	 * canonical order (features, entries, creative tab, conditioned index, then the remaining
	 * declared data). It is a fingerprint, not a security measure.
	 */
	public String contentDigest() {
		// Every Java platform must provide SHA-256, so this catch only rewraps a checked
		// exception, as an IllegalStateException.
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException impossible) {
			throw new IllegalStateException(impossible);
		}
		// Every value below goes through DigestWriter, so each field is length-prefixed and
		// section markers separate the parts of the graph.
		DigestWriter out = new DigestWriter(md);
		out.section("features");
		// Features in declaration order. Each feature's requires collection is copied into a
		// TreeSet first, so its own iteration order cannot move the digest.
		for (BackportFeature feature : declaredFeatures) {
			out.field(feature.id());
			out.field(feature.drop().name());
			out.field(feature.category().name());
			out.field(Boolean.toString(feature.enabledByDefault()));
			for (String requirement : new TreeSet<>(feature.requires())) {
				out.field(requirement);
			}
		}
		// Entries are grouped by REGISTRY_ORDER and kept in walk order within one registry.
		// Reordering declarations across different registries leaves the digest unchanged, but
		// reordering within one registry changes it. The owner is hashed through digestOwner, not
		// the registrar id.
		out.section("entries");
		for (class_5321<? extends class_2378<?>> registry : REGISTRY_ORDER) {
			for (ContentEntry<?> entry : entries) {
				if (entry.registry().equals(registry)) {
					out.field(entry.entryId().toString());
					out.field(digestOwner(entry.owner()));
				}
			}
		}
		// The order here is an input, not a sort key: it is the creative tab's display order.
		out.section("creative");
		// Four fields per placement: drop name, feature id, item id and the order integer as
		// decimal text.
		for (CreativeTabEntry entry : creativeEntries) {
			out.field(entry.drop().name());
			out.field(entry.owningFeatureId());
			out.field(entry.itemId().toString());
			out.field(Integer.toString(entry.order()));
		}
		// Conditioned ids follow the index's insertion order: feature, then each of its surfaces,
		// then that surface's ids. Declaration order therefore affects the digest here.
		out.section("conditioned");
		for (Map.Entry<String, Map<GatedSurface, Set<class_2960>>> feature : dataIndex.conditioned.entrySet()) {
			out.field(feature.getKey());
			for (Map.Entry<GatedSurface, Set<class_2960>> surface : feature.getValue().entrySet()) {
				out.field(surface.getKey().name());
				for (class_2960 id : surface.getValue()) {
					out.field(id.toString());
				}
			}
		}
		// Each section from here up to contracts is written only when it has content. A catalog
		// declaring none of a kind hashes as if that kind did not exist, and a later empty section
		// does not disturb earlier digests.
		if (!oxidationFamilies.isEmpty()) {
			out.section("oxidation");
			for (OxidationFamily family : oxidationFamilies) {
				out.field(family.owningFeatureId());
				for (class_2960 id : family.all()) {
					out.field(id.toString());
				}
			}
		}
		if (!dataIndex.lootInjections.isEmpty()) {
			out.section("injections");
			for (LootInjection injection : dataIndex.lootInjections) {
				out.field(injection.owningFeatureId());
				out.field(injection.targetTable().method_29177().toString());
				out.field(Integer.toString(injection.poolIndex()));
				out.field(injection.anchorEntry().toString());
				out.field(injection.injectionId().toString());
				// Required feature ids are written in their declared order, not sorted. The same
				// applies to the whole-pool injections below.
				for (String required : injection.requiredFeatureIds()) {
					out.field(required);
				}
			}
		}
		if (!dataIndex.lootPoolInjections.isEmpty()) {
			out.section("pool-injections");
			for (LootPoolInjection injection : dataIndex.lootPoolInjections) {
				out.field(injection.owningFeatureId());
				out.field(injection.targetTable().method_29177().toString());
				out.field(injection.injectionId().toString());
				for (String required : injection.requiredFeatureIds()) {
					out.field(required);
				}
			}
		}
		if (!dataIndex.wanderingTrades.isEmpty()) {
			out.section("trades");
			for (WanderingTradeContribution contribution : dataIndex.wanderingTrades) {
				out.field(contribution.owningFeatureId());
				out.field(contribution.contributionId().toString());
				out.field(contribution.pool().name());
			}
		}
		if (!dataIndex.switchingRecipeFeatures.isEmpty()) {
			out.section("switching_recipes");
			for (var recipe : dataIndex.switchingRecipeFeatures.entrySet()) {
				out.field(recipe.getKey().toString());
				out.field(recipe.getValue());
			}
		}
		// Only entries in the worldgen registries reach this section.
		boolean worldgen = dataIndex.dynamicRegistryEntriesByFeature.values().stream().flatMap(java.util.Set::stream)
			.anyMatch(entry -> entry.registry().equals(class_7924.field_41239)
				|| entry.registry().equals(class_7924.field_41245)
				|| entry.registry().equals(class_7924.field_41249)
				|| entry.registry().equals(class_7924.field_41246)
				|| entry.registry().equals(class_7924.field_41248));
		if (worldgen) {
			out.section("worldgen");
			for (Map.Entry<String, java.util.Set<RegistryEntryId>> byFeature
					: dataIndex.dynamicRegistryEntriesByFeature.entrySet()) {
				// Each feature's ids are sorted through a TreeSet before filtering, so declaration
				// order inside one feature does not count. Features themselves stay in index
				// insertion order.
				for (RegistryEntryId entry : new TreeSet<RegistryEntryId>(byFeature.getValue())) {
					if (!entry.registry().equals(class_7924.field_41239)
							&& !entry.registry().equals(class_7924.field_41245)
							&& !entry.registry().equals(class_7924.field_41249)
							&& !entry.registry().equals(class_7924.field_41246)
							&& !entry.registry().equals(class_7924.field_41248)) {
						continue;
					}
					out.field(byFeature.getKey());
					out.field(entry.toString());
				}
			}
		}
		if (!dataIndex.biomeModifications.isEmpty()) {
			out.section("biome_modifications");
			for (BiomeModificationDeclaration modification : dataIndex.biomeModifications) {
				out.field(modification.owningFeatureId());
				out.field(modification.modifierId().toString());
				out.field(modification.kind().name());
				out.field(modification.step().name());
				for (class_5321<class_1959> biome : modification.biomes()) {
					out.field(biome.method_29177().toString());
				}
				for (class_5321<class_6796> feature : modification.features()) {
					out.field(feature.method_29177().toString());
				}
			}
		}
		if (!dataIndex.biomeSpawns.isEmpty()) {
			out.section("biome_spawns");
			for (BiomeSpawnDeclaration spawn : dataIndex.biomeSpawns) {
				out.field(spawn.owningFeatureId());
				out.field(spawn.modifierId().toString());
				out.field(spawn.category().method_6133());
				out.field(spawn.entityTypeId().toString());
				out.field(Integer.toString(spawn.weight()));
				out.field(Integer.toString(spawn.minCount()));
				out.field(Integer.toString(spawn.maxCount()));
				// Biome keys are hashed in the order the declaration's biomes() supplies them.
				spawn.biomes().forEach(biome -> out.field(biome.method_29177().toString()));
			}
		}
		if (!climateInsertions.isEmpty()) {
			out.section("climate_insertions");
			for (ClimateInsertion insertion : climateInsertions) {
				out.field(insertion.owningFeatureId());
				out.field(insertion.insertionId().toString());
				// Presets are sorted by key before hashing, so the map's iteration order does not
				// count. Replacements within a preset and the additions keep their declared order.
				// The literal markers preset, replace and add keep the three record shapes apart
				// in the byte stream.
				insertion.replacementPresets().entrySet().stream()
						.sorted(Map.Entry.comparingByKey())
						.forEach(preset -> {
					out.field("preset");
					out.field(preset.getKey().configValue());
					preset.getValue().forEach(replacement -> {
					out.field("replace");
					out.field(replacement.parameters().toString());
					out.field(replacement.sourceBiome().method_29177().toString());
					out.field(replacement.targetBiome().method_29177().toString());
					});
				});
				insertion.additions().forEach(addition -> {
				out.field("add");
				out.field(addition.parameters().toString());
				out.field(addition.biome().method_29177().toString());
				});
			}
		}
		if (!spawnPlacements.isEmpty()) {
			out.section("spawn_placements");
			for (SpawnPlacementDeclaration placement : spawnPlacements) {
				out.field(placement.owningFeatureId());
				out.field(placement.placementId().toString());
				out.field(placement.entityTypeId().toString());
				out.field(placement.placementKind());
				out.field(placement.heightmap().name());
			}
		}
		if (!entityAttributes.isEmpty()) {
			out.section("entity_attributes");
			for (EntityAttributeDeclaration declaration : entityAttributes) {
				out.field(declaration.entityId().toString());
				out.field(declaration.owningFeatureId());
			}
		}
		// Only registrars contributing client content classes reach the digest.
		List<ContentRegistrar> withClientContent = new ArrayList<>();
		for (ContentRegistrar registrar : registrars) {
			if (!registrar.clientContentClasses().isEmpty()) {
				withClientContent.add(registrar);
			}
		}
		if (!withClientContent.isEmpty()) {
			out.section("client_content");
			for (ContentRegistrar registrar : withClientContent) {
				out.field(registrar.registrarId());
				for (String className : registrar.clientContentClasses()) {
					out.field(className);
				}
			}
		}
		// persistedByProxy() is already sorted by id, so proxy order in the digest does not depend
		// on declaration order.
		if (!persistedByProxy().isEmpty()) {
			out.section("persisted_by_proxy");
			for (PersistedByProxy d : persistedByProxy()) {
				out.field(d.id().registry().method_29177().toString());
				out.field(d.id().id().toString());
				out.field(d.carrier());
				if (d.migration() instanceof MigrationTarget.ToVanilla vanilla) {
					out.field("to_vanilla");
					out.field(vanilla.vanillaId().toString());
					out.field(vanilla.sinceVersion());
				} else if (d.migration() instanceof MigrationTarget.NotMigratable notMigratable) {
					out.field("not_migratable");
					out.field(notMigratable.reason());
				}
			}
		}
		// Contracts are always written, in insertion order, which is walk order.
		out.section("contracts");
		for (Map.Entry<String, GateContract> contract : gateContracts.entrySet()) {
			out.field(contract.getKey());
			// Dynamic registry ids are sorted through a TreeSet, so a contract's own iteration
			// order does not affect the digest.
			for (RegistryEntryId dynamic : new TreeSet<RegistryEntryId>(contract.getValue().dynamicRegistryIds())) {
				out.field(dynamic.toString());
			}
			// EnumSet.copyOf on an empty collection that is not itself an EnumSet throws
			// IllegalArgumentException, so an empty policy set is swapped for EnumSet.noneOf. The
			// copy also iterates in enum ordinal order, whatever the source order.
			for (GatePolicy policy : EnumSet.copyOf(contract.getValue().policies().isEmpty()
					? EnumSet.noneOf(GatePolicy.class)
					: contract.getValue().policies())) {
				out.field(policy.name());
			}
		}
		out.section("capabilities");
		for (String capabilityId : declaredCapabilities) {
			out.field(capabilityId);
			// Each capability's owned ids are sorted, while capabilities themselves follow
			// declaration order.
			for (RegistryEntryId entryId : new TreeSet<RegistryEntryId>(ownedIdsByCapability(capabilityId))) {
				out.field(entryId.toString());
			}
		}
		out.section("tags");
		for (TagMembership membership : dataIndex.tags) {
			out.field(digestOwner(membership.owner()));
			// One field carries the tag as its comp_326() key's method_29177 string, a # sign and
			// comp_327().
			out.field(membership.tag().comp_326().method_29177() + "#" + membership.tag().comp_327());
			out.field(membership.member().toString());
			// The kind is written only for TAG, and the OPTIONAL marker only for optional
			// memberships. A plain element membership therefore contributes owner, tag, member and
			// the fixture flag.
			if (membership.kind() == TagMemberKind.TAG) {
				out.field(membership.kind().name());
			}
			if (membership.optional()) {
				out.field("OPTIONAL");
			}
			out.field(Boolean.toString(membership.fixturePack()));
		}
		// md.digest() yields 32 bytes. formatHex from offset 0 with length 8 keeps the first 8
		// bytes, which gives 16 lowercase hex characters.
		return HexFormat.of().formatHex(md.digest(), 0, 8);
	}

	/** Canonical, collision-free digest identity for the feature-or-capability owner tagged union. */
	private static String digestOwner(ContentOwner owner) {
		// Feature owners hash as the bare id and capability owners as "capability:" followed by
		// the id. A feature and a capability with the same id string would therefore still produce
		// different fields.
		return owner.isCapability() ? "capability:" + owner.id() : owner.id();
	}

	/** Length-delimited, domain-separated canonical inputs for the catalog digest. */
	private record DigestWriter(MessageDigest md) {
		void section(String name) {
			// A section marker is an ordinary field whose text starts with "section:", so it is
			// length-prefixed like the values around it.
			field("section:" + name);
		}

		void field(String value) {
			// Writes the UTF-8 byte count as four big-endian bytes, then the bytes themselves.
			// Without the prefix, fields "ab","c" and "a","bc" would feed identical bytes; with
			// it, the first pair starts 0,0,0,2 and the second 0,0,0,1. The count is in bytes, so
			// a two-byte UTF-8 character adds 2.
			byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
			md.update((byte) (bytes.length >>> 24));
			md.update((byte) (bytes.length >>> 16));
			md.update((byte) (bytes.length >>> 8));
			md.update((byte) bytes.length);
			md.update(bytes);
		}
	}

	/** Mutable accumulator used while walking; converted to immutable views in the constructor. */
	private static final class Collected {
		/**
		 * Lists are filled in walk order and copied by the constructor. The maps from registrarIds
		 * onwards exist only to detect duplicates and to name the earlier claimant in error
		 * messages.
		 */
		final List<ContentRegistrar> registrars = new ArrayList<>();
		final List<BackportFeature> declaredFeatures = new ArrayList<>();
		final List<String> declaredCapabilities = new ArrayList<>();
		final Map<String, GateContract> gateContracts = new LinkedHashMap<>();
		final List<ContentEntry<?>> entries = new ArrayList<>();
		final List<CreativeTabEntry> creativeEntries = new ArrayList<>();
		final List<GameTestDescriptor> gameTests = new ArrayList<>();
		final List<OxidationFamily> oxidationFamilies = new ArrayList<>();
		final List<EntityAttributeDeclaration> entityAttributes = new ArrayList<>();
		final List<PersistedByProxy> persistedByProxy = new ArrayList<>();
		final List<ClimateInsertion> climateInsertions = new ArrayList<>();
		final List<SpawnPlacementDeclaration> spawnPlacements = new ArrayList<>();
		final Map<class_2960, ParticleRenderKind> particleRenderKinds = new LinkedHashMap<>();
		/** Oxidation-stage id to the claiming "registrar/feature", for duplicate detection across families. */
		final Map<class_2960, String> oxidationIdOwners = new LinkedHashMap<>();
		final DataDeclarationIndex dataIndex = new DataDeclarationIndex();
		/**
		 * Registrar id mapped to itself. It is used as a set whose putIfAbsent also returns the
		 * earlier id for the message.
		 */
		final Map<String, String> registrarIds = new LinkedHashMap<>();
		final Map<String, String> featureOwners = new LinkedHashMap<>();
		/**
		 * Capability id mapped to its declaring registrar. walk consults it so that a feature id
		 * cannot reuse a capability id.
		 */
		final Map<String, String> capabilityOwners = new LinkedHashMap<>();
		/**
		 * Registry entry id mapped to its declaring registrar. The map is shared by every
		 * registrar and, when extending, seeded from the base, so duplicates are caught across
		 * registrars.
		 */
		final Map<RegistryEntryId, String> entryOwners = new LinkedHashMap<>();
		/** Proxy-persisted id to the registrar that declared the proxy. */
		final Map<RegistryEntryId, String> persistedByProxyOwners = new LinkedHashMap<>();
		final Map<class_2960, String> climateInsertionOwners = new LinkedHashMap<>();
		final Map<class_2960, String> spawnPlacementOwners = new LinkedHashMap<>();
		final Map<class_2960, String> spawnPlacementEntityOwners = new LinkedHashMap<>();
		/**
		 * Keyed by reference through IdentityHashMap, so passing the same Holder instance twice is
		 * caught even if two distinct holders compare equal.
		 */
		final Map<ModContent.Holder<?>, String> holderOwners = new IdentityHashMap<>();
		/**
		 * GameTest names are unique across the whole graph, including a base catalog when
		 * extending.
		 */
		final Set<String> testNames = new LinkedHashSet<>();

		/** Seed a fresh collector with an already-built catalog (base-plus-extension graph). */
		static Collected from(ContentCatalog base) {
			// Copies the base's declared lists as they stand and rebuilds the owner maps that walk
			// uses for duplicate checks. An owner the base cannot resolve is recorded as
			// "<unknown>", which still occupies the key, so a repeated id in the extension is
			// rejected.
			Collected collected = new Collected();
			collected.registrars.addAll(base.registrars);
			collected.declaredFeatures.addAll(base.declaredFeatures);
			collected.declaredCapabilities.addAll(base.declaredCapabilities);
			collected.gateContracts.putAll(base.gateContracts);
			collected.entries.addAll(base.entries);
			collected.creativeEntries.addAll(base.creativeEntries);
			collected.gameTests.addAll(base.gameTests);
			collected.oxidationFamilies.addAll(base.oxidationFamilies);
			collected.entityAttributes.addAll(base.entityAttributes);
			collected.persistedByProxy.addAll(base.persistedByProxy);
			collected.climateInsertions.addAll(base.climateInsertions);
			for (ClimateInsertion insertion : base.climateInsertions) {
				// Insertion and placement owners are stored as registrar ids, resolved from the
				// owning feature through featureOwners, matching what walk itself stores.
				String owner = base.featureOwners.getOrDefault(insertion.owningFeatureId(), "<unknown>");
				collected.climateInsertionOwners.put(insertion.insertionId(), owner);
			}
			collected.spawnPlacements.addAll(base.spawnPlacements);
			for (SpawnPlacementDeclaration placement : base.spawnPlacements) {
				String owner = base.featureOwners.getOrDefault(placement.owningFeatureId(), "<unknown>");
				collected.spawnPlacementOwners.put(placement.placementId(), owner);
				collected.spawnPlacementEntityOwners.put(placement.entityTypeId(), owner);
			}
			// Owned by the registrar that declared the proxied entry.
			for (PersistedByProxy declaration : base.persistedByProxy) {
				// Each proxy id was matched against an entry of its own registrar when the base
				// was walked, so this search finds one.
				ContentEntry<?> entry = base.entries.stream()
						.filter(candidate -> candidate.entryId().equals(declaration.id()))
						.findFirst().orElseThrow();
				collected.persistedByProxyOwners.put(declaration.id(), entry.owningRegistrarId());
			}
			collected.particleRenderKinds.putAll(base.particleRenderKinds);
			for (OxidationFamily family : base.oxidationFamilies) {
				String owningRegistrar = base.featureOwners.getOrDefault(family.owningFeatureId(), "<unknown>");
				for (class_2960 id : family.all()) {
					// Owner strings take the registrar/feature form that
					// requireOxidationFamiliesAreCoherent writes, so a clash with the base
					// produces a message in the same shape.
					collected.oxidationIdOwners.put(id, owningRegistrar + "/" + family.owningFeatureId());
				}
			}
			// Copies the base index's contents into this collector's own index, including new
			// nested sets for the conditioned, unconditioned and dynamic maps.
			collected.dataIndex.copyFrom(base.dataIndex);
			for (ContentRegistrar registrar : base.registrars) {
				collected.registrarIds.put(registrar.registrarId(), registrar.registrarId());
			}
			collected.featureOwners.putAll(base.featureOwners);
			for (String capabilityId : base.declaredCapabilities) {
				// Capabilities kept no owner field in the catalog, so the owner is found by
				// scanning the base registrars.
				collected.capabilityOwners.put(capabilityId, ownerRegistrarOf(base, capabilityId));
			}
			for (ContentEntry<?> entry : base.entries) {
				collected.entryOwners.put(entry.entryId(), entry.owningRegistrarId());
				// Each base entry reclaims its id and its Holder instance, so the extension cannot
				// reuse either one.
				collected.holderOwners.put(entry.holder(), entry.owningRegistrarId());
			}
			for (GameTestDescriptor test : base.gameTests) {
				collected.testNames.add(test.testName());
			}
			return collected;
		}

		/** Fail on a feature-owned entry in a persistable registry that declared no MigrationTarget. */
		private void requireMigrationTargets(String registrarId, int entriesBefore) {
			// Only the slice this registrar added is scanned. Capability entries, entries with a
			// target, and entries outside PERSISTABLE_REGISTRIES are skipped, and the first
			// remaining entry ends the build.
			for (ContentEntry<?> entry : entries.subList(entriesBefore, entries.size())) {
				if (entry.owner().isCapability() || entry.migration() != null
						|| !PERSISTABLE_REGISTRIES.contains(entry.registry())) {
					continue;
				}
				throw new IllegalStateException("Registrar '" + registrarId + "' declared entry '"
						+ entry.entryId() + "' in persistable registry '" + entry.registry().method_29177()
						+ "' without a MigrationTarget. Ids in that registry are written into save data,"
						+ " so a world opened on a version that ships the real thing has nothing to rewrite"
						+ " them to. Declare one through " + migrationOverloadFor(entry.registry())
						+ ", using MigrationTarget.notMigratable(reason) when there is genuinely no vanilla"
						+ " counterpart");
			}
		}

		/**
		 * Check the oxidation families one registrar declared: owned feature, namespace, no id
		 * claimed twice, and every own-namespace stage a block of the family's own feature.
		 */
		private void requireOxidationFamiliesAreCoherent(ContentRegistrar registrar,
				Set<String> ownFeatureIds, int familiesBefore, int entriesBefore) {
			// A subList view over the families this registrar added during declareContent. With
			// none, there is nothing to check and no block map is built.
			List<OxidationFamily> declaredHere = oxidationFamilies.subList(familiesBefore, oxidationFamilies.size());
			if (declaredHere.isEmpty()) {
				return;
			}
			String registrarId = registrar.registrarId();
			String namespace = registrar.namespace();
			// The blocks this registrar declared, which own-namespace stages must be among.
			Map<class_2960, ContentOwner> blocksDeclaredHere = new LinkedHashMap<>();
			// Only entries in field_41254 from this registrar's own slice count, keyed by id with
			// their owner.
			for (ContentEntry<?> entry : entries.subList(entriesBefore, entries.size())) {
				if (entry.registry().equals(class_7924.field_41254)) {
					blocksDeclaredHere.put(entry.id(), entry.owner());
				}
			}
			// Per family: the feature must be one of this registrar's, then each stage in
			// family.all() passes the namespace, claim, declared and owner checks in that order.
			for (OxidationFamily family : declaredHere) {
				String featureId = family.owningFeatureId();
				if (!ownFeatureIds.contains(featureId)) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declared an oxidation"
							+ " family for feature '" + featureId + "', which it does not own. Its declared"
							+ " features are " + ownFeatureIds);
				}
				for (class_2960 id : family.all()) {
					// The head is the stage equal to family.unaffected(). It alone may carry a
					// namespace other than the registrar's.
					boolean isHead = id.equals(family.unaffected());
					if (!id.method_12836().equals(namespace) && !isHead) {
						// Only the head may be a foreign (vanilla) block.
						throw new IllegalStateException("Registrar '" + registrarId + "' declared an oxidation"
								+ " family for feature '" + featureId + "' naming '" + id
								+ "', which is outside the registrar's namespace '" + namespace
								+ "'. Only the UNAFFECTED stage may be an existing vanilla block (the"
								+ " lightning-rod head case); every weathered and waxed stage is content this"
								+ " mod registers, so naming a foreign id there would register a transition"
								+ " onto a block we do not own");
					}
					// Also catches an id repeated within this one family.
					String previous = oxidationIdOwners.putIfAbsent(id, registrarId + "/" + featureId);
					// The claim is made before the namespace skip below, so a foreign head is
					// claimed too. Two families sharing the same vanilla head fail here, as does a
					// family that lists one id twice.
					if (previous != null) {
						throw new IllegalStateException("Registrar '" + registrarId + "' declared an oxidation"
								+ " family for feature '" + featureId + "' naming '" + id + "', which is"
								+ " already claimed by family '" + previous + "'. A block has exactly one"
								+ " next stage and one waxed twin, so two families sharing an id would"
								+ " register conflicting pairs and vanilla's inverse views would disagree"
								+ " with the forward ones");
					}
					// A foreign id reaching this point can only be the head, and it is not looked
					// up among this registrar's blocks.
					if (!id.method_12836().equals(namespace)) {
						continue;
					}
					// Only blocks declared by this registrar count. A stage declared by another
					// registrar fails as undeclared, even when the catalog contains it.
					ContentOwner owner = blocksDeclaredHere.get(id);
					if (owner == null) {
						throw new IllegalStateException("Registrar '" + registrarId + "' declared an oxidation"
								+ " family for feature '" + featureId + "' naming '" + id
								+ "', which it did not declare as a " + class_7924.field_41254.method_29177()
								+ " entry. Every stage in our own namespace must be a block this registrar"
								+ " declares, or the loader adapters would register a pair pointing at nothing");
					}
					if (owner.isCapability() || !owner.id().equals(featureId)) {
						// Capability-owned and other-feature-owned stages are both rejected.
						throw new IllegalStateException("Registrar '" + registrarId + "' declared an oxidation"
								+ " family for feature '" + featureId + "' naming '" + id + "', which is"
								+ " owned by " + owner + ". A family's stages must all be owned by the"
								+ " family's own feature: otherwise disabling that feature would leave a"
								+ " live oxidation pair pointing at a block whose real owner is still"
								+ " enabled");
					}
				}
			}
		}

		/**
		 * Check the entity attribute declarations one registrar made against the entity types
		 * it declared: same feature, same holder instance, one declaration per entity.
		 */
		private void requireEntityAttributesAreCoherent(ContentRegistrar registrar,
				Set<String> ownFeatureIds, int attributesBefore, int entriesBefore) {
			// A subList view over this registrar's new attribute declarations. With none, the
			// method returns before building the entity map.
			List<EntityAttributeDeclaration> declaredHere =
					entityAttributes.subList(attributesBefore, entityAttributes.size());
			if (declaredHere.isEmpty()) {
				return;
			}
			String registrarId = registrar.registrarId();
			// Entity entries from this registrar's slice, keyed by id. Ids in one registry are
			// unique, so no entry is replaced.
			Map<class_2960, net.galvalor.brecher_backport.content.ContentEntry<?>> entityEntries = new LinkedHashMap<>();
			for (net.galvalor.brecher_backport.content.ContentEntry<?> entry
					: entries.subList(entriesBefore, entries.size())) {
				if (entry.registry().equals(class_7924.field_41266)) {
					entityEntries.put(entry.id(), entry);
				}
			}
			// Per declaration, in order: the entity must be declared here, the feature owned, the
			// entry feature-owned by that same feature, the holder identical, and the entity id
			// declared only once.
			for (EntityAttributeDeclaration declaration : declaredHere) {
				class_2960 entityId = declaration.entityId();
				net.galvalor.brecher_backport.content.ContentEntry<?> entry = entityEntries.get(entityId);
				if (entry == null) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declared entity"
							+ " attributes for '" + entityId + "', but did not declare that entity type."
							+ " Its declared entity ids are " + entityEntries.keySet());
				}
				// The declaration's entity id was built from this registrar's namespace by
				// entityAttributes, so the lookup above only ever finds this registrar's own
				// entity types.
				String featureId = declaration.owningFeatureId();
				if (!ownFeatureIds.contains(featureId)) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declared entity"
							+ " attributes for '" + entityId + "' owned by feature '" + featureId
							+ "', which it does not own. Its declared features are " + ownFeatureIds);
				}
				if (entry.owner().isCapability()) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declared entity"
							+ " attributes for '" + entityId + "', but its entry is owned by capability '"
							+ entry.owner().id() + "'; a capability owns no feature, and attributes are"
							+ " declared per feature");
				}
				if (!entry.owner().id().equals(featureId)) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declared entity"
							+ " attributes for '" + entityId + "' owned by feature '" + featureId
							+ "', but the entity entry is owned by feature '" + entry.owner().id() + "'");
				}
				// Identity, not equals.
				if (entry.holder() != declaration.type()) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declared entity"
							+ " attributes for '" + entityId + "' with a different holder; the identical"
							+ " Holder INSTANCE carried by the entity entry is required because loader"
							+ " adapters read it directly");
				}
				// One declaration per entity.
				int occurrences = 0;
				// Counts across every collected declaration, not just this registrar's. A second
				// declaration for the same entity id anywhere in the graph yields a count of 2 and
				// fails.
				for (EntityAttributeDeclaration candidate : entityAttributes) {
					if (candidate.entityId().equals(entityId)) {
						occurrences++;
					}
				}
				if (occurrences > 1) {
					throw new IllegalStateException("Duplicate entity attribute declaration for '"
							+ entityId + "' in registrar '" + registrarId + "'");
				}
			}
		}

		/**
		 * Check the persistedByProxy declarations one registrar made: each must name a
		 * capability-owned entry it declared, outside PERSISTABLE_REGISTRIES, claimed once,
		 * for a capability the registrar declares.
		 */
		private void requirePersistedByProxyIsCoherent(ContentRegistrar registrar,
				int declarationsBefore, int entriesBefore) {
			// A subList view over this registrar's new proxy declarations. With none, the method
			// returns before building the entry map.
			List<PersistedByProxy> declaredHere = persistedByProxy.subList(declarationsBefore, persistedByProxy.size());
			if (declaredHere.isEmpty()) {
				return;
			}
			String registrarId = registrar.registrarId();
			// All entries this registrar declared, in any registry. A proxy may only name one of
			// these.
			Map<RegistryEntryId, ContentEntry<?>> entriesDeclaredHere = new LinkedHashMap<>();
			for (ContentEntry<?> entry : entries.subList(entriesBefore, entries.size())) {
				entriesDeclaredHere.put(entry.entryId(), entry);
			}
			// Per declaration, in order: the entry must be declared here, capability-owned,
			// outside PERSISTABLE_REGISTRIES, not yet claimed by any registrar, and owned by a
			// capability this registrar lists.
			for (PersistedByProxy declaration : declaredHere) {
				RegistryEntryId id = declaration.id();
				ContentEntry<?> entry = entriesDeclaredHere.get(id);
				if (entry == null) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declares persistedByProxy"
							+ " for '" + id + "', which it never declared. Declared ids are "
							+ entriesDeclaredHere.keySet());
				}
				if (!entry.owner().isCapability()) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declares persistedByProxy"
							+ " for '" + id + "', which is owned by feature '" + entry.owner().id() + "'."
							+ " A feature-owned persistable entry already carries a MigrationTarget at its"
							+ " declaration site, so a proxy declaration there is a duplicate");
				}
				if (PERSISTABLE_REGISTRIES.contains(entry.registry())) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declares persistedByProxy"
							+ " for '" + id + "', which lives in registry '" + entry.registry().method_29177()
							+ "', which is already in PERSISTABLE_REGISTRIES. Its migration belongs on its"
							+ " declaration, not here");
				}
				// The claim is shared across registrars and seeded from a base catalog, so two
				// registrars proxying the same id fail with both names.
				String previous = persistedByProxyOwners.putIfAbsent(id, registrarId);
				if (previous != null) {
					throw new IllegalStateException("Registrars '" + previous + "' and '" + registrarId
							+ "' both declare persistedByProxy for '" + id + "'");
				}
				String capabilityId = entry.owner().id();
				if (!registrar.capabilities().contains(capabilityId)) {
					throw new IllegalStateException("Registrar '" + registrarId + "' declares persistedByProxy"
							+ " for '" + id + "', which is owned by capability '" + capabilityId
							+ "', which registrar '" + registrarId + "' does not declare in capabilities()");
				}
			}
		}

		/** The exact overload that was missed, so the failure reads as a fix rather than a puzzle. */
		private static String migrationOverloadFor(class_5321<? extends class_2378<?>> registry) {
			// Returns the block overload for field_41254, the item overload for field_41197, and
			// the generic add otherwise. The text only feeds the error message.
			if (class_7924.field_41254.equals(registry)) {
				return "sink.block(path, featureId, factory, holder, MigrationTarget)";
			}
			if (class_7924.field_41197.equals(registry)) {
				return "sink.item(path, featureId, factory, holder, MigrationTarget)";
			}
			return "sink.add(registry, path, featureId, factory, holder, MigrationTarget)";
		}

		/**
		 * Returns the first registrar whose capabilities() contains the id, or "<unknown>" when
		 * none does.
		 */
		private static String ownerRegistrarOf(ContentCatalog catalog, String capabilityId) {
			for (ContentRegistrar registrar : catalog.registrars) {
				if (registrar.capabilities().contains(capabilityId)) {
					return registrar.registrarId();
				}
			}
			return "<unknown>";
		}

		/** Walk the registrars (in the supplied order) and fail on any collision. */
		void walk(List<ContentRegistrar> incoming) {
			// Registrars are processed one at a time and to completion, so each later registrar
			// sees every id claimed by earlier ones. The first throw aborts the walk and with it
			// the whole build.
			for (ContentRegistrar registrar : incoming) {
				String registrarId = registrar.registrarId();
				// A repeated registrar id fails before any of that registrar's declarations are
				// read.
				String previousRegistrar = registrarIds.putIfAbsent(registrarId, registrarId);
				if (previousRegistrar != null) {
					throw new IllegalStateException("Duplicate registrar id '" + registrarId
							+ "': declared by registrar '" + previousRegistrar
							+ "' and again by registrar '" + registrarId + "'");
				}
				registrars.add(registrar);

				Set<String> ownFeatureIds = new LinkedHashSet<>();
				for (BackportFeature feature : registrar.features()) {
					String previousOwner = featureOwners.putIfAbsent(feature.id(), registrarId);
					if (previousOwner != null) {
						throw new IllegalStateException("Duplicate feature id '" + feature.id()
								+ "': declared by registrar '" + previousOwner
								+ "' and again by registrar '" + registrarId + "'");
					}
					// Only capabilities of earlier registrars are visible here. A clash with this
					// registrar's own capabilities is caught by the capability loop below, which
					// reads featureOwners after this loop has filled it.
					String asCapability = capabilityOwners.get(feature.id());
					if (asCapability != null) {
						throw new IllegalStateException("Id '" + feature.id()
								+ "' is declared as a CAPABILITY by registrar '" + asCapability
								+ "' and as a FEATURE by registrar '" + registrarId
								+ "'. One id cannot be both toggleable and register-always");
					}
					ownFeatureIds.add(feature.id());
					declaredFeatures.add(feature);
				}

				Set<String> ownCapabilityIds = new LinkedHashSet<>();
				for (String capabilityId : registrar.capabilities()) {
					String previousCapabilityOwner = capabilityOwners.putIfAbsent(capabilityId, registrarId);
					if (previousCapabilityOwner != null) {
						throw new IllegalStateException("Duplicate capability id '" + capabilityId
								+ "': declared by registrar '" + previousCapabilityOwner
								+ "' and again by registrar '" + registrarId + "'");
					}
					String asFeature = featureOwners.get(capabilityId);
					if (asFeature != null) {
						throw new IllegalStateException("Id '" + capabilityId
								+ "' is declared as a FEATURE by registrar '" + asFeature
								+ "' and as a CAPABILITY by registrar '" + registrarId
								+ "'. One id cannot be both toggleable and register-always");
					}
					ownCapabilityIds.add(capabilityId);
					declaredCapabilities.add(capabilityId);
				}

				// A contract must name one of this registrar's features. putIfAbsent over the
				// shared map also rejects a second contract for the same feature.
				for (GateContract contract : registrar.gateContracts()) {
					if (!ownFeatureIds.contains(contract.featureId())) {
						throw new IllegalStateException("Registrar '" + registrarId
								+ "' declares a gate contract for feature '" + contract.featureId()
								+ "', which it does not own");
					}
					if (gateContracts.putIfAbsent(contract.featureId(), contract) != null) {
						throw new IllegalStateException("Registrar '" + registrarId
								+ "' declares more than one gate contract for feature '" + contract.featureId() + "'");
					}
				}
				// Every declared feature needs a gate contract; capabilities need none.
				for (String featureId : ownFeatureIds) {
					if (!gateContracts.containsKey(featureId)) {
						throw new IllegalStateException("Registrar '" + registrarId + "' owns feature '"
								+ featureId + "' but declares no gate contract for it");
					}
				}

				// Sizes before this registrar's declarations, so the checks below see only its own.
				int entriesBefore = entries.size();
				int familiesBefore = oxidationFamilies.size();
				int attributesBefore = entityAttributes.size();
				int proxyDeclarationsBefore = persistedByProxy.size();
				// Features, capabilities and contracts are settled before any content or data is
				// declared. declareData's dynamicRegistryEntry relies on this, since it reads the
				// feature's contract without a null check.
				registrar.declareContent(new CollectingContentSink(this, registrar, ownFeatureIds,
						ownCapabilityIds));
				// The four checks read only the slices added since the recorded sizes, and they
				// must follow declareContent, which fills those slices.
				requireMigrationTargets(registrarId, entriesBefore);
				requireOxidationFamiliesAreCoherent(registrar, ownFeatureIds, familiesBefore, entriesBefore);
				requireEntityAttributesAreCoherent(registrar, ownFeatureIds, attributesBefore, entriesBefore);
				requirePersistedByProxyIsCoherent(registrar, proxyDeclarationsBefore, entriesBefore);
				// Data declarations come after content has passed its checks. The data sink
				// validates each call as it arrives, not afterwards.
				registrar.declareData(new IdCollectingDataFragmentSink(this, registrar, ownFeatureIds,
						ownCapabilityIds));
				// Insertion ids are unique across all registrars, and the owning feature must be
				// this registrar's.
				for (ClimateInsertion insertion : registrar.climateInsertions()) {
					if (!ownFeatureIds.contains(insertion.owningFeatureId())) {
						throw new IllegalStateException("Registrar '" + registrarId
								+ "' declares climate insertion '" + insertion.insertionId()
								+ "' for feature '" + insertion.owningFeatureId()
								+ "', which it does not own");
					}
					String previousOwner = climateInsertionOwners.putIfAbsent(
							insertion.insertionId(), registrarId);
					if (previousOwner != null) {
						throw new IllegalStateException("Registrars '" + previousOwner
								+ "' and '" + registrarId + "' both declare climate insertion '"
								+ insertion.insertionId() + "'");
					}
					climateInsertions.add(insertion);
				}
				// A placement claims two keys: its placement id and its entity type id. Example:
				// two placements for the same entity with different placement ids pass the first
				// claim and fail the second.
				for (SpawnPlacementDeclaration placement : registrar.spawnPlacements()) {
					if (!ownFeatureIds.contains(placement.owningFeatureId())) {
						throw new IllegalStateException("Registrar '" + registrarId
								+ "' declares spawn placement '" + placement.placementId()
								+ "' for feature '" + placement.owningFeatureId()
								+ "', which it does not own");
					}
					String previousIdOwner = spawnPlacementOwners.putIfAbsent(
							placement.placementId(), registrarId);
					if (previousIdOwner != null) {
						throw new IllegalStateException("Registrars '" + previousIdOwner
								+ "' and '" + registrarId + "' both declare spawn placement '"
								+ placement.placementId() + "'");
					}
					String previousEntityOwner = spawnPlacementEntityOwners.putIfAbsent(
							placement.entityTypeId(), registrarId);
					if (previousEntityOwner != null) {
						throw new IllegalStateException("Registrars '" + previousEntityOwner
								+ "' and '" + registrarId + "' both declare spawn placement for entity '"
								+ placement.entityTypeId() + "'");
					}
					spawnPlacements.add(placement);
				}

				// The owning feature must be this registrar's, and the test name must be unique
				// across the graph. testNames.add returns false for a repeat.
				for (GameTestDescriptor test : registrar.gameTests()) {
					if (!ownFeatureIds.contains(test.owningFeatureId())) {
						throw new IllegalStateException("Registrar '" + registrarId
								+ "' declares GameTest '" + test.testName()
								+ "' for feature '" + test.owningFeatureId()
								+ "', which it does not own");
					}
					if (!testNames.add(test.testName())) {
						throw new IllegalStateException("Registrar '" + registrarId
								+ "' declares duplicate GameTest name '" + test.testName() + "'");
					}
					gameTests.add(test);
				}
			}
		}
	}

	/**
	 * The collecting {@link ContentSink}: registers each entry under
	 * {@code class_2960.method_43902(registrar.namespace(), path)}, enforcing validity, ownership and
	 * uniqueness as it goes.
	 */
	private record CollectingContentSink(
			Collected collected,
			ContentRegistrar registrar,
			Set<String> ownFeatureIds,
			Set<String> ownCapabilityIds) implements ContentSink {

		/**
		 * Validation happens in order: non-null arguments, a valid id, an owned owner, a listed
		 * registry, a new entry id, then a new holder. Only after all of them pass is the entry
		 * appended, with the registrar id, owner kind and possibly null migration.
		 */
		private <T> void declare(
				class_5321<? extends class_2378<T>> registry,
				String path,
				ContentOwner.Kind ownerKind,
				String ownerId,
				Supplier<T> factory,
				ModContent.Holder<T> holder,
				MigrationTarget migration) {
			Objects.requireNonNull(registry, "registry");
			Objects.requireNonNull(path, "path");
			Objects.requireNonNull(factory, "factory");
			Objects.requireNonNull(holder, "holder");

			String registrarId = registrar.registrarId();
			String namespace = registrar.namespace();
			// Entries are always declared under the registrar's own namespace.
			class_2960 id = class_2960.method_43902(namespace, path);
			// A null from method_43902 is treated as a path that cannot form an id in this
			// registrar's namespace.
			if (id == null) {
				throw new IllegalStateException("Registrar '" + registrarId
						+ "' declared an entry with path '" + path
						+ "', which is not a valid ResourceLocation path in namespace '" + namespace + "'");
			}
			// Capability owners are checked against this registrar's capability list, and feature
			// owners against its feature list. An owner declared by another registrar fails either
			// way.
			if (ownerKind == ContentOwner.Kind.CAPABILITY) {
				// Owner must be one of THIS registrar's declared capabilities.
				if (!ownCapabilityIds.contains(ownerId)) {
					throw new IllegalStateException("Registrar '" + registrarId
							+ "' declared entry '" + id + "' for capability '" + ownerId
							+ "', which it does not own. Its declared capabilities are "
							+ ownCapabilityIds);
				}
			} else if (!ownFeatureIds.contains(ownerId)) {
				throw new IllegalStateException("Registrar '" + registrarId
						+ "' declared entry '" + id + "' for feature '" + ownerId
						+ "', which it does not own");
			}

			// Without this check an entry in an unlisted registry would be collected but missing
			// from populatedRegistries and from the digest's entry section.
			if (!REGISTRY_ORDER.contains(registry)) {
				throw new IllegalStateException("Registrar '" + registrarId
						+ "' declared entry '" + id + "' in registry '" + registry.method_29177()
						+ "', which is absent from ContentCatalog.REGISTRY_ORDER; add it there first."
						+ " An entry in an unlisted registry would be dropped from populatedRegistries()"
						+ " and from contentDigest(), so no loader adapter would ever register it");
			}
			RegistryEntryId entryId = new RegistryEntryId(registry, id);
			// The claim is shared by all registrars and seeded from a base catalog, so the message
			// names whoever declared the entry first.
			String previousOwner = collected.entryOwners.putIfAbsent(entryId, registrarId);
			if (previousOwner != null) {
				throw new IllegalStateException("Duplicate registry entry '" + entryId
						+ "': declared by registrar '" + previousOwner
						+ "' and again by registrar '" + registrarId + "'");
			}
			// Claimed by instance identity through the IdentityHashMap. The entry-id claim above
			// is already recorded when this throws, but the throw ends the build anyway.
			String previousHolderOwner = collected.holderOwners.putIfAbsent(holder, registrarId);
			if (previousHolderOwner != null) {
				throw new IllegalStateException("Holder for entry '" + entryId
						+ "' was already used by registrar '" + previousHolderOwner
						+ "'; registrar '" + registrarId + "' passed the same Holder instance twice");
			}
			collected.entries.add(new ContentEntry<>(
					registry, id, new ContentOwner(ownerKind, ownerId), registrarId, factory, holder, migration));
		}

		@Override
		public <T> void add(class_5321<? extends class_2378<T>> registry, String path,
				String owningFeatureId, Supplier<T> factory, ModContent.Holder<T> holder) {
			// The target stays null here. requireMigrationTargets later rejects such an entry if
			// its registry is in PERSISTABLE_REGISTRIES.
			declare(registry, path, ContentOwner.Kind.FEATURE, owningFeatureId, factory, holder, null);
		}

		@Override
		public void block(String path, String owningFeatureId, Supplier<class_2248> factory,
				ModContent.Holder<class_2248> holder) {
			// Fixes the registry to field_41254 with no migration target, so in a persistable
			// registry this entry fails requireMigrationTargets.
			add(class_7924.field_41254, path, owningFeatureId, factory, holder);
		}

		@Override
		public void item(String path, String owningFeatureId, Supplier<class_1792> factory,
				ModContent.Holder<class_1792> holder) {
			// Fixes the registry to field_41197 with no target, with the same consequence as the
			// block overload.
			add(class_7924.field_41197, path, owningFeatureId, factory, holder);
		}

		@Override
		public <T> void add(
				class_5321<? extends class_2378<T>> registry,
				String path,
				String owningFeatureId,
				Supplier<T> factory,
				ModContent.Holder<T> holder,
				MigrationTarget migration) {
			// This overload insists on a target, unlike the five-argument add, which passes null.
			Objects.requireNonNull(migration, "migration");
			declare(registry, path, ContentOwner.Kind.FEATURE, owningFeatureId, factory, holder, migration);
		}

		@Override
		public void block(
				String path,
				String owningFeatureId,
				Supplier<class_2248> factory,
				ModContent.Holder<class_2248> holder,
				MigrationTarget migration) {
			add(class_7924.field_41254, path, owningFeatureId, factory, holder, migration);
		}

		@Override
		public void item(String path, String owningFeatureId, Supplier<class_1792> factory,
				ModContent.Holder<class_1792> holder, MigrationTarget migration) {
			add(class_7924.field_41197, path, owningFeatureId, factory, holder, migration);
		}

		@Override
		public <T> void addCapability(class_5321<? extends class_2378<T>> registry, String path,
				String capabilityId, Supplier<T> factory, ModContent.Holder<T> holder) {
			// Capability entries carry no target, and requireMigrationTargets skips them. For such
			// entries in non-persistable registries, a persistedByProxy declaration supplies the
			// target instead.
			declare(registry, path, ContentOwner.Kind.CAPABILITY, capabilityId, factory, holder,
					null);
		}

		@Override
		public void oxidationFamily(OxidationFamily family) {
			java.util.Objects.requireNonNull(family, "family");
			// Only stored here. Its feature, namespace, stage claims and block owners are checked
			// once declareContent returns.
			collected.oxidationFamilies.add(family);
		}

		@Override
		public void particle(String path, String owningFeatureId, ParticleRenderKind renderKind,
				Supplier<class_2396<?>> factory, ModContent.Holder<class_2396<?>> holder) {
			java.util.Objects.requireNonNull(renderKind, "renderKind");
			// A particle type is an ordinary feature-owned registry entry; the render kind is
			// recorded alongside it, keyed by the id.
			add(class_7924.field_41210, path, owningFeatureId, factory, holder);
			// Runs after add succeeded, so the path has already formed a valid id through
			// method_43902 and a repeated path has already been rejected as a duplicate entry. The
			// key is rebuilt with method_60655 from the same namespace and path.
			collected.particleRenderKinds.put(
					class_2960.method_60655(registrar.namespace(), path), renderKind);
		}

		@Override
		public void entityAttributes(String entityPath, String owningFeatureId,
				ModContent.Holder<class_1299<?>> holder, Supplier<class_5132.class_5133> attributes) {
			java.util.Objects.requireNonNull(entityPath, "entityPath");
			java.util.Objects.requireNonNull(owningFeatureId, "owningFeatureId");
			java.util.Objects.requireNonNull(holder, "holder");
			java.util.Objects.requireNonNull(attributes, "attributes");
			// Only recorded here. The entity entry, owner and holder identity are checked in
			// requireEntityAttributesAreCoherent after declareContent returns.
			collected.entityAttributes.add(new EntityAttributeDeclaration(
					class_2960.method_60655(registrar.namespace(), entityPath),
					owningFeatureId, holder, attributes));
		}

		@Override
		public void entityType(String path, String owningFeatureId, Supplier<class_1299<?>> factory,
				ModContent.Holder<class_1299<?>> holder, MigrationTarget migration) {
			// Entity types always carry a target through this overload, since it delegates to the
			// six-argument add.
			add(class_7924.field_41266, path, owningFeatureId, factory, holder, migration);
		}

		@Override
		public void blockEntityType(String path, String owningFeatureId,
				Supplier<class_2591<?>> factory, ModContent.Holder<class_2591<?>> holder,
				MigrationTarget migration) {
			// Block entity types likewise always carry a target through the six-argument add.
			add(class_7924.field_41255, path, owningFeatureId, factory, holder, migration);
		}

		@Override
		public void persistedByProxy(PersistedByProxy declaration) {
			// Checked after declareContent returns, in requirePersistedByProxyIsCoherent.
			collected.persistedByProxy.add(java.util.Objects.requireNonNull(declaration, "declaration"));
		}

		@Override
		public void creativeTabEntry(GameDrop drop, String owningFeatureId, class_2960 itemId, int order) {
			java.util.Objects.requireNonNull(drop, "drop");
			java.util.Objects.requireNonNull(itemId, "itemId");
			// Only feature ownership is checked now. The drop and the item id are checked against
			// the whole graph in validateCreativeEntries.
			if (!ownFeatureIds.contains(owningFeatureId)) {
				throw new IllegalStateException("Registrar '" + registrar.registrarId()
						+ "' declared a creative tab entry for feature '" + owningFeatureId
						+ "', which it does not own");
			}
			// The item id is checked against the declared item entries in validateCreativeEntries.
			collected.creativeEntries.add(new CreativeTabEntry(drop, owningFeatureId, itemId, order));
		}

		@Override
		public void existingVanillaCreativeTabEntry(GameDrop drop, String owningFeatureId, class_2960 itemId, int order) {
			java.util.Objects.requireNonNull(drop, "drop");
			java.util.Objects.requireNonNull(itemId, "itemId");
			if (!ownFeatureIds.contains(owningFeatureId)) {
				throw new IllegalStateException("Registrar '" + registrar.registrarId()
						+ "' declared an existing vanilla creative tab entry for feature '"
						+ owningFeatureId + "', which it does not own");
			}
			// The trailing true marks the entry as existing vanilla. validateCreativeEntries then
			// requires the "minecraft" namespace and that no catalog item has this id.
			collected.creativeEntries.add(new CreativeTabEntry(drop, owningFeatureId, itemId, order, true));
		}
	}

	/**
	 * Receives a registrar's declareData calls and records each fragment in the shared data index,
	 * after checking that the named feature or capability belongs to this registrar. It also
	 * rejects repeated lang keys, loot injection ids, trade contribution ids, biome modifier ids
	 * and cross-feature dynamic entries.
	 */
	private record IdCollectingDataFragmentSink(
			Collected collected,
			ContentRegistrar registrar,
			Set<String> ownFeatureIds,
			Set<String> ownCapabilityIds
	) implements DataFragmentSink {
		/**
		 * Checks only this registrar's features, so a fragment naming another registrar's feature
		 * fails even if that feature exists.
		 */
		private void requireOwned(String featureId, String what) {
			if (!ownFeatureIds.contains(featureId)) {
				throw new IllegalStateException("Registrar '" + registrar.registrarId()
						+ "' declared " + what + " for feature '" + featureId
						+ "', which it does not own");
			}
		}

		/**
		 * The capability counterpart of requireOwned, used by the capability tag calls.
		 */
		private void requireOwnedCapability(String capabilityId, String what) {
			if (!ownCapabilityIds.contains(capabilityId)) {
				throw new IllegalStateException("Registrar '" + registrar.registrarId()
						+ "' declared " + what + " for capability '" + capabilityId
						+ "', which it does not own");
			}
		}

		@Override
		public void lang(String translationKey, String englishValue) {
			java.util.Objects.requireNonNull(translationKey, "translationKey");
			java.util.Objects.requireNonNull(englishValue, "englishValue");
			// Lang keys are unique across the whole graph. A repeat from the same registrar fails
			// as well, naming that registrar twice.
			String previous = collected.dataIndex.langContributors.putIfAbsent(
					translationKey, registrar.registrarId());
			if (previous != null) {
				throw new IllegalStateException("Duplicate lang key '" + translationKey
						+ "': contributed by registrar '" + previous
						+ "' and again by registrar '" + registrar.registrarId() + "'");
			}
			collected.dataIndex.lang.put(translationKey, englishValue);
		}

		@Override
		public void tag(String featureId, class_6862<?> tag, class_2960 member) {
			requireOwned(featureId, "a tag membership");
			java.util.Objects.requireNonNull(tag, "tag");
			java.util.Objects.requireNonNull(member, "member");
			// The fixture flag is true for any registrar whose namespace differs from the literal
			// "brecher_backport". It is recorded on the membership and hashed into the digest.
			boolean fixturePack = !registrar.namespace().equals("brecher_backport");
			collected.dataIndex.tags.add(TagMembership.element(featureId, tag, member, fixturePack));
		}

		@Override
		public void capabilityTag(String capabilityId, class_6862<?> tag, class_2960 member) {
			requireOwnedCapability(capabilityId, "a tag membership");
			java.util.Objects.requireNonNull(tag, "tag");
			java.util.Objects.requireNonNull(member, "member");
			boolean fixturePack = !registrar.namespace().equals("brecher_backport");
			collected.dataIndex.tags.add(TagMembership.capabilityElement(capabilityId, tag, member, fixturePack));
		}

		@Override
		public void optionalCapabilityTag(String capabilityId, class_6862<?> tag, class_2960 member) {
			requireOwnedCapability(capabilityId, "an optional tag membership");
			java.util.Objects.requireNonNull(tag, "tag");
			java.util.Objects.requireNonNull(member, "member");
			boolean fixturePack = !registrar.namespace().equals("brecher_backport");
			collected.dataIndex.tags.add(TagMembership.optionalCapabilityElement(
					capabilityId, tag, member, fixturePack));
		}

		@Override
		public void recipe(String featureId, class_2960 recipeId, class_2960 unlockAdvancementId, Consumer<class_8790> builder) {
			requireOwned(featureId, "a recipe");
			java.util.Objects.requireNonNull(recipeId, "recipeId");
			java.util.Objects.requireNonNull(builder, "recipe builder");
			// The recipe is filed under RECIPE for its feature. The conditioned sets drop a
			// repeated id silently.
			collected.dataIndex.record(featureId, GatedSurface.RECIPE, recipeId);
			// The unlock advancement, when there is one, is conditioned on the same feature.
			if (unlockAdvancementId != null) {
				collected.dataIndex.record(featureId, GatedSurface.ADVANCEMENT, unlockAdvancementId);
			}
		}

		@Override
		public void lootTable(String featureId, class_5321<class_52> table, Supplier<class_52.class_53> builder) {
			requireOwned(featureId, "a loot table");
			java.util.Objects.requireNonNull(table, "loot table key");
			java.util.Objects.requireNonNull(builder, "loot table builder");
			// A loot table is filed under OWN_LOOT_TABLE by its key's method_29177() id.
			collected.dataIndex.record(featureId, GatedSurface.OWN_LOOT_TABLE, table.method_29177());
		}

		@Override
		public void lootInjection(String featureId, class_5321<class_52> targetTable, int poolIndex,
				class_2960 anchorEntry, class_2960 injectionId, Supplier<class_79> entry) {
			// The single-feature overload requires just the owning feature, passed as a
			// one-element list.
			collectLootInjection(featureId, java.util.List.of(featureId), targetTable, poolIndex,
					anchorEntry, injectionId, entry);
		}

		@Override
		public void lootInjection(String featureId, java.util.List<String> requiredFeatureIds,
				class_5321<class_52> targetTable, int poolIndex, class_2960 anchorEntry, class_2960 injectionId,
				Supplier<class_79> entry) {
			collectLootInjection(featureId, requiredFeatureIds, targetTable, poolIndex, anchorEntry,
					injectionId, entry);
		}

		private void collectLootInjection(String featureId, java.util.List<String> requiredFeatureIds,
				class_5321<class_52> targetTable, int poolIndex, class_2960 anchorEntry, class_2960 injectionId,
				Supplier<class_79> entry) {
			requireOwned(featureId, "a loot injection");
			java.util.Objects.requireNonNull(requiredFeatureIds, "requiredFeatureIds");

			// The injection id keys the conditioned index, so it must be in the registrar's
			// namespace and unique across entry and whole-pool injections.
			java.util.Objects.requireNonNull(injectionId, "injectionId");
			String registrarId = registrar.registrarId();
			// The namespace is compared with the registrar's namespace through method_12836(). The
			// target table and anchor are not namespace-checked.
			if (!injectionId.method_12836().equals(registrar.namespace())) {
				throw new IllegalStateException("Registrar '" + registrarId
						+ "' declared a loot injection with id '" + injectionId
						+ "', which is outside its namespace '" + registrar.namespace()
						+ "'. The injection id is what the conditioned index, the content digest and"
						+ " the gating audit key on, so it must be an id this registrar owns");
			}
			// Entry injections and whole-pool injections are both searched, so one id cannot name
			// one of each. The scan is linear over all injections collected so far.
			for (LootInjection existing : collected.dataIndex.lootInjections) {
				if (existing.injectionId().equals(injectionId)) {
					throw new IllegalStateException("Registrar '" + registrarId
							+ "' declared loot injection id '" + injectionId + "' more than once (already"
							+ " declared for feature '" + existing.owningFeatureId()
							+ "'). The conditioned index is keyed by this id, so a duplicate would leave"
							+ " the audit checking one injection while the game performed two");
				}
			}
			for (LootPoolInjection existing : collected.dataIndex.lootPoolInjections) {
				if (existing.injectionId().equals(injectionId)) {
					throw new IllegalStateException("Registrar '" + registrarId
							+ "' declared loot injection id '" + injectionId + "' more than once (already"
							+ " used by a whole-pool injection)");
				}
			}
			collected.dataIndex.lootInjections.add(new LootInjection(featureId, targetTable, poolIndex,
					anchorEntry, injectionId, requiredFeatureIds, entry));
			// Recorded under LOOT_INJECTION by the injection id, the same key the whole-pool
			// variant uses.
			collected.dataIndex.record(featureId, GatedSurface.LOOT_INJECTION, injectionId);
		}

		@Override
		public void lootPoolInjection(String featureId, class_5321<class_52> targetTable,
				class_2960 injectionId, Supplier<class_55> pool) {
			// As with entry injections, the single-feature overload requires only the owning
			// feature.
			collectLootPoolInjection(featureId, java.util.List.of(featureId), targetTable, injectionId, pool);
		}

		@Override
		public void lootPoolInjection(String featureId, java.util.List<String> requiredFeatureIds,
				class_5321<class_52> targetTable, class_2960 injectionId, Supplier<class_55> pool) {
			collectLootPoolInjection(featureId, requiredFeatureIds, targetTable, injectionId, pool);
		}

		private void collectLootPoolInjection(String featureId, java.util.List<String> requiredFeatureIds,
				class_5321<class_52> targetTable, class_2960 injectionId, Supplier<class_55> pool) {
			requireOwned(featureId, "a loot-pool injection");
			java.util.Objects.requireNonNull(requiredFeatureIds, "requiredFeatureIds");
			java.util.Objects.requireNonNull(targetTable, "targetTable");
			java.util.Objects.requireNonNull(injectionId, "injectionId");
			java.util.Objects.requireNonNull(pool, "pool");

			// Entry and whole-pool injections share one injection-id namespace.
			String registrarId = registrar.registrarId();
			if (!injectionId.method_12836().equals(registrar.namespace())) {
				throw new IllegalStateException("Registrar '" + registrarId
						+ "' declared a loot-pool injection with id '" + injectionId
						+ "', which is outside its namespace '" + registrar.namespace() + "'");
			}
			// Both injection lists are searched, so a clash with an entry injection also fails
			// here. The message does not say which kind held the id.
			boolean duplicateEntry = collected.dataIndex.lootInjections.stream()
					.anyMatch(e -> e.injectionId().equals(injectionId));
			boolean duplicatePool = collected.dataIndex.lootPoolInjections.stream()
					.anyMatch(e -> e.injectionId().equals(injectionId));
			if (duplicateEntry || duplicatePool) {
				throw new IllegalStateException("Registrar '" + registrarId
						+ "' declared loot injection id '" + injectionId + "' more than once");
			}
			collected.dataIndex.lootPoolInjections.add(new LootPoolInjection(featureId,
					targetTable, injectionId, requiredFeatureIds, pool));
			// The injection id, not the target table, is recorded in the conditioned index.
			collected.dataIndex.record(featureId, GatedSurface.LOOT_INJECTION, injectionId);
		}

		@Override
		public void wanderingTrade(String featureId, class_2960 contributionId,
				WanderingTradeContribution.Pool pool,
				Supplier<class_3853.class_1652> listing) {
			requireOwned(featureId, "a wandering-trader contribution");
			java.util.Objects.requireNonNull(contributionId, "contributionId");
			java.util.Objects.requireNonNull(pool, "pool");
			java.util.Objects.requireNonNull(listing, "listing");
			String registrarId = registrar.registrarId();
			if (!contributionId.method_12836().equals(registrar.namespace())) {
				throw new IllegalStateException("Registrar '" + registrarId
						+ "' declared wandering-trader contribution id '" + contributionId
						+ "', which is outside its namespace '" + registrar.namespace() + "'");
			}
			// Contribution ids are unique among wandering trades. The scan is linear over all
			// contributions collected so far.
			for (WanderingTradeContribution existing : collected.dataIndex.wanderingTrades) {
				if (existing.contributionId().equals(contributionId)) {
					throw new IllegalStateException("Registrar '" + registrarId
							+ "' declared wandering-trader contribution id '" + contributionId
							+ "' more than once (already declared for feature '"
							+ existing.owningFeatureId() + "')");
				}
			}
			collected.dataIndex.wanderingTrades.add(new WanderingTradeContribution(
					featureId, contributionId, pool, listing));
			collected.dataIndex.record(featureId, GatedSurface.TRADE, contributionId);
		}

		@Override
		public void dataDrivenTrade(String featureId, class_2960 tradeId, Supplier<com.google.gson.JsonElement> document) {
			// Single trades and trade sets share one path and differ only in the kind word used in
			// messages.
			recordDataDrivenTrade(featureId, tradeId, document, "villager trade");
		}

		@Override
		public void dataDrivenTradeSet(String featureId, class_2960 setId, Supplier<com.google.gson.JsonElement> document) {
			recordDataDrivenTrade(featureId, setId, document, "trade set");
		}

		private void recordDataDrivenTrade(String featureId, class_2960 id,
				Supplier<com.google.gson.JsonElement> document, String kind) {
			requireOwned(featureId, "a data-driven " + kind);
			java.util.Objects.requireNonNull(id, kind + " id");
			java.util.Objects.requireNonNull(document, kind + " document");
			if (!id.method_12836().equals(registrar.namespace())) {
				throw new IllegalStateException("Registrar '" + registrar.registrarId()
						+ "' declared data-driven " + kind + " id '" + id
						+ "' outside its namespace '" + registrar.namespace() + "'");
			}
			// Only the id is recorded, under TRADE. No uniqueness check is made, and the
			// conditioned set absorbs a repeat of the same id under the same feature.
			collected.dataIndex.record(featureId, GatedSurface.TRADE, id);
		}

		@Override
		public void tagReference(String featureId, class_6862<?> tag, class_6862<?> member) {
			requireOwned(featureId, "a nested tag membership");
			java.util.Objects.requireNonNull(tag, "tag");
			java.util.Objects.requireNonNull(member, "member");
			boolean fixturePack = !registrar.namespace().equals("brecher_backport");
			// A nested tag is stored as a TAG-kind membership whose member is the referenced tag's
			// comp_327() value. It is never optional.
			collected.dataIndex.tags.add(TagMembership.feature(
					featureId, tag, member.comp_327(), TagMemberKind.TAG, false, fixturePack));
		}

		@Override
		public void advancement(String featureId, class_2960 advancementId, Supplier<class_8779> holder) {
			requireOwned(featureId, "an advancement");
			java.util.Objects.requireNonNull(advancementId, "advancementId");
			java.util.Objects.requireNonNull(holder, "advancement holder");
			// The advancement is filed under ADVANCEMENT for its feature, the same surface a
			// recipe's unlock advancement uses.
			collected.dataIndex.record(featureId, GatedSurface.ADVANCEMENT, advancementId);
		}

		@Override
		public void advancementUnconditioned(String featureId, class_2960 advancementId, Supplier<com.google.gson.JsonElement> document) {
			requireOwned(featureId, "an unconditioned advancement");
			java.util.Objects.requireNonNull(advancementId, "advancement id");
			java.util.Objects.requireNonNull(document, "advancement document");
			// The feature must be owned, but the id is recorded as unconditioned under the
			// registrar, not under the feature.
			collected.dataIndex.recordUnconditioned(advancementId, registrar.registrarId());
		}

		@Override
		public void portedRecipe(String featureId, class_2960 recipeId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			requireOwned(featureId, "a ported recipe");
			java.util.Objects.requireNonNull(recipeId, "recipeId");
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			// Ported recipes land on the same RECIPE surface as built recipes, so gateSurfaces and
			// the digest cannot tell the two apart.
			collected.dataIndex.record(featureId, GatedSurface.RECIPE, recipeId);
		}

		@Override
		public void portedLootTable(String featureId, class_5321<class_52> table, Supplier<com.google.gson.JsonElement> adaptedJson) {
			requireOwned(featureId, "a ported loot table");
			java.util.Objects.requireNonNull(table, "loot table key");
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.record(featureId, GatedSurface.OWN_LOOT_TABLE, table.method_29177());
		}

		@Override
		public void portedAdvancement(String featureId, class_2960 advancementId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			requireOwned(featureId, "a ported advancement");
			java.util.Objects.requireNonNull(advancementId, "advancementId");
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.record(featureId, GatedSurface.ADVANCEMENT, advancementId);
		}

		@Override
		public void portedItemModel(class_2960 modelId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			// The id must pass DataFragmentSink's item-model path check before it is recorded as
			// unconditioned for this registrar.
			DataFragmentSink.requireItemModelPath(modelId);
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.recordUnconditioned(modelId, registrar.registrarId());
		}

		@Override
		public void portedRecipeUnconditioned(class_2960 recipeId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			java.util.Objects.requireNonNull(recipeId, "recipeId");
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.recordUnconditioned(recipeId, registrar.registrarId());
		}

		@Override
		public void portedSwitchingRecipe(class_2960 recipeId, String featureId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			java.util.Objects.requireNonNull(recipeId, "recipeId");
			java.util.Objects.requireNonNull(featureId, "featureId");
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			// The recipe itself is unconditioned; only the feature it switches on is checked.
			if (!ownFeatureIds.contains(featureId)) {
				throw new IllegalStateException("Registrar '" + registrar.registrarId()
						+ "' declared switching recipe '" + recipeId
						+ "' switching on feature '" + featureId + "', which it does not own. The"
						+ " recipe is UNCONDITIONED, so nothing else in the catalog would ever notice:"
						+ " it would switch on an id no registrar declares, on a green build, with an"
						+ " unmoved digest. Its declared features are " + ownFeatureIds);
			}
			// The recipe itself is recorded as unconditioned, and the map separately remembers
			// which feature it switches on. A second declaration of the same recipe id replaces
			// the feature.
			collected.dataIndex.recordUnconditioned(recipeId, registrar.registrarId());
			collected.dataIndex.switchingRecipeFeatures.put(recipeId, featureId);
		}

		@Override
		public void portedBlockstate(class_2960 blockId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			DataFragmentSink.requireBlockstatePath(blockId);
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.recordUnconditioned(blockId, registrar.registrarId());
		}

		@Override
		public void portedBlockModel(class_2960 modelId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			DataFragmentSink.requireBlockModelPath(modelId);
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.recordUnconditioned(modelId, registrar.registrarId());
		}

		@Override
		public void portedParticle(class_2960 particleId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			DataFragmentSink.requireParticlePath(particleId);
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.recordUnconditioned(particleId, registrar.registrarId());
		}

		@Override
		public void portedConfiguredFeature(class_2960 featureId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			java.util.Objects.requireNonNull(featureId, "featureId");
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			// This overload takes no feature and records the id as unconditioned. The overload
			// below records a dynamic registry entry owned by a feature instead.
			collected.dataIndex.recordUnconditioned(featureId, registrar.registrarId());
		}

		@Override
		public void portedConfiguredFeature(String featureId, class_2960 entryId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			// A feature-owned configured feature becomes a dynamic registry entry under
			// field_41239, which gateSurfaces treats as worldgen.
			recordPortedWorldgen(featureId, class_7924.field_41239, entryId, adaptedJson);
		}

		@Override
		public void portedPlacedFeature(String featureId, class_2960 entryId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			recordPortedWorldgen(featureId, class_7924.field_41245, entryId, adaptedJson);
		}

		@Override
		public void portedBiome(String featureId, class_2960 biomeId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			// Biomes and world presets are recorded like other dynamic entries, under field_41236
			// and field_41250 respectively.
			recordPortedWorldgen(featureId, class_7924.field_41236, biomeId, adaptedJson);
		}

		@Override
		public void portedWorldPreset(String featureId, class_2960 presetId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			recordPortedWorldgen(featureId, class_7924.field_41250, presetId, adaptedJson);
		}

		@Override
		public void portedTemplatePool(String featureId, class_2960 poolId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			// Template pools, structures and structure sets go through the structure variant,
			// which applies a different path check.
			recordPortedStructureWorldgen(featureId, class_7924.field_41249, poolId, adaptedJson);
		}

		@Override
		public void portedStructure(String featureId, class_2960 structureId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			recordPortedStructureWorldgen(featureId, class_7924.field_41246, structureId, adaptedJson);
		}

		@Override
		public void portedStructureSet(String featureId, class_2960 structureSetId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			recordPortedStructureWorldgen(featureId, class_7924.field_41248, structureSetId, adaptedJson);
		}

		private void recordPortedStructureWorldgen(String featureId, class_5321<? extends class_2378<?>> registry,
				class_2960 entryId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			// Ownership first, then DataFragmentSink's structure-worldgen path check, then
			// recording under both the feature and the registrar.
			requireOwned(featureId, "a ported structure-worldgen entry");
			DataFragmentSink.requireStructureWorldgenPath(entryId);
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.recordDynamicRegistryEntry(featureId, registrar.registrarId(),
					new RegistryEntryId(registry, entryId));
		}

		private void recordPortedWorldgen(String featureId, class_5321<? extends class_2378<?>> registry,
				class_2960 entryId, Supplier<com.google.gson.JsonElement> adaptedJson) {
			// Same order as the structure variant, but using the general worldgen path check.
			requireOwned(featureId, "a ported worldgen entry");
			DataFragmentSink.requireWorldgenPath(entryId);
			java.util.Objects.requireNonNull(adaptedJson, "adaptedJson");
			collected.dataIndex.recordDynamicRegistryEntry(featureId, registrar.registrarId(),
					new RegistryEntryId(registry, entryId));
		}

		@Override
		public void biomeModification(BiomeModificationDeclaration modification) {
			java.util.Objects.requireNonNull(modification, "modification");
			requireOwned(modification.owningFeatureId(), "a biome modification");
			// The modifier id is recorded in the conditioned index before recordBiomeModification
			// runs its duplicate check. A throw there ends the build anyway.
			collected.dataIndex.record(modification.owningFeatureId(), GatedSurface.BIOME_MODIFICATION,
					modification.modifierId());
			collected.dataIndex.recordBiomeModification(modification);
		}

		@Override
		public void biomeSpawn(
				BiomeSpawnDeclaration spawn) {
			java.util.Objects.requireNonNull(spawn, "spawn");
			requireOwned(spawn.owningFeatureId(), "a biome spawn");
			// Spawn modifiers share the BIOME_MODIFICATION surface and the modifier id space with
			// feature modifiers.
			collected.dataIndex.record(spawn.owningFeatureId(), GatedSurface.BIOME_MODIFICATION,
					spawn.modifierId());
			collected.dataIndex.recordBiomeSpawn(spawn);
		}

		@Override
		public <T> void dynamicRegistryEntry(String featureId, class_5321<? extends class_2378<T>> registry,
				class_2960 entryId, com.mojang.serialization.Codec<T> codec, Supplier<T> value) {
			requireOwned(featureId, "a dynamic-registry entry");
			java.util.Objects.requireNonNull(registry, "registry");
			java.util.Objects.requireNonNull(entryId, "entryId");
			java.util.Objects.requireNonNull(codec, "codec");
			java.util.Objects.requireNonNull(value, "value");

			// The entry must be listed in the feature's gate contract.
			RegistryEntryId typedId = new RegistryEntryId(registry, entryId);
			// walk requires a contract for each feature before declareData runs, and requireOwned
			// has just confirmed the feature, so the contract is present here.
			GateContract contract = collected.gateContracts.get(featureId);
			if (!contract.dynamicRegistryIds().contains(typedId)) {
				throw new IllegalStateException("Registrar '" + registrar.registrarId()
						+ "' declared dynamic-registry entry '" + typedId + "' for feature '"
						+ featureId + "', but that feature's gate contract does not declare it");
			}
			// Only ids listed in the feature's gate contract reach this call. It still rejects an
			// id already owned by a different feature.
			collected.dataIndex.recordDynamicRegistryEntry(featureId, registrar.registrarId(), typedId);
		}

		@Override
		public void blockModels(Consumer<class_4910> generators) {}

		@Override
		public void itemModels(Consumer<class_4915> generators) {}
	}

	/** Index of declared data fragments. */
	static final class DataDeclarationIndex {
		/** Declared English lang values keyed by translation key. */
		final Map<String, String> lang = new LinkedHashMap<>();
		/** Lang key -> contributing registrar. */
		final Map<String, String> langContributors = new LinkedHashMap<>();
		/** Declared tag memberships. */
		final List<TagMembership> tags = new ArrayList<>();
		/** feature id -> surface -> conditioned resource ids. */
		final Map<String, Map<GatedSurface, Set<class_2960>>> conditioned = new LinkedHashMap<>();
		/** resource id -> registrars that declared it unconditioned. */
		final Map<class_2960, Set<String>> unconditioned = new LinkedHashMap<>();
		/** Dynamic-registry entries by owning feature. */
		final Map<String, Set<RegistryEntryId>> dynamicRegistryEntriesByFeature =
				new LinkedHashMap<>();
		/** Dynamic-registry entries by declaring registrar. */
		final Map<String, Set<RegistryEntryId>> dynamicRegistryEntriesByRegistrar =
				new LinkedHashMap<>();
		/** Biome modifications, in declaration order. */
		final List<BiomeModificationDeclaration> biomeModifications = new ArrayList<>();
		/** Biome spawn modifications, in declaration order. */
		final List<BiomeSpawnDeclaration> biomeSpawns = new ArrayList<>();
		/** Loot-table entry injections, in declaration order. */
		final List<LootInjection> lootInjections = new ArrayList<>();
		/** Whole-pool loot-table injections, in declaration order. */
		final List<LootPoolInjection> lootPoolInjections = new ArrayList<>();
		/** Wandering-trader contributions, in declaration order. */
		final List<WanderingTradeContribution> wanderingTrades = new ArrayList<>();
		/** Switching recipe id -> feature it switches on. */
		final Map<class_2960, String> switchingRecipeFeatures = new LinkedHashMap<>();

		/**
		 * Creates the feature's surface map and the surface's id set on first use. Ids are kept in
		 * insertion order, and a repeated id is ignored.
		 */
		void record(String featureId, GatedSurface surface, class_2960 id) {
			conditioned.computeIfAbsent(featureId, ignored -> new LinkedHashMap<>())
					.computeIfAbsent(surface, ignored -> new LinkedHashSet<>())
					.add(id);
		}

		/**
		 * One set of registrar ids per resource id, so the same id declared by two registrars
		 * lists both.
		 */
		void recordUnconditioned(class_2960 id, String registrarId) {
			unconditioned.computeIfAbsent(id, ignored -> new LinkedHashSet<>()).add(registrarId);
		}

		/**
		 * Fails when any other feature already owns the id. A repeat under the same feature is
		 * absorbed by the set. The registrar index is updated only after the feature check passes.
		 */
		void recordDynamicRegistryEntry(String featureId, String registrarId, RegistryEntryId entryId) {
			for (Map.Entry<String, Set<RegistryEntryId>> byFeature
					: dynamicRegistryEntriesByFeature.entrySet()) {
				if (!byFeature.getKey().equals(featureId) && byFeature.getValue().contains(entryId)) {
					throw new IllegalStateException("Dynamic-registry entry '" + entryId
							+ "' is declared by both feature '" + byFeature.getKey()
							+ "' and feature '" + featureId + "'");
				}
			}
			dynamicRegistryEntriesByFeature.computeIfAbsent(featureId, ignored -> new LinkedHashSet<>())
					.add(entryId);
			dynamicRegistryEntriesByRegistrar.computeIfAbsent(registrarId, ignored -> new LinkedHashSet<>())
					.add(entryId);
		}

		/**
		 * Modifier ids are unique among feature modifiers and must not collide with any spawn
		 * modifier id.
		 */
		void recordBiomeModification(BiomeModificationDeclaration modification) {
			for (BiomeModificationDeclaration existing : biomeModifications) {
				if (existing.modifierId().equals(modification.modifierId())) {
					throw new IllegalStateException("Biome modifier '" + modification.modifierId()
							+ "' is declared by both feature '" + existing.owningFeatureId()
							+ "' and feature '" + modification.owningFeatureId() + "'");
				}
			}
			for (BiomeSpawnDeclaration existing : biomeSpawns) {
				if (existing.modifierId().equals(modification.modifierId())) {
					throw new IllegalStateException("Biome modifier id '" + modification.modifierId()
							+ "' is shared by a feature modifier and a spawn modifier");
				}
			}
			biomeModifications.add(modification);
		}

		/**
		 * The mirror image of recordBiomeModification: unique among spawn modifiers and disjoint
		 * from feature modifier ids.
		 */
		void recordBiomeSpawn(BiomeSpawnDeclaration spawn) {
			for (BiomeSpawnDeclaration existing : biomeSpawns) {
				if (existing.modifierId().equals(spawn.modifierId())) {
					throw new IllegalStateException("Biome spawn modifier '" + spawn.modifierId()
							+ "' is declared by both feature '" + existing.owningFeatureId()
							+ "' and feature '" + spawn.owningFeatureId() + "'");
				}
			}
			for (BiomeModificationDeclaration existing : biomeModifications) {
				if (existing.modifierId().equals(spawn.modifierId())) {
					throw new IllegalStateException("Biome modifier id '" + spawn.modifierId()
							+ "' is shared by a feature modifier and a spawn modifier");
				}
			}
			biomeSpawns.add(spawn);
		}

		/**
		 * Lists and flat maps are appended or put in bulk, while every nested set or map is newly
		 * created. After the copy, changes to either index do not reach the other; the elements
		 * themselves are shared.
		 */
		void copyFrom(DataDeclarationIndex base) {
			lang.putAll(base.lang);
			langContributors.putAll(base.langContributors);
			tags.addAll(base.tags);
			lootInjections.addAll(base.lootInjections);
			lootPoolInjections.addAll(base.lootPoolInjections);
			wanderingTrades.addAll(base.wanderingTrades);
			biomeModifications.addAll(base.biomeModifications);
			biomeSpawns.addAll(base.biomeSpawns);
			switchingRecipeFeatures.putAll(base.switchingRecipeFeatures);
			base.dynamicRegistryEntriesByFeature.forEach((featureId, ids) ->
					dynamicRegistryEntriesByFeature.computeIfAbsent(featureId, ignored -> new LinkedHashSet<>())
							.addAll(ids));
			base.dynamicRegistryEntriesByRegistrar.forEach((registrarId, ids) ->
					dynamicRegistryEntriesByRegistrar.computeIfAbsent(registrarId, ignored -> new LinkedHashSet<>())
							.addAll(ids));
			for (Map.Entry<class_2960, Set<String>> byId : base.unconditioned.entrySet()) {
				unconditioned.computeIfAbsent(byId.getKey(), ignored -> new LinkedHashSet<>())
						.addAll(byId.getValue());
			}
			for (Map.Entry<String, Map<GatedSurface, Set<class_2960>>> byFeature : base.conditioned.entrySet()) {
				Map<GatedSurface, Set<class_2960>> surfaces = new LinkedHashMap<>();
				for (Map.Entry<GatedSurface, Set<class_2960>> surface : byFeature.getValue().entrySet()) {
					surfaces.put(surface.getKey(), new LinkedHashSet<>(surface.getValue()));
				}
				conditioned.put(byFeature.getKey(), surfaces);
			}
		}

		/**
		 * Used by the constructor to detach the catalog's index from the accumulator. The returned
		 * index stays mutable, so accessors copy from it.
		 */
		DataDeclarationIndex frozen() {
			DataDeclarationIndex frozen = new DataDeclarationIndex();
			frozen.copyFrom(this);
			return frozen;
		}
	}

	/** One declared tag member, including kind and optionality. */
	public record TagMembership(
			ContentOwner owner,
			class_6862<?> tag,
			class_2960 member,
			TagMemberKind kind,
			boolean optional,
			boolean fixturePack
	) {
		/**
		 * owner, tag, member and kind must be non-null. optional and fixturePack are primitives,
		 * so they always have a value.
		 */
		public TagMembership {
			java.util.Objects.requireNonNull(owner, "owner");
			java.util.Objects.requireNonNull(tag, "tag");
			java.util.Objects.requireNonNull(member, "member");
			java.util.Objects.requireNonNull(kind, "kind");
		}
		/**
		 * A shorthand for a non-optional, feature-owned membership of any kind.
		 */
		public TagMembership(String featureId, class_6862<?> tag, class_2960 member,
				TagMemberKind kind, boolean fixturePack) {
			this(ContentOwner.feature(featureId), tag, member, kind, false, fixturePack);
		}

		/**
		 * Returns the owner's id whichever kind it is, including for capability owners.
		 */
		public String featureId() {
			return owner.id();
		}

		/**
		 * A feature-owned single element that is never optional. The data sink's tag call builds
		 * memberships this way.
		 */
		public static TagMembership element(String featureId, class_6862<?> tag,
				class_2960 member, boolean fixturePack) {
			return feature(featureId, tag, member, TagMemberKind.ELEMENT, false, fixturePack);
		}

		public static TagMembership feature(String featureId, class_6862<?> tag,
				class_2960 member, TagMemberKind kind, boolean optional, boolean fixturePack) {
			return new TagMembership(
					ContentOwner.feature(featureId),
					tag,
					member,
					kind,
					optional,
					fixturePack);
		}

		/**
		 * Capability-owned, element kind, not optional, as capabilityTag records.
		 */
		public static TagMembership capabilityElement(String capabilityId, class_6862<?> tag,
				class_2960 member, boolean fixturePack) {
			return new TagMembership(
					ContentOwner.capability(capabilityId),
					tag,
					member,
					TagMemberKind.ELEMENT,
					false,
					fixturePack);
		}

		/**
		 * Identical to capabilityElement except that optional is true, which makes the digest add
		 * its OPTIONAL marker.
		 */
		public static TagMembership optionalCapabilityElement(String capabilityId, class_6862<?> tag,
				class_2960 member, boolean fixturePack) {
			return new TagMembership(
					ContentOwner.capability(capabilityId),
					tag,
					member,
					TagMemberKind.ELEMENT,
					true,
					fixturePack);
		}
	}

	/** Tag-member payload kind. */
	public enum TagMemberKind {
		/**
		 * ELEMENT marks a single id member. TAG marks a nested tag reference, which tagReference
		 * records and the digest names explicitly.
		 */
		ELEMENT,
		TAG
	}
}
