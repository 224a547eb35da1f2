/*
 * Parses config text into a JsonObject and formats objects back to text. parse checks that the
 * root is a single object, and readObject rejects duplicate keys at the root and one level down
 * inside the named settings sections. schemaVersion, requireObject and warnUnknownSections
 * validate the parsed tree for callers such as BiomeAbundanceConfig, and format serializes with
 * the shared Gson instance.
 */
package net.galvalor.brecher_backport.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.galvalor.brecher_backport.Constants;

/** Duplicate-rejecting JSON parsing and formatting for the backport config files. */
final class ConfigJson {
    /**
     * serializeNulls keeps null-valued unknown keys when writing, and disableHtmlEscaping writes
     * characters such as < literally.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .serializeNulls()
            .create();

    private ConfigJson() {}

    static JsonObject parse(String json, Set<String> settingsSections) {
        try (var reader = new JsonReader(new StringReader(json))) {
            // Lenient mode applies while the object is read. Strict mode is restored before the
            // end check, so anything after the root object fails, either at the check or as an
            // IOException caught below.
            reader.setLenient(true);
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                throw new JsonParseException("root must be an object");
            }
            JsonObject root = readObject(reader, settingsSections);
            reader.setLenient(false);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonParseException("expected a single config object");
            }
            return root;
        } catch (IOException | IllegalStateException failure) {
            throw new JsonParseException("invalid JSON: " + failure.getMessage(), failure);
        }
    }

    private static JsonObject readObject(JsonReader reader, Set<String> settingsSections) throws IOException {
        JsonObject object = new JsonObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // For example, {"a":1,"a":2} fails here and the message reports the reader's path.
            if (object.has(key)) {
                throw new JsonParseException("duplicate setting at " + reader.getPath());
            }
            // A section whose value is not an object falls through to the plain adapter, so
            // requireObject can report the type error later.
            if (settingsSections.contains(key) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                // The empty set stops nesting after one level. Values inside a section, and all
                // other values, are read by the Gson adapter without this duplicate check.
                object.add(key, readObject(reader, Set.of()));
                continue;
            }
            object.add(key, GSON.getAdapter(JsonElement.class).read(reader));
        }
        reader.endObject();
        return object;
    }

    static int schemaVersion(JsonObject root, int supported) {
        if (!root.has("schemaVersion")) return supported;
        JsonElement value = root.get("schemaVersion");
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new JsonParseException("schemaVersion must be an integer");
        }

        int schema;
        try {
            // intValueExact accepts 1.0 as 1 but rejects 1.5 and values outside the int range,
            // such as 3000000000.
            schema = value.getAsBigDecimal().intValueExact();
        } catch (ArithmeticException | NumberFormatException failure) {
            throw new JsonParseException("schemaVersion must be an integer", failure);
        }
        // With supported equal to 1, a file declaring 2 fails here, and 0 or a negative value
        // fails on the next check.
        if (schema > supported) {
            throw new JsonParseException("schemaVersion " + schema + " is newer than supported " + supported);
        }
        if (schema < 1) throw new JsonParseException("schemaVersion must be >= 1");
        return schema;
    }

    static JsonObject requireObject(JsonObject parent, String key) {
        // Callers must check has(key) first, as parseDocument does, because get returns null for a
        // missing key.
        JsonElement value = parent.get(key);
        if (!value.isJsonObject()) throw new JsonParseException("'" + key + "' must be an object");
        return value.getAsJsonObject();
    }

    static void warnUnknownSections(Path file, JsonObject root, Set<String> settingsSections) {
        // schemaVersion is excluded because schemaVersion() handles it.
        List<String> unknown = root.keySet().stream()
                .filter(key -> !key.equals("schemaVersion") && !settingsSections.contains(key))
                .toList();
        if (!unknown.isEmpty()) {
            Constants.LOG.warn("Config {} has unknown top-level keys {} (kept, ignored)", file, unknown);
        }
    }

    static String format(JsonObject root) {
        // A trailing newline is appended to the pretty-printed text.
        return GSON.toJson(root) + "\n";
    }
}
