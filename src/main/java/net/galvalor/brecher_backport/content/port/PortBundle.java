package net.galvalor.brecher_backport.content.port;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

/**
 * A port bundle: one manifest per registrar listing the assets it emits,
 * read from {@code port/<registrar>/manifest.json} on the classpath.
 *
 * <pre>
 * {
 *   "schema": 2,
 *   "registrar_id": "...",
 *   "namespace": "...",
 *   "entries": [ {
 *       "owner": "...",
 *       "family": "recipe",
 *       "target_id": "&lt;namespace&gt;:...",
 *       "bundle_path": "recipe/....json",
 *       "adapter": "...",
 *       "client_predicates": [],
 *       "source": { "version": "...", "path": "...", "sha256": "..." }
 *   }, ... ],
 *   "derived": [ ... ]
 * }
 * </pre>
 *
 * <p>Families that address their output by id take {@code target_id} and
 * reject {@code target_path}; the rest take {@code target_path} and reject
 * {@code target_id}. A {@code switching_recipe} entry replaces a vanilla
 * recipe, so its id must be {@code minecraft:}-namespaced and it must name
 * a {@code feature_id}; every other id-addressed entry must lie in the
 * bundle's declared namespace.
 *
 * <p>Some adapters additionally require a {@code sources} array whose role
 * names match one of a fixed set, and whose primary row equals the entry's
 * own {@code source} object.
 */
public final class PortBundle {
	/** Manifest schema version this reader supports. */
	public static final int SCHEMA = 2;

	public enum Family {
		RECIPE, ITEM_MODEL, BLOCKSTATE, TEXTURE, SOUND, BIOME, SWITCHING_RECIPE, BLOCK_MODEL, PARTICLE_DEFINITION,
		CONFIGURED_FEATURE, PLACED_FEATURE, LOOT_TABLE, ADVANCEMENT, TEMPLATE_POOL, STRUCTURE, STRUCTURE_SET,
		STRUCTURE_TEMPLATE;

		/**
		 * Whether this family addresses its output by {@code target_id}
		 * rather than by {@code target_path}.
		 */
		public boolean usesTargetId() {
			// Only TEXTURE, SOUND and STRUCTURE_TEMPLATE fall outside this list. A new constant
			// left out here is treated as path-addressed.
			return this == RECIPE
					|| this == ITEM_MODEL
					|| this == BLOCKSTATE
					|| this == BIOME
					|| this == SWITCHING_RECIPE
					|| this == BLOCK_MODEL
					|| this == PARTICLE_DEFINITION
					|| this == CONFIGURED_FEATURE
					|| this == PLACED_FEATURE
					|| this == LOOT_TABLE
					|| this == ADVANCEMENT
					|| this == TEMPLATE_POOL
					|| this == STRUCTURE
					|| this == STRUCTURE_SET;
		}
	}

	/**
	 * Provenance: the source release the material came from.
	 *
	 * @param version the source release string
	 * @param path    the entry's path in that release
	 * @param sha256  digest of the source bytes
	 */
	public record Provenance(String version, String path, String sha256) {
		public Provenance {
			Objects.requireNonNull(version, "version");
			Objects.requireNonNull(path, "path");
			Objects.requireNonNull(sha256, "sha256");
		}
	}

	/**
	 * One emitted output, as the manifest declares it.
	 *
	 * <p>{@code bundlePath} is nullable; {@link PortBundle#payload} fails
	 * for an entry without one.
	 */
	public record Entry(String owner, Family family, class_2960 targetId, String targetPath, String bundlePath,
			String adapterId, List<class_2960> clientPredicates, Provenance source, List<Provenance> sources,
			String featureId) {
		public Entry {
			Objects.requireNonNull(owner, "owner");
			Objects.requireNonNull(family, "family");
			Objects.requireNonNull(adapterId, "adapterId");
			Objects.requireNonNull(source, "source");
			// Copying makes the record's lists unmodifiable. A null list or a null element fails
			// here.
			clientPredicates = List.copyOf(clientPredicates);
			sources = List.copyOf(sources);
		}
	}

	private static final ConcurrentHashMap<String, PortBundle> CACHE = new ConcurrentHashMap<>();

	private final String registrarId;
	private final String namespace;
	private final List<Entry> entries;

	private PortBundle(String registrarId, String namespace, List<Entry> entries) {
		this.registrarId = registrarId;
		this.namespace = namespace;
		this.entries = List.copyOf(entries);
	}

	/**
	 * Loads (and caches) the bundle a registrar declares, requiring its
	 * declared namespace to equal {@code expectedNamespace}.
	 *
	 * @throws IllegalStateException when the manifest is absent, duplicated,
	 *         malformed, or declares a different namespace
	 */
	public static PortBundle load(String registrarId, String expectedNamespace) {
		Objects.requireNonNull(registrarId, "registrarId");
		Objects.requireNonNull(expectedNamespace, "expectedNamespace");
		// If read throws, computeIfAbsent records nothing, so a later call retries the load. Only
		// a successful parse is cached, under the registrar id alone.
		PortBundle bundle = CACHE.computeIfAbsent(registrarId, PortBundle::read);
		// The namespace is checked on every call, not at cache time. One cached bundle asked for
		// with two namespaces fails on the mismatched one.
		return requireNamespace(bundle, registrarId, expectedNamespace);
	}

	/**
	 * Loads the bundle for {@code registrarId} when one is present.
	 *
	 * <p>Absence yields an empty result rather than a failure; a present
	 * bundle is still checked as strictly as by {@link #load}, including
	 * its namespace.
	 */
	public static Optional<PortBundle> find(String registrarId, String expectedNamespace) {
		Objects.requireNonNull(registrarId, "registrarId");
		Objects.requireNonNull(expectedNamespace, "expectedNamespace");
		// A cached bundle skips the classpath lookup entirely and goes straight to the namespace
		// check.
		PortBundle cached = CACHE.get(registrarId);
		if (cached != null) {
			return Optional.of(requireNamespace(cached, registrarId, expectedNamespace));
		}
		// Locate first and route through the strict loader only when a
		// manifest is actually present.
		if (locate(manifestResource(registrarId)).isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(load(registrarId, expectedNamespace));
	}

	private static PortBundle requireNamespace(PortBundle bundle, String registrarId, String expectedNamespace) {
		if (!bundle.namespace.equals(expectedNamespace)) {
			throw new IllegalStateException(
					manifestResource(registrarId) + ": declares namespace '" + bundle.namespace
							+ "' but the caller expects '" + expectedNamespace + "'. A registrar id resolves the"
							+ " file and the namespace decides which ids in it are legal; a bundle whose namespace"
							+ " is not the declaring registrar's would have every id it contributes filed under"
							+ " the wrong one."
			);
		}
		return bundle;
	}

	/** Classpath resource path of a registrar's manifest. */
	private static String manifestResource(String registrarId) {
		return "port/" + registrarId + "/manifest.json";
	}

	/**
	 * Every classpath URL supplying {@code resource}, so callers can reject
	 * a resource supplied by more than one jar.
	 */
	private static List<URL> locate(String resource) {
		try {
			Enumeration<URL> found = PortBundle.class.getClassLoader().getResources(resource);
			return Collections.list(found);
		} catch (IOException failure) {
			// Enumeration failure becomes an IllegalStateException, so every caller sees one
			// unchecked failure type.
			throw new IllegalStateException("Could not enumerate '" + resource + "' on the classpath", failure);
		}
	}

	private static PortBundle read(String registrarId) {
		String resource = manifestResource(registrarId);
		List<URL> found = locate(resource);

		if (found.isEmpty()) {
			throw new IllegalStateException(
					"No port bundle for registrar '" + registrarId + "': '" + resource + "' is not on the"
							+ " classpath. Produce it with tools/reference/port_bundle.py " + registrarId
			);
		}

		// The message shows only the first two supplying URLs, even when more jars carry the
		// resource.
		if (found.size() > 1) {
			throw new IllegalStateException(
					"More than one port bundle claims registrar '" + registrarId + "'. Two jars supplying '"
							+ resource + "' would make the id list depend on classpath order:\n  "
							+ found.get(0) + "\n  " + found.get(1)
			);
		}

		JsonObject root = parseObject(found.get(0), resource);

		int schema = requireInt(root, "schema", resource);
		// Exact match only. Both an older and a newer manifest schema stop the load, since no
		// migration exists.
		if (schema != SCHEMA) {
			// An unsupported schema is a hard stop, not a warning.
			throw new IllegalStateException(
					resource + ": declares schema " + schema + ", but this reader supports schema " + SCHEMA
			);
		}

		String declaredRegistrar = requireString(root, "registrar_id", resource);
		// Catches a manifest filed under another registrar's directory, which would otherwise be
		// cached under the wrong key.
		if (!declaredRegistrar.equals(registrarId)) {
			throw new IllegalStateException(
					resource + ": declares registrar_id '" + declaredRegistrar
							+ "' but was loaded as '" + registrarId + "'"
			);
		}

		// The namespace is not compared with the caller's here. requireNamespace does that
		// afterwards, so one parsed bundle serves every caller.
		String namespace = requireString(root, "namespace", resource);

		JsonArray rawEntries = requireArray(root, "entries", resource);
		List<Entry> entries = new ArrayList<>(rawEntries.size());

		// The first invalid entry aborts the whole load. The index in messages is the entry's
		// position in the 'entries' array.
		for (int index = 0; index < rawEntries.size(); index++) {
			entries.add(readEntry(resource, namespace, index, rawEntries.get(index)));
		}

		// Runs only after every entry has parsed, so entry errors are reported before derived-file
		// errors.
		requireEveryDerivedFileHasAConsumer(root, resource);

		return new PortBundle(registrarId, namespace, entries);
	}

	/**
	 * Rejects the manifest when any {@code derived} file carries a
	 * {@code bundle_path}: such a file has no entry, so nothing would emit
	 * it into a generated pack.
	 */
	private static void requireEveryDerivedFileHasAConsumer(JsonObject root, String resource) {
		JsonElement rawDerived = root.get("derived");
		if (rawDerived == null || rawDerived.isJsonNull()) {
			return;
		}
		if (!rawDerived.isJsonArray()) {
			throw new IllegalStateException(resource + ": 'derived' must be an array when present");
		}
		// Offending rows are collected before throwing, so one failure lists all of them. Derived
		// rows without bundle_path pass.
		List<String> unconsumed = new ArrayList<>();
		JsonArray derived = rawDerived.getAsJsonArray();
		for (int index = 0; index < derived.size(); index++) {
			JsonElement raw = derived.get(index);
			if (!raw.isJsonObject()) {
				throw new IllegalStateException(resource + ": derived[" + index + "]: must be an object");
			}
			String bundlePath = optionalString(raw.getAsJsonObject(), "bundle_path");
			if (bundlePath != null) {
				unconsumed.add("derived[" + index + "] " + bundlePath);
			}
		}
		if (!unconsumed.isEmpty()) {
			throw new IllegalStateException(
					resource + ": " + unconsumed.size() + " derived file(s) carry a bundle_path, and"
							+ " nothing emits them into a generated pack:\n  "
							+ String.join("\n  ", unconsumed)
							+ "\nA derived file has no entry and declareData walks entries only, so this"
							+ " payload would sit inert under port/ while the model referencing it rendered"
							+ " as missing, on a green build. Give each derived file a target id and a sink"
							+ " call before producing one, or write it to its final resource path"
							+ " (target_path) the way sounds.json does."
			);
		}
	}

	private static Entry readEntry(String resource, String namespace, int index, JsonElement raw) {
		String locator = resource + ": entries[" + index + "]";
		if (!raw.isJsonObject()) {
			throw new IllegalStateException(locator + ": must be an object");
		}
		JsonObject object = raw.getAsJsonObject();

		String familyName = requireString(object, "family", locator);
		Family family;
		try {
			// Uppercasing under Locale.ROOT keeps the match independent of the default locale.
			// "switching_recipe" maps to SWITCHING_RECIPE.
			family = Family.valueOf(familyName.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException unknown) {
			throw new IllegalStateException(
					locator + ": family '" + familyName + "' is not one of " + List.of(Family.values()),
					unknown
			);
		}

		class_2960 targetId = optionalId(object, "target_id", locator);
		String targetPath = optionalString(object, "target_path");

		if (family.usesTargetId()) {
			if (targetId == null) {
				throw new IllegalStateException(locator + ": family " + family + " addresses its output by target_id, which is absent");
			}
			if (targetPath != null) {
				throw new IllegalStateException(locator + ": family " + family + " takes target_id, not target_path");
			}
			// Switching recipes are exempt from the bundle-namespace rule. Their target must be
			// minecraft: whatever namespace the bundle declares.
			if (family == Family.SWITCHING_RECIPE) {
				// A switching recipe replaces a VANILLA recipe by id. Any
				// other namespace would declare a second recipe beside that
				// one and leave both live.
				if (!targetId.method_12836().equals("minecraft")) {
					throw new IllegalStateException(
							locator + ": a " + family + " entry replaces a VANILLA recipe, so its"
									+ " target_id must be minecraft:-namespaced, but '" + targetId + "' is not."
									+ " A mod-namespaced file would leave BOTH formulas live rather than"
									+ " replacing one"
					);
				}
			} else if (!targetId.method_12836().equals(namespace)) {
				// Every addressed id must lie in THIS bundle's declared
				// namespace.
				throw new IllegalStateException(
						locator + ": target_id '" + targetId + "' is outside the bundle's declared"
								+ " namespace '" + namespace + "'"
				);
			}
		} else {
			if (targetPath == null) {
				throw new IllegalStateException(locator + ": family " + family + " addresses its output by target_path, which is absent");
			}
			if (targetId != null) {
				throw new IllegalStateException(locator + ": family " + family + " takes target_path, not target_id");
			}
		}

		JsonElement rawPredicates = object.get("client_predicates");
		// The key is mandatory even when empty, and JSON null is rejected. Contents are not
		// checked against the family here.
		if (rawPredicates == null || !rawPredicates.isJsonArray()) {
			throw new IllegalStateException(
					locator + ": 'client_predicates' must be an array (empty for every family"
							+ " except item_model), but was " + rawPredicates
			);
		}
		List<class_2960> predicates = new ArrayList<>();
		for (JsonElement predicate : rawPredicates.getAsJsonArray()) {
			if (!predicate.isJsonPrimitive() || !predicate.getAsJsonPrimitive().isString()) {
				throw new IllegalStateException(locator + ": every client_predicates entry must be a string, but one was " + predicate);
			}
			// A null result is treated as an unparseable id.
			class_2960 parsed = class_2960.method_12829(predicate.getAsString());
			if (parsed == null) {
				throw new IllegalStateException(locator + ": client_predicates entry '" + predicate.getAsString() + "' is not a valid ResourceLocation");
			}
			predicates.add(parsed);
		}

		JsonElement rawSource = object.get("source");
		if (rawSource == null || !rawSource.isJsonObject()) {
			throw new IllegalStateException(locator + ": 'source' provenance object is required");
		}
		JsonObject source = rawSource.getAsJsonObject();
		Provenance primary = new Provenance(
				requireString(source, "version", locator + ".source"),
				requireString(source, "path", locator + ".source"),
				requireString(source, "sha256", locator + ".source")
		);
		String adapterId = requireString(object, "adapter", locator);
		// The adapter is read before sources because the adapter id selects which source contract
		// applies.
		List<Provenance> sources = readSources(object, locator, family, adapterId, primary);

		String featureId = optionalString(object, "feature_id");
		// For a switching recipe, a blank string counts as missing. Every other family must omit
		// the key or set it to JSON null.
		if (family == Family.SWITCHING_RECIPE) {
			if (featureId == null || featureId.isBlank()) {
				throw new IllegalStateException(
						locator + ": a " + family + " entry must name the feature it switches on. The"
								+ " emitted recipe carries it as its 'feature' member and the catalog"
								+ " indexes the link, so an entry without one would ship a live recipe"
								+ " switching on an id no registrar declares"
				);
			}
		} else if (featureId != null) {
			throw new IllegalStateException(locator + ": 'feature_id' is only legal on family " + Family.SWITCHING_RECIPE + ", not " + family);
		}

		// Owner is read last, so a missing owner surfaces only after every other check on the
		// entry has passed.
		return new Entry(
				requireString(object, "owner", locator),
				family,
				targetId,
				targetPath,
				optionalString(object, "bundle_path"),
				adapterId,
				predicates,
				primary,
				sources,
				featureId
		);
	}

	/** Source-row contract: the legal role sequences and which role is the primary one. */
	private record SourcePolicy(boolean required, List<List<String>> legalRoleSets, String primaryRole) {
	}

	/** The source-row contract for a family and adapter, or {@code null} when {@code sources} is not allowed. */
	private static SourcePolicy sourcePolicy(Family family, String adapterId) {
		if (family == Family.SWITCHING_RECIPE) {
			// Role sets are ordered lists, so [disabled, enabled] is rejected.
			return new SourcePolicy(true, List.of(List.of("enabled", "disabled")), "enabled");
		}
		if (family == Family.TEXTURE && "texture/terminal-copy/1.21.5-to-1.21.1".equals(adapterId)) {
			return new SourcePolicy(true, List.of(List.of("origin", "terminal")), "terminal");
		}
		if (family == Family.ITEM_MODEL && "item_model/legacy_builtin/1.21.9-to-1.21.1".equals(adapterId)) {
			return new SourcePolicy(true, List.of(
					List.of("definition", "base_model", "display_template"),
					List.of("definition", "base_model")
			), "definition");
		}
		if (family == Family.LOOT_TABLE && "loot_table/vanilla/26.3-pre-3-to-1.21.1".equals(adapterId)) {
			return new SourcePolicy(true, List.of(
					List.of("loot_table"),
					List.of("loot_table", "can_shear"),
					List.of("loot_table", "can_silk_touch"),
					List.of("loot_table", "can_shear", "can_silk_touch")
			), "loot_table");
		}
		// These adapter ids select the contract whatever the family. The three checks above also
		// require a matching family.
		if ("biome/pale_garden/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "configured_feature/pale_garden/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "placed_feature/pale_garden/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "biome/dappled_forest/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "configured_feature/dappled_forest/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "placed_feature/dappled_forest/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "biome/sulfur_caves/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "configured_feature/sulfur_caves/26.3-rc-2-to-1.21.1".equals(adapterId)
				|| "placed_feature/sulfur_caves/26.3-rc-2-to-1.21.1".equals(adapterId)) {
			// The exact adapter id selects this contract, whatever the family.
			return new SourcePolicy(true, List.of(List.of("origin", "terminal")), "terminal");
		}
		// Null means 'sources' must be absent or JSON null, and readSources then yields an empty
		// list.
		return null;
	}

	/**
	 * Reads the multi-source array and requires its primary row to equal the
	 * entry's singular {@code source} object.
	 */
	private static List<Provenance> readSources(
			JsonObject object,
			String locator,
			Family family,
			String adapterId,
			Provenance primary
	) {
		JsonElement raw = object.get("sources");
		SourcePolicy policy = sourcePolicy(family, adapterId);
		if (policy == null) {
			if (raw != null && !raw.isJsonNull()) {
				throw new IllegalStateException(
						locator + ": 'sources' is not legal on family " + family + " with adapter '"
								+ adapterId + "'; it is legal on every switching_recipe entry, on"
								+ " item_model/legacy_builtin/1.21.9-to-1.21.1, and on"
								+ " texture/terminal-copy/1.21.5-to-1.21.1, and on"
								+ " loot_table/vanilla/26.3-pre-3-to-1.21.1, and on the exact 26.3-rc-2"
								+ " Pale Garden, Dappled Forest, and Sulfur Caves worldgen adapters"
				);
			}
			return List.of();
		}
		// Every policy sourcePolicy returns is required. Past this check, raw is always a JSON
		// array.
		if (policy.required() && (raw == null || !raw.isJsonArray())) {
			throw new IllegalStateException(
					locator + ": family " + family + " with adapter '" + adapterId
							+ "' requires a 'sources' array naming one of " + policy.legalRoleSets()
			);
		}
		List<Provenance> rows = new ArrayList<>();
		JsonArray array = raw.getAsJsonArray();
		List<String> roles = new ArrayList<>();
		for (int index = 0; index < array.size(); index++) {
			JsonElement rowRaw = array.get(index);
			if (!rowRaw.isJsonObject()) {
				throw new IllegalStateException(locator + ".sources[" + index + "]: each source row must be an object");
			}
			JsonObject row = rowRaw.getAsJsonObject();
			String rowLocator = locator + ".sources[" + index + "]";
			String role = requireString(row, "role", rowLocator);
			roles.add(role);
			rows.add(new Provenance(
					requireString(row, "version", rowLocator),
					requireString(row, "path", rowLocator),
					requireString(row, "sha256", rowLocator)
			));
		}
		// List equality is order- and count-sensitive. A swapped order, a repeated role or an
		// extra row all fail. For example, [loot_table, can_silk_touch, can_shear] fails because
		// only the reverse order is listed.
		if (!policy.legalRoleSets().contains(roles)) {
			String switchingRegression = family == Family.SWITCHING_RECIPE ? "; switching_recipe requires exactly two rows and must name [enabled, disabled] in that order" : "";
			throw new IllegalStateException(
					locator + ": 'sources' must name exactly one of the role sets "
							+ policy.legalRoleSets() + ", but names " + roles + switchingRegression
			);
		}
		// Every legal role set contains its policy's primary role, so after the check above
		// indexOf never returns -1.
		int primaryIndex = roles.indexOf(policy.primaryRole());
		// Provenance equality covers version, path and sha256 only. The role lives outside the
		// record, so those three fields must match exactly.
		if (!primary.equals(rows.get(primaryIndex))) {
			if ("enabled".equals(policy.primaryRole())) {
				throw new IllegalStateException(
						locator + ": the 'enabled' source row must equal the entry's own 'source' object."
								+ " The legacy primary and enabled provenance identify the same formula"
								+ " and may not disagree"
				);
			}
			throw new IllegalStateException(
					locator + ": the '" + policy.primaryRole()
							+ "' source row must equal the entry's own 'source' object. The singular"
							+ " source aliases that provenance role and may not disagree"
			);
		}
		return List.copyOf(rows);
	}

	public String registrarId() {
		return registrarId;
	}

	public String namespace() {
		return namespace;
	}

	/** Every entry, in manifest order. */
	public List<Entry> entries() {
		return entries;
	}

	/** The entries of one family, in manifest order. */
	public List<Entry> entriesFor(Family family) {
		List<Entry> matching = new ArrayList<>();
		for (Entry entry : entries) {
			if (entry.family() == family) {
				matching.add(entry);
			}
		}
		// Each call builds a new unmodifiable list, which is empty when no entry has the family.
		return List.copyOf(matching);
	}

	/**
	 * Reads the payload an entry points at, beside the manifest under
	 * {@code port/<registrar>/}, and decodes it to a {@link JsonElement}.
	 */
	public JsonElement payload(Entry entry) {
		Objects.requireNonNull(entry, "entry");
		if (entry.bundlePath() == null) {
			// Not a missing file: this entry has no payload in the bundle,
			// so asking for one is a caller defect.
			throw new IllegalStateException(
					"Bundle entry '" + describe(entry) + "' carries no bundle_path, so it has no payload"
							+ " to read. Family " + entry.family() + " writes its bytes straight to its"
							+ " target path"
			);
		}

		// bundle_path resolves under the registrar's directory. Registrar "r" with "recipe/x.json"
		// reads "port/r/recipe/x.json". Nothing is cached, so each call re-reads the file.
		String resource = "port/" + registrarId + "/" + entry.bundlePath();
		List<URL> found = locate(resource);
		if (found.isEmpty()) {
			throw new IllegalStateException(
					"Port bundle '" + registrarId + "' names '" + entry.bundlePath() + "' for entry '"
							+ describe(entry) + "', but '" + resource + "' is not on the classpath"
			);
		}
		if (found.size() > 1) {
			throw new IllegalStateException(
					"More than one jar supplies '" + resource + "':\n  " + found.get(0) + "\n  " + found.get(1)
			);
		}

		return parse(found.get(0), resource);
	}

	private static String describe(Entry entry) {
		// An entry read from a manifest has exactly one of targetId and targetPath, so this always
		// yields a locator.
		return entry.targetId() != null ? entry.targetId().toString() : entry.targetPath();
	}

	/** Test-only: lets a test re-read a bundle it has just rewritten. */
	static void resetForTests() {
		// Clears every registrar, so the next load or find re-reads from the classpath.
		CACHE.clear();
	}

	private static JsonElement parse(URL url, String resource) {
		try (InputStream stream = url.openStream();
			 InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		} catch (IOException | JsonParseException failure) {
			throw new IllegalStateException("Could not read '" + resource + "' from " + url, failure);
		}
	}

	private static JsonObject parseObject(URL url, String resource) {
		JsonElement parsed = parse(url, resource);
		if (!parsed.isJsonObject()) {
			throw new IllegalStateException(resource + ": root must be a JSON object");
		}
		return parsed.getAsJsonObject();
	}

	private static String requireString(JsonObject object, String key, String locator) {
		JsonElement value = object.get(key);
		// Numbers and booleans are rejected rather than converted to text.
		if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
			throw new IllegalStateException(locator + ": '" + key + "' must be a string");
		}
		return value.getAsString();
	}

	private static int requireInt(JsonObject object, String key, String locator) {
		JsonElement value = object.get(key);
		if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
			throw new IllegalStateException(locator + ": '" + key + "' must be an integer");
		}
		// A value of 2.0 converts to 2, while 2.5 and 3000000000 are rejected.
		try {
			// Exact conversion, so fractional or out-of-range values are
			// rejected instead of truncated.
			return value.getAsBigDecimal().intValueExact();
		} catch (ArithmeticException | NumberFormatException failure) {
			throw new IllegalStateException(locator + ": '" + key + "' must be an integer", failure);
		}
	}

	private static JsonArray requireArray(JsonObject object, String key, String locator) {
		JsonElement value = object.get(key);
		if (value == null || !value.isJsonArray()) {
			throw new IllegalStateException(locator + ": '" + key + "' must be an array");
		}
		return value.getAsJsonArray();
	}

	private static String optionalString(JsonObject object, String key) {
		JsonElement value = object.get(key);
		// JSON null reads as absent, the same as a missing key.
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static class_2960 optionalId(JsonObject object, String key, String locator) {
		String raw = optionalString(object, key);
		if (raw == null) {
			return null;
		}
		class_2960 parsed = class_2960.method_12829(raw);
		if (parsed == null) {
			throw new IllegalStateException(locator + ": '" + key + "' is '" + raw + "', which is not a valid ResourceLocation");
		}
		return parsed;
	}
}
