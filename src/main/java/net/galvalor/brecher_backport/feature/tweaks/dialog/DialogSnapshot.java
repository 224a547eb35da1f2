/*
 * Builds and verifies an immutable set of dialog definitions and resolved dialog tags, along with
 * one canonical JSON encoding and its SHA-256 hex digest. build checks limits, sorts and copies
 * the raw JSON, resolves tags, decodes every dialog, and rejects missing or cyclic references
 * before it encodes and hashes. decode is the receiving side: it checks the frame's size and
 * digest, turns the bytes back into the raw maps and runs the same build. It accepts the result
 * only if re-encoding gives back exactly the received bytes.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.class_2960;
import net.minecraft.class_7225;

/**
 * Immutable server truth. Construction is all-or-nothing: if one dialog or
 * reference fails, no partial registries or tags are exposed.
 */
public final class DialogSnapshot {
    /**
     * These limits cover the dialog count, the canonical UTF-8 size of one dialog, the tag count,
     * the resolved values per tag, and the total canonical size, which decode also applies to
     * received bytes.
     */
    public static final int MAX_DIALOGS = 1024;
    public static final int MAX_DIALOG_BYTES = 65_536;
    public static final int MAX_TAGS = 1024;
    public static final int MAX_TAG_VALUES = 4096;
    public static final int MAX_SNAPSHOT_BYTES = 2_088_960;
    /**
     * Output is compact and HTML escaping is off, so characters such as < stay literal; every size
     * check and digest depends on these exact settings.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final long revision;
    private final Map<class_2960, DialogDefinition> dialogs;
    private final Map<class_2960, List<class_2960>> tags;
    private final byte[] canonicalBytes;
    private final String digest;

    private DialogSnapshot(long revision, Map<class_2960, DialogDefinition> dialogs,
            Map<class_2960, List<class_2960>> tags, byte[] canonicalBytes, String digest) {
        if (revision < 0) throw new IllegalArgumentException("Negative dialog snapshot revision");
        this.revision = revision;
        // The LinkedHashMap copy keeps the id-sorted order that build produces, so dialogs()
        // iterates in id order.
        this.dialogs = Collections.unmodifiableMap(new LinkedHashMap<>(dialogs));
        this.tags = immutableTags(tags);
        // The bytes are cloned here and again in canonicalBytes(), so no caller can change the
        // bytes the digest was computed from.
        this.canonicalBytes = canonicalBytes.clone();
        this.digest = Objects.requireNonNull(digest, "digest");
    }

    public static DialogSnapshot build(long revision, Map<class_2960, JsonElement> rawDialogs,
            Map<class_2960, List<JsonElement>> rawTagStacks, class_7225.class_7874 registries) {
        if (rawDialogs.size() > MAX_DIALOGS) {
            throw new IllegalArgumentException("Too many dialogs: " + rawDialogs.size());
        }
        if (rawTagStacks.size() > MAX_TAGS) {
            throw new IllegalArgumentException("Too many dialog tags: " + rawTagStacks.size());
        }

        // The TreeMap orders dialogs by id, and that order drives decoding, reference checks and
        // encoding, so the same content gives the same bytes whatever the caller's map order.
        Map<class_2960, JsonElement> sortedRaw = new TreeMap<>();
        rawDialogs.forEach((id, value) -> {
            // The per-dialog limit is measured on the key-sorted compact form that encodeCanonical
            // writes; the map stores a deep copy, so later changes by the caller cannot leak in.
            byte[] encoded = GSON.toJson(canonicalize(value)).getBytes(StandardCharsets.UTF_8);
            if (encoded.length > MAX_DIALOG_BYTES) {
                throw new IllegalArgumentException("Dialog " + id + " exceeds " + MAX_DIALOG_BYTES + " bytes");
            }
            sortedRaw.put(id, value.deepCopy());
        });

        // Tags are resolved against the dialog ids before decoding, because decoding looks tags up
        // through resolveList.
        Map<class_2960, List<class_2960>> tags =
                DialogTagResolver.resolve(rawTagStacks, Set.copyOf(sortedRaw.keySet()));
        tags.forEach((id, values) -> {
            if (values.size() > MAX_TAG_VALUES) {
                throw new IllegalArgumentException("Dialog tag #" + id + " has too many values");
            }
        });

        DialogJsonCodec codec = new DialogJsonCodec(registries);
        Map<class_2960, DialogDefinition> decoded = new LinkedHashMap<>();
        // Each dialog gets a callback that turns a list reference into ids using the sorted id set
        // and the resolved tags; the first failure aborts the whole build.
        sortedRaw.forEach((id, json) -> decoded.put(id, codec.decode(id, json,
                reference -> resolveList(reference, sortedRaw.keySet(), tags))));

        // This runs only after all dialogs are decoded, because a show-dialog action may point at
        // a dialog later in id order.
        validateReferences(decoded);
        // The encoding uses the raw JSON and resolved tags, not the decoded definitions, so the
        // digest covers exactly what decode parses back.
        byte[] canonicalBytes = encodeCanonical(sortedRaw, tags);
        if (canonicalBytes.length > MAX_SNAPSHOT_BYTES) {
            throw new IllegalArgumentException("Dialog snapshot exceeds " + MAX_SNAPSHOT_BYTES + " bytes");
        }
        return new DialogSnapshot(revision, decoded, tags, canonicalBytes,
                sha256(canonicalBytes));
    }

    /** Checks a received frame's size and digest, rebuilds it, and requires its canonical encoding. */
    public static DialogSnapshot decode(long revision, byte[] bytes, String expectedDigest,
            class_7225.class_7874 frameRegistries) {
        // Size is checked before hashing or parsing.
        if (bytes.length > MAX_SNAPSHOT_BYTES) {
            throw new IllegalArgumentException("Dialog snapshot exceeds wire limit");
        }
        // MessageDigest.isEqual compares without exiting early at the first difference, and it
        // compares characters exactly, so the expected digest must be the lowercase hex that
        // sha256 produces.
        String actualDigest = sha256(bytes);
        if (!MessageDigest.isEqual(actualDigest.getBytes(StandardCharsets.US_ASCII),
                expectedDigest.getBytes(StandardCharsets.US_ASCII))) {
            throw new IllegalArgumentException("Dialog snapshot digest mismatch");
        }
        JsonElement rootElement = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        if (!rootElement.isJsonObject()) {
            throw new IllegalArgumentException("Snapshot root must be an object");
        }
        JsonObject root = rootElement.getAsJsonObject();
        JsonObject dialogObject = requiredObject(root, "dialogs");
        JsonObject tagObject = requiredObject(root, "tags");
        Map<class_2960, JsonElement> dialogs = new LinkedHashMap<>();
        dialogObject.entrySet().forEach(e -> dialogs.put(id(e.getKey()), e.getValue()));
        Map<class_2960, List<JsonElement>> tagStacks = new LinkedHashMap<>();
        tagObject.entrySet().forEach(e -> {
            if (!e.getValue().isJsonArray()) {
                throw new IllegalArgumentException("Snapshot tag values must be arrays");
            }
            // Each received tag becomes a one-layer stack holding its already-resolved values, so
            // it goes through the same build path as a server reload.
            JsonObject layer = new JsonObject();
            layer.add("values", e.getValue().deepCopy());
            tagStacks.put(id(e.getKey()), List.of(layer));
        });
        DialogSnapshot result = build(revision, dialogs, tagStacks, frameRegistries);
        // Byte equality rejects frames that parse to the same content but are spelled differently,
        // for example {"b":1,"a":2} instead of the sorted {"a":2,"b":1}, or text with added
        // whitespace.
        if (!Arrays.equals(bytes, result.canonicalBytes)) {
            throw new IllegalArgumentException("Dialog snapshot is not canonically encoded");
        }
        return result;
    }

    public long revision() { return revision; }
    public Map<class_2960, DialogDefinition> dialogs() { return dialogs; }
    public Map<class_2960, List<class_2960>> tags() { return tags; }
    public byte[] canonicalBytes() { return canonicalBytes.clone(); }
    public String digest() { return digest; }
    public DialogDefinition require(class_2960 id) {
        DialogDefinition result = dialogs.get(id);
        if (result == null) throw new IllegalArgumentException("Unknown dialog " + id);
        return result;
    }

    /**
     * A reference may take three shapes: "#ns:tag" returns that tag's values, a plain id returns a
     * one-element list, and an array of plain ids is deduplicated in first-seen order, so
     * ["a:x","a:y","a:x"] gives [a:x, a:y]. Tags inside arrays, non-strings, other shapes, and
     * unknown ids or tags are all rejected.
     */
    private static List<class_2960> resolveList(JsonElement reference, Set<class_2960> dialogs,
            Map<class_2960, List<class_2960>> tags) {
        if (reference.isJsonPrimitive() && reference.getAsJsonPrimitive().isString()) {
            String raw = reference.getAsString();
            if (raw.startsWith("#")) {
                class_2960 tag = id(raw.substring(1));
                List<class_2960> values = tags.get(tag);
                if (values == null) throw new IllegalArgumentException("Missing dialog tag #" + tag);
                return values;
            }
            class_2960 dialog = id(raw);
            requireDialog(dialog, dialogs);
            return List.of(dialog);
        }
        if (!reference.isJsonArray()) {
            throw new IllegalArgumentException("Dialog lists must use an id, tag id, or id array");
        }
        List<class_2960> result = new ArrayList<>();
        for (JsonElement element : reference.getAsJsonArray()) {
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()
                    || element.getAsString().startsWith("#")) {
                throw new IllegalArgumentException("Dialog list arrays may contain only direct dialog ids");
            }
            class_2960 dialog = id(element.getAsString());
            requireDialog(dialog, dialogs);
            result.add(dialog);
        }
        return List.copyOf(new LinkedHashSet<>(result));
    }

    /**
     * Each dialog gets edges from the ids a list dialog contains and from each static SHOW_DIALOG
     * target, which must exist. A depth-first search then starts from every dialog so that
     * disconnected parts are covered too.
     */
    private static void validateReferences(Map<class_2960, DialogDefinition> dialogs) {
        Map<class_2960, Set<class_2960>> edges = new LinkedHashMap<>();
        dialogs.forEach((id, dialog) -> {
            LinkedHashSet<class_2960> refs = new LinkedHashSet<>();
            if (dialog instanceof DialogDefinition.DialogList list) refs.addAll(list.dialogs());
            for (DialogActionSpec action : DialogDefinition.actions(dialog)) {
                if (action instanceof DialogActionSpec.Static staticAction
                        && staticAction.kind() == DialogActionSpec.StaticKind.SHOW_DIALOG) {
                    class_2960 target = id(staticAction.value());
                    requireDialog(target, dialogs.keySet());
                    refs.add(target);
                }
            }
            edges.put(id, Set.copyOf(refs));
        });
        Map<class_2960, Visit> visits = new HashMap<>();
        List<class_2960> path = new ArrayList<>();
        for (class_2960 id : edges.keySet()) detectCycle(id, edges, visits, path);
    }

    /**
     * ACTIVE marks dialogs on the current path and COMPLETE marks dialogs already proven
     * cycle-free, so each dialog is expanded once. For a:x -> a:y -> a:x, the path is [a:x, a:y]
     * when a:x is seen again, start is 0, and the error lists [a:x, a:y, a:x].
     */
    private static void detectCycle(class_2960 id, Map<class_2960, Set<class_2960>> edges,
            Map<class_2960, Visit> visits, List<class_2960> path) {
        Visit visit = visits.get(id);
        if (visit == Visit.COMPLETE) return;
        if (visit == Visit.ACTIVE) {
            int start = path.indexOf(id);
            List<class_2960> cycle = new ArrayList<>(path.subList(start, path.size()));
            cycle.add(id);
            throw new IllegalArgumentException("Cyclic dialog reference: " + cycle);
        }
        visits.put(id, Visit.ACTIVE);
        path.add(id);
        for (class_2960 target : edges.getOrDefault(id, Set.of())) detectCycle(target, edges, visits, path);
        path.remove(path.size() - 1);
        visits.put(id, Visit.COMPLETE);
    }

    private static byte[] encodeCanonical(Map<class_2960, JsonElement> dialogs,
            Map<class_2960, List<class_2960>> tags) {
        JsonObject root = new JsonObject();
        JsonObject encodedDialogs = new JsonObject();
        dialogs.forEach((id, value) -> encodedDialogs.add(id.toString(), canonicalize(value)));
        root.add("dialogs", encodedDialogs);
        JsonObject encodedTags = new JsonObject();
        new TreeMap<>(tags).forEach((id, values) -> {
            JsonArray array = new JsonArray();
            values.forEach(value -> array.add(value.toString()));
            encodedTags.add(id.toString(), array);
        });
        root.add("tags", encodedTags);
        return GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns a copy whose object keys are sorted at every depth, with array order and primitives
     * kept; the input is not modified.
     */
    private static JsonElement canonicalize(JsonElement value) {
        if (value.isJsonObject()) {
            JsonObject result = new JsonObject();
            new TreeMap<>(value.getAsJsonObject().asMap())
                    .forEach((key, child) -> result.add(key, canonicalize(child)));
            return result;
        }
        if (value.isJsonArray()) {
            JsonArray result = new JsonArray();
            value.getAsJsonArray().forEach(child -> result.add(canonicalize(child)));
            return result;
        }
        return value.deepCopy();
    }

    private static Map<class_2960, List<class_2960>> immutableTags(
            Map<class_2960, List<class_2960>> source) {
        Map<class_2960, List<class_2960>> copy = new LinkedHashMap<>();
        source.forEach((id, values) -> copy.put(id, List.copyOf(values)));
        return Collections.unmodifiableMap(copy);
    }

    private static JsonObject requiredObject(JsonObject root, String key) {
        JsonElement value = root.get(key);
        if (value == null || !value.isJsonObject()) {
            throw new IllegalArgumentException("Snapshot field '" + key + "' must be an object");
        }
        return value.getAsJsonObject();
    }

    private static class_2960 id(String value) {
        class_2960 id = class_2960.method_12829(value);
        if (id == null) throw new IllegalArgumentException("Invalid dialog id '" + value + "'");
        return id;
    }

    private static void requireDialog(class_2960 id, Set<class_2960> dialogs) {
        if (!dialogs.contains(id)) throw new IllegalArgumentException("Missing dialog " + id);
    }

    private static String sha256(byte[] bytes) {
        try {
            // HexFormat.of() writes lowercase, which gives 64 hex characters for the 32-byte hash.
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException impossible) {
            throw new IllegalStateException("SHA-256 is unavailable", impossible);
        }
    }

    private enum Visit { ACTIVE, COMPLETE }
}
