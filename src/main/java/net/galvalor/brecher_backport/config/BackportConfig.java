package net.galvalor.brecher_backport.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureResolver;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.platform.IPlatformHelper;
import net.galvalor.brecher_backport.platform.Services;

/**
 * Owns {@code config/brecher_backport/features.json}.
 *
 * <p>The file holds two sections:
 *
 * <ol>
 *   <li>{@code drops.<drop-key>} — {@code true} or {@code false} for a whole drop.</li>
 *   <li>{@code features.<feature-id>} — {@code true}, {@code false}, or
 *       {@code "inherit"}, where {@code inherit} falls through to the drop
 *       setting.</li>
 * </ol>
 *
 * <p>Unknown drop and feature ids are kept verbatim and reported. The feature
 * map is completed with one key per known feature when the file is loaded.
 * The property {@value #FORCE_PROPERTY} overrides the file for one run without
 * touching it, and only in a development environment.
 */
public final class BackportConfig {
    /**
     * toJson always writes this value, whatever schema the loaded document had.
     */
    public static final int SCHEMA_VERSION = 1;
    public static final String FILE_NAME = "features.json";

    /** Top-level sections this document understands. */
    private static final Set<String> SETTINGS_SECTIONS = Set.of("drops", "features");

    /**
     * System property forcing one feature state for this run. Development
     * environments only — see {@link #forcedState()}.
     */
    public static final String FORCE_PROPERTY = "brecher_backport.features.force";

    /**
     * Everything {@code features.json} says, verbatim.
     *
     * <p>A feature missing from {@code features} inherits. Unknown ids are
     * kept so that writing the document back does not drop them.
     */
    public record Document(
            int schemaVersion,
            Map<GameDrop, Boolean> drops,
            Map<String, Boolean> features,
            Map<String, JsonElement> unknownDrops,
            Map<String, JsonElement> unknownFeatures
    ) {
        public static Document defaults() {
            return new Document(SCHEMA_VERSION, Map.of(), Map.of(), Map.of(), Map.of());
        }
    }

    /** A refusal to start because of the feature configuration. */
    public static final class ConfigException extends RuntimeException {
        public ConfigException(String message) {
            super(message);
        }

        public ConfigException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Whole-config state forced by {@link #FORCE_PROPERTY}, overriding every file gate. */
    public enum ForcedState {
        ALL_ENABLED,
        ALL_DISABLED;

        /** The value accepted by, and reported for, {@link #FORCE_PROPERTY}. */
        String propertyValue() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Shared across calls so the production warning is logged at most once per process. Only the
     * test hook resets it.
     */
    private static final AtomicBoolean productionForceWarned = new AtomicBoolean();

    /** Platform lookup, replaceable in tests. */
    private static volatile Supplier<IPlatformHelper> platform = Services::platform;

    /** Test hook: substitutes the platform seam, {@code null} restores it, and resets warn-once. */
    static void setPlatformForTests(IPlatformHelper fake) {
        platform = fake == null ? Services::platform : () -> fake;
        productionForceWarned.set(false);
    }

    /**
     * The state a development environment forces for this run, if any.
     *
     * <p>Outside a development environment the property is ignored, with a
     * warning logged once per process.
     *
     * @throws ConfigException when the property holds an unrecognized value
     */
    public static Optional<ForcedState> forcedState() {
        String raw = System.getProperty(FORCE_PROPERTY);
        // An unset or blank property means no forcing. The platform is never consulted in that
        // case.
        if (raw == null || raw.isBlank()) return Optional.empty();
        // Outside development, even an unrecognized value is ignored rather than thrown.
        if (!platform.get().isDevelopmentEnvironment()) {
            if (productionForceWarned.compareAndSet(false, true)) {
                Constants.LOG.warn(
                        "Ignoring {}='{}': a forced feature state is only honored in a development environment",
                        FORCE_PROPERTY, raw);
            }
            return Optional.empty();
        }
        // Matching is exact after trimming. " all_enabled " is accepted, "ALL_ENABLED" is
        // rejected. The error reports the raw, untrimmed value.
        String value = raw.trim();
        for (ForcedState candidate : ForcedState.values()) {
            if (candidate.propertyValue().equals(value)) return Optional.of(candidate);
        }
        throw new ConfigException("Unrecognized " + FORCE_PROPERTY + " value '" + raw
                + "'. Accepted values are '" + ForcedState.ALL_ENABLED.propertyValue()
                + "' and '" + ForcedState.ALL_DISABLED.propertyValue() + "'.");
    }

    /** The feature state a forced state implies for the given features. */
    static FeatureState forcedFeatureState(ForcedState forced,
                                           Map<String, BackportFeature> features) {
        // All-disabled skips the catalog entirely and yields an empty state.
        if (forced == ForcedState.ALL_DISABLED) {
            return new FeatureState(Set.of(), Map.of());
        }
        Map<String, Boolean> allOn = new LinkedHashMap<>();
        // All-on still goes through the resolver with no drop settings, so the resolver's rules
        // apply to the all-true map.
        for (String id : features.keySet()) allOn.put(id, Boolean.TRUE);
        return FeatureResolver.resolve(features, allOn, Map.of());
    }

    private BackportConfig() {}

    public static Path configRoot() {
        return Services.platform().getConfigDirectory().resolve("brecher_backport");
    }

    /**
     * Load the file for the running side, creating it with defaults on first
     * launch. On the client an unreadable file falls back to defaults; elsewhere
     * it refuses to start.
     */
    public static FeatureState loadOrCreate() {
        return loadOrCreate(configRoot().resolve(FILE_NAME),
                Services.platform().isClient());
    }

    /**
     * Reads whether one feature is enabled during early client startup, without
     * creating or rewriting the file. Any read or parse failure yields
     * {@code enabledByDefault}.
     */
    public static boolean earlyClientFeatureEnabled(Path file,
                                                    String featureId,
                                                    GameDrop drop,
                                                    boolean enabledByDefault) {
        // This may throw ConfigException for a bad property value. The catch below does not handle
        // it.
        Optional<ForcedState> forced = forcedState();
        if (forced.isPresent()) return forced.get() == ForcedState.ALL_ENABLED;

        try {
            String json = ConfigFile.read(file);
            // A null read yields the default, and no file is created on this path.
            if (json == null) return enabledByDefault;
            JsonObject root = ConfigJson.parse(json, SETTINGS_SECTIONS);
            // The migration here is in memory only. This path never rewrites the file.
            migrateDeepFreezeKey(root);
            // Only featureId counts as known, so other feature entries go unvalidated. Every drop
            // value is still validated, and a bad one falls back to the default.
            Document document = parseDocument(root, Set.of(featureId));
            // Example: feature absent or "inherit", drop false, default true gives false. Feature
            // true gives true regardless of the drop.
            return document.features().getOrDefault(
                    featureId,
                    // The feature setting wins, then the drop setting, then the default.
                    document.drops().getOrDefault(drop, enabledByDefault));
        } catch (IOException | JsonParseException failure) {
            Constants.LOG.error(
                    "Feature config {} is unreadable during early client startup: {}; using the '{}' default ({})",
                    file, failure.toString(), featureId, enabledByDefault);
            return enabledByDefault;
        }
    }

    /** Load or create {@code file}. Separate from {@link #loadOrCreate()} so tests can aim it anywhere. */
    public static FeatureState loadOrCreate(Path file, boolean failSoft) {
        Optional<ForcedState> forced = forcedState();
        if (forced.isPresent()) {
            // An environment decision, not a persisted one: the file is
            // neither read nor written, so the saved choices survive the
            // run untouched.
            FeatureState state = forcedFeatureState(forced.get(), BackportFeatures.asMap());
            Constants.LOG.warn(
                    "{}={}: feature config {} is IGNORED for this run; {} of {} features enabled",
                    FORCE_PROPERTY, forced.get().propertyValue(), file,
                    state.enabledIds().size(), BackportFeatures.asMap().size());
            return state;
        }
        String original;
        JsonObject root;
        boolean migrated;
        Document document;
        try {
            // The original text is kept so the rewrite below can compare against it.
            original = ConfigFile.readOrCreate(file, () -> toJson(Document.defaults()));
            root = ConfigJson.parse(original, SETTINGS_SECTIONS);
            migrated = migrateDeepFreezeKey(root);
            document = parseDocument(root, BackportFeatures.asMap().keySet());
        } catch (IOException | JsonParseException failure) {
            String message = "Feature config " + file + " is unreadable: " + failure;
            // The caller passes the client flag as failSoft, so only the client falls back to
            // defaults.
            if (!failSoft) {
                throw new ConfigException(message + " — fix or delete the file and restart",
                        failure);
            }
            Constants.LOG.error("{}; using defaults for this run", message);
            // On this fallback the unreadable file is left in place, not rewritten.
            return FeatureState.allDefaults();
        }
        ConfigJson.warnUnknownSections(file, root, SETTINGS_SECTIONS);

        if (!document.unknownFeatures().isEmpty() || !document.unknownDrops().isEmpty()) {
            Constants.LOG.warn(
                    "Feature config {} names unknown features {} / drops {} (kept, ignored)",
                    file, document.unknownFeatures().keySet(), document.unknownDrops().keySet());
        }

        // completeFeatures must stay the left operand so it always runs. Putting migrated first
        // would skip completion whenever a legacy key was migrated.
        if (completeFeatures(root) || migrated) {
            // Persist the completed feature map and any migrated drop key.
            ConfigFile.rewrite(file, original, ConfigJson.format(root));
        }

        // The document was parsed before completion. The added "inherit" keys mean the same as
        // absent keys, so resolution is unaffected.
        FeatureState state = resolve(document);
        for (var blocked : state.blockedBy().entrySet()) {
            Constants.LOG.warn(
                    "Feature '{}' is enabled but requires '{}' which is off — forced off",
                    blocked.getKey(), blocked.getValue());
        }

        return state;
    }

    /** Resolve a parsed document against the known feature catalog. */
    public static FeatureState resolve(Document document) {
        return FeatureResolver.resolve(
                BackportFeatures.asMap(), document.features(), document.drops());
    }

    /**
     * Parse a document without resolving it.
     *
     * @throws JsonParseException on a malformed document or value
     */
    public static Document parse(String json) {
        JsonObject root = ConfigJson.parse(json, SETTINGS_SECTIONS);
        migrateDeepFreezeKey(root);
        return parseDocument(root, BackportFeatures.asMap().keySet());
    }

    /**
     * Moves a drop setting stored under the drop's id to its config key,
     * unless the config key is already set. Returns whether the legacy key
     * was present.
     */
    private static boolean migrateDeepFreezeKey(JsonObject root) {
        // With no drops section there is nothing to migrate.
        if (!root.has("drops")) return false;
        JsonObject drops = ConfigJson.requireObject(root, "drops");
        GameDrop drop = GameDrop.FOURTH_DROP_2026;
        // The legacy key is removed even when the config key already exists. In that case the
        // config key's value wins.
        JsonElement legacy = drops.remove(drop.id());
        if (legacy == null) return false;
        if (!drops.has(drop.configKey())) drops.add(drop.configKey(), legacy);
        // True even when the legacy value was discarded, so the file is rewritten without the
        // legacy key.
        return true;
    }

    private static Document parseDocument(
            JsonObject object,
            Set<String> knownFeatures) {
        int schema = ConfigJson.schemaVersion(object, SCHEMA_VERSION);

        Map<GameDrop, Boolean> drops = new LinkedHashMap<>();
        Map<String, JsonElement> unknownDrops = new LinkedHashMap<>();
        if (object.has("drops")) {
            for (var entry : ConfigJson.requireObject(object, "drops").entrySet()) {
                GameDrop drop = GameDrop.fromConfigKey(entry.getKey());
                // Unknown drop keys are kept as raw JSON and never type-checked.
                if (drop == null) {
                    unknownDrops.put(entry.getKey(), entry.getValue());
                } else {
                    // Known drops accept only booleans. "inherit" is a parse error here.
                    drops.put(drop, readBoolean(entry.getKey(), entry.getValue()));
                }
            }
        }

        Map<String, Boolean> features = new LinkedHashMap<>();
        Map<String, JsonElement> unknown = new LinkedHashMap<>();
        if (object.has("features")) {
            for (var entry : ConfigJson.requireObject(object, "features").entrySet()) {
                // Unknown feature values are kept raw without validation, so they round-trip
                // through toJson.
                if (!knownFeatures.contains(entry.getKey())) {
                    unknown.put(entry.getKey(), entry.getValue());
                    continue;
                }
                Boolean value = readTriState(entry.getKey(), entry.getValue());
                // Store only an explicit value; an absent key means inherit.
                if (value != null) features.put(entry.getKey(), value);
            }
        }

        return new Document(schema, drops, features, unknownDrops, unknown);
    }

    private static boolean completeFeatures(JsonObject root) {
        // A missing features section counts as a change and is created empty.
        boolean changed = !root.has("features");
        if (changed) root.add("features", new JsonObject());
        JsonObject features = root.getAsJsonObject("features");
        for (String id : BackportFeatures.ids()) {
            if (!features.has(id)) {
                // New keys are written as "inherit", so completing the file never changes the
                // resolved state.
                features.addProperty(id, INHERIT);
                changed = true;
            }
        }
        return changed;
    }

    /** The literal source spelling for "fall through" in the tri-state map. */
    public static final String INHERIT = "inherit";

    private static boolean readBoolean(String key, JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean();
        }
        throw new JsonParseException("'" + key + "' must be true or false");
    }

    /** Reads {@code true} or {@code false}; {@code "inherit"} yields {@code null}. */
    private static Boolean readTriState(String key, JsonElement value) {
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isString() && INHERIT.equals(primitive.getAsString())) return null;
        }
        throw new JsonParseException(
                "'" + key + "' must be true, false, or \"" + INHERIT + "\"");
    }

    /**
     * Serializes a document without losing unknown ids.
     *
     * <p>Unknowns sit after the canonical entries, so a save keeps every
     * setting it did not understand instead of silently deleting it.
     */
    public static String toJson(Document document) {
        JsonObject root = new JsonObject();
        // The current schema version is always written, not document.schemaVersion().
        root.addProperty("schemaVersion", SCHEMA_VERSION);

        JsonObject drops = new JsonObject();
        for (GameDrop drop : GameDrop.values()) {
            Boolean value = document.drops().get(drop);
            // Drops with no value are omitted. Known drops follow enum order, and unknown ones are
            // appended after them.
            if (value != null) drops.addProperty(drop.configKey(), value);
        }
        document.unknownDrops().forEach(drops::add);
        root.add("drops", drops);

        JsonObject features = new JsonObject();
        for (BackportFeature feature : BackportFeatures.all()) {
            Boolean value = document.features().get(feature.id());
            // Every known feature is written, with an absent one spelled as "inherit". Defaults
            // therefore list all features.
            if (value != null) features.addProperty(feature.id(), value);
            else features.addProperty(feature.id(), INHERIT);
        }
        document.unknownFeatures().forEach(features::add);
        root.add("features", features);

        return ConfigJson.format(root);
    }
}
