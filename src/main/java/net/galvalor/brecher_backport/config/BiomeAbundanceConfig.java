/*
 * Loads the worldgen abundance settings from a JSON file under the config root, creating the file
 * from defaults when it is absent, and turns them into a BiomeAbundanceState. loadOrCreate reads
 * the text through ConfigFile.readOrCreate and parses it with ConfigJson, treating
 * "biomeAbundance" as the only settings section. parseDocument then reads the two known biome keys
 * and keeps every other key in that section as unknownBiomes. toJson writes the same shape back,
 * including those unknown keys. Read or parse failures either throw ConfigException or, when
 * failSoft is set, are logged and answered with vanilla defaults.
 */
package net.galvalor.brecher_backport.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.platform.Services;

/** Parser and writer of the versioned {@code worldgen.json} config. */
public final class BiomeAbundanceConfig {
    /**
     * toJson always writes this value rather than the document's own schemaVersion, and
     * ConfigJson.schemaVersion rejects any file that declares a higher one.
     */
    public static final int SCHEMA_VERSION = 1;
    public static final String FILE_NAME = "worldgen.json";

    private BiomeAbundanceConfig() {}

    /**
     * Keys in this set are read key by key with duplicate checks at their own level; any other
     * top-level key is kept as a plain element and reported by warnUnknownSections.
     */
    private static final Set<String> SETTINGS_SECTIONS = Set.of("biomeAbundance");

    /** A parsed file document, retaining unknown biome keys across save/modify/save. */
    public record Document(int schemaVersion, BiomeAbundanceState state, Map<String, JsonElement> unknownBiomes) {
        public Document {
            // Map.copyOf makes an unmodifiable copy and throws on null keys or values; its
            // iteration order is unspecified, so toJson may emit unknown keys in a different order
            // from the file.
            unknownBiomes = Map.copyOf(unknownBiomes);
        }

        public static Document defaults() {
            return new Document(SCHEMA_VERSION, BiomeAbundanceState.defaults(), Map.of());
        }
    }

    public static final class ConfigException extends RuntimeException {
        public ConfigException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Loads the mounted file, creating a valid default when absent. Malformed files on the client
     * fall back to vanilla abundance; malformed files elsewhere throw a {@link ConfigException}. */
    public static BiomeAbundanceState loadOrCreate() {
        // When a forced state is present, the file is neither read nor created, and vanilla
        // defaults are returned.
        if (BackportConfig.forcedState().isPresent()) return BiomeAbundanceState.defaults();

        Path file = BackportConfig.configRoot().resolve(FILE_NAME);
        // failSoft is true only on the client, so a malformed file is fatal on any other side.
        return loadOrCreate(file, Services.platform().isClient());
    }

    public static BiomeAbundanceState loadOrCreate(Path file, boolean failSoft) {
        try {
            // On a fresh install the default document's JSON is written and then parsed like any
            // other file, so both paths go through the same validation.
            String json = ConfigFile.readOrCreate(file, () -> toJson(Document.defaults()));
            JsonObject root = ConfigJson.parse(json, SETTINGS_SECTIONS);
            Document document = parseDocument(root);
            // The warnings run only after parseDocument succeeds, so an invalid file logs only its
            // failure.
            ConfigJson.warnUnknownSections(file, root, SETTINGS_SECTIONS);
            if (!document.unknownBiomes().isEmpty()) {
                Constants.LOG.warn(
                        "Worldgen config {} names unknown biomes {} (kept, ignored)",
                        file,
                        document.unknownBiomes().keySet());
            }
            return document.state();
        } catch (IOException | JsonParseException failure) {
            String message = "Worldgen config " + file + " is unreadable: " + failure;
            if (!failSoft) {
                throw new ConfigException(message + " — fix or delete the file and restart", failure);
            }
            Constants.LOG.error("{}; using vanilla abundance for this run", message);
            return BiomeAbundanceState.defaults();
        }
    }

    /** Parses a file document without I/O. Unknown keys are syntactically retained but ignored. */
    public static Document parse(String json) {
        // This path logs no warnings for unknown sections or biomes.
        return parseDocument(ConfigJson.parse(json, SETTINGS_SECTIONS));
    }

    private static Document parseDocument(JsonObject object) {
        // A missing schemaVersion is treated as the current version.
        int schema = ConfigJson.schemaVersion(object, SCHEMA_VERSION);

        // A biome missing from the section keeps VANILLA, and a file with no section at all yields
        // the defaults.
        BiomeAbundance pale = BiomeAbundance.VANILLA;
        BiomeAbundance dappled = BiomeAbundance.VANILLA;
        var unknown = new LinkedHashMap<String, JsonElement>();

        if (object.has("biomeAbundance")) {
            // requireObject throws if the section is not an object. ConfigJson has already
            // rejected duplicate keys here, so each case runs at most once.
            for (var entry : ConfigJson.requireObject(object, "biomeAbundance").entrySet()) {
                switch (entry.getKey()) {
                    case BiomeAbundanceState.PALE_GARDEN -> pale = readAbundance(entry.getKey(), entry.getValue());
                    case BiomeAbundanceState.DAPPLED_FOREST -> dappled = readAbundance(entry.getKey(), entry.getValue());
                    // Unknown values are kept as they are, of any JSON type, with no validation.
                    default -> unknown.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return new Document(schema, new BiomeAbundanceState(pale, dappled), unknown);
    }

    /** Serializes a document, keeping its unknown biome keys. */
    public static String toJson(Document document) {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", SCHEMA_VERSION);

        JsonObject abundance = new JsonObject();
        abundance.addProperty(
                BiomeAbundanceState.PALE_GARDEN,
                document.state().paleGarden().configValue());
        abundance.addProperty(
                BiomeAbundanceState.DAPPLED_FOREST,
                document.state().dappledForest().configValue());
        // These are added after the known keys, and JsonObject.add replaces a key of the same
        // name. A directly built Document whose unknownBiomes holds "pale_garden" would therefore
        // overwrite the state's value.
        document.unknownBiomes().forEach(abundance::add);
        root.add("biomeAbundance", abundance);

        return ConfigJson.format(root);
    }

    private static BiomeAbundance readAbundance(String key, JsonElement value) {
        // A number, null, array or object fails here before BiomeAbundance.parse is called;
        // "expanded" passes this check.
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            throw new JsonParseException("'" + key + "' must be \"reduced\", \"vanilla\", or \"expanded\"");
        }
        try {
            return BiomeAbundance.parse(value.getAsString());
        } catch (IllegalArgumentException failure) {
            // Converting to JsonParseException lets loadOrCreate's catch apply the failSoft rule
            // to bad values as well.
            throw new JsonParseException("'" + key + "': " + failure.getMessage(), failure);
        }
    }
}
