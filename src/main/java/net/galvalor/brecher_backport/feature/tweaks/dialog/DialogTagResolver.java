/*
 * Builds a map from each dialog tag id to the dialog ids it finally contains. resolve merges each
 * tag's JSON layers in order, and a layer with replace set to true discards the entries collected
 * before it. resolveOne then expands tag references depth first, storing finished tags in resolved
 * and the current path in resolving to detect cycles. An entry names a dialog or, with a leading
 * '#', another tag; a missing target is skipped when optional and throws when required. Any
 * malformed JSON throws IllegalArgumentException and aborts the whole resolve.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.class_2960;

/**
 * Merges layered dialog tag files and resolves nested tag references into dialog ids.
 */
public final class DialogTagResolver {
    private DialogTagResolver() {
    }

    public static Map<class_2960, List<class_2960>> resolve(
        Map<class_2960, List<JsonElement>> resourceStacks,
        Set<class_2960> dialogs) {
        // The TreeMap and the sort by key make the processing order, and therefore which error is
        // reported first, the same on every run.
        Map<class_2960, List<Entry>> merged = new TreeMap<>();
        resourceStacks.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(resource -> {
            List<Entry> values = new ArrayList<>();
            for (JsonElement layer : resource.getValue()) {
                JsonObject object = requireObject(layer, "dialog tag " + resource.getKey());
                // replace is checked before the layer's own values are added, so they survive it;
                // layers [a], [replace true, b], [c] merge to [b, c].
                if (booleanValue(object, "replace", false)) {
                    values.clear();
                }
                JsonElement entries = object.get("values");
                if (entries == null || !entries.isJsonArray()) {
                    throw new IllegalArgumentException("Dialog tag " + resource.getKey() + " requires a values array");
                }
                entries.getAsJsonArray().forEach(value -> values.add(parseEntry(value)));
            }
            // A tag whose layer list is empty is still recorded, with no entries.
            merged.put(resource.getKey(), List.copyOf(values));
        });
        Map<class_2960, List<class_2960>> resolved = new LinkedHashMap<>();
        Set<class_2960> resolving = new HashSet<>();
        // resolved fills in completion order, so a referenced tag is inserted before the tag that
        // refers to it.
        for (class_2960 id : merged.keySet()) {
            resolveOne(id, merged, dialogs, resolved, resolving);
        }
        return immutableCopy(resolved);
    }

    private static List<class_2960> resolveOne(
        class_2960 id,
        Map<class_2960, List<Entry>> merged,
        Set<class_2960> dialogs,
        Map<class_2960, List<class_2960>> resolved,
        Set<class_2960> resolving) {
        // A finished tag returns its cached list, so a tag reached through several paths is
        // expanded only once.
        List<class_2960> existing = resolved.get(id);
        if (existing != null) {
            return existing;
        }
        // resolving holds the tags on the current path, and meeting one of them again means a
        // cycle, for example #a lists #b and #b lists #a.
        if (!resolving.add(id)) {
            throw new IllegalArgumentException("Cyclic dialog tag reference at #" + id);
        }
        // LinkedHashSet drops duplicates and keeps first-seen order; entries [x, #t] with #t
        // resolving to [x, y] give [x, y].
        LinkedHashSet<class_2960> values = new LinkedHashSet<>();
        for (Entry entry : merged.getOrDefault(id, List.of())) {
            if (entry.tag()) {
                // Only tags present in merged count as existing, and an optional missing tag or
                // dialog is left out without an error.
                if (merged.containsKey(entry.id())) {
                    values.addAll(resolveOne(entry.id(), merged, dialogs, resolved, resolving));
                } else if (entry.required()) {
                    throw new IllegalArgumentException("Dialog tag #" + id + " is missing required tag #" + entry.id());
                }
            } else if (dialogs.contains(entry.id())) {
                values.add(entry.id());
            } else if (entry.required()) {
                throw new IllegalArgumentException("Dialog tag #" + id + " is missing required dialog " + entry.id());
            }
        }
        // The tag leaves the path before its result is cached, so a later branch that references
        // it takes the cached list instead of a false cycle error.
        resolving.remove(id);
        List<class_2960> result = List.copyOf(values);
        resolved.put(id, result);
        return result;
    }

    private static Entry parseEntry(JsonElement value) {
        String raw;
        boolean required;
        // A bare string entry is always required, while the object form defaults required to true
        // and can set it to false.
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            raw = value.getAsString();
            required = true;
        } else {
            JsonObject object = requireObject(value, "dialog tag entry");
            raw = stringValue(object, "id");
            required = booleanValue(object, "required", true);
        }
        boolean tag = raw.startsWith("#");
        String identifier = tag ? raw.substring(1) : raw;
        // A null id from class_2960.method_12829 is reported as an invalid entry using the raw
        // text, including any '#'.
        class_2960 id = class_2960.method_12829(identifier);
        if (id == null) {
            throw new IllegalArgumentException("Invalid dialog tag entry '" + raw + "'");
        }
        return new Entry(id, tag, required);
    }

    private static Map<class_2960, List<class_2960>> immutableCopy(Map<class_2960, List<class_2960>> source) {
        Map<class_2960, List<class_2960>> copy = new LinkedHashMap<>();
        source.forEach((id, values) -> copy.put(id, List.copyOf(values)));
        return Collections.unmodifiableMap(copy);
    }

    private static JsonObject requireObject(JsonElement value, String description) {
        if (value == null || !value.isJsonObject()) {
            throw new IllegalArgumentException(description + " must be an object");
        }
        return value.getAsJsonObject();
    }

    private static String stringValue(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Expected string field '" + key + "'");
        }
        return value.getAsString();
    }

    /**
     * An absent key gives the fallback, and a present key that is not a JSON boolean, such as the
     * string "true", throws.
     */
    private static boolean booleanValue(JsonObject object, String key, boolean fallback) {
        JsonElement value = object.get(key);
        if (value == null) return fallback;
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
            throw new IllegalArgumentException("Expected boolean field '" + key + "'");
        }
        return value.getAsBoolean();
    }

    /**
     * id is never null; tag marks a '#' reference, and required decides whether a missing target
     * throws.
     */
    private record Entry(class_2960 id, boolean tag, boolean required) {
        private Entry {
            Objects.requireNonNull(id, "id");
        }
    }
}
