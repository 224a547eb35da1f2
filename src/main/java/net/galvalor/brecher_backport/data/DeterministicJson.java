package net.galvalor.brecher_backport.data;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_7403;

/**
 * Identical bytes for identical input: object keys are written in a fixed order, output is
 * indented with two spaces and ends in a single newline.
 */
public final class DeterministicJson {
    private DeterministicJson() {
    }

    /** Keys that always lead their object, by rank: {@code type} first, then {@code parent}. */
    private static final Map<String, Integer> FIXED_ORDER_FIELDS = Map.of(
            "type", 0,
            "parent", 1);

    /**
     * Orders one object's keys: the {@link #FIXED_ORDER_FIELDS fixed-order fields} first, in
     * their rank, then every other key in natural order.
     */
    static final Comparator<String> KEY_COMPARATOR = Comparator
            .<String>comparingInt(key -> FIXED_ORDER_FIELDS.getOrDefault(key, 2))
            .thenComparing(Comparator.naturalOrder());

    /** The file's exact bytes: indented, sorted, newline-terminated. */
    public static String toStableString(JsonElement element) {
        StringWriter buffer = new StringWriter();
        try (JsonWriter writer = new JsonWriter(buffer)) {
            writer.setIndent("  ");
            // Object members whose value is JSON null are left out of the output entirely. Nulls
            // inside arrays are still written.
            writer.setSerializeNulls(false);
            // Keys are sorted before writing, so the output does not depend on the order keys were
            // inserted. Array element order is kept.
            Streams.write(sorted(element), writer);
        } catch (IOException impossible) {
            // A StringWriter does not throw on write, so this path is not expected to run.
            throw new UncheckedIOException("in-memory JSON write failed", impossible);
        }
        // Normalise line endings to LF and terminate with a newline.
        return buffer.toString().replace("\r\n", "\n").replace("\r", "\n") + "\n";
    }

    /**
     * Appends to {@code into} one line per difference between the adapted JSON and its
     * re-encoding, naming each by its path below {@code pointer}.
     *
     * <p>Objects are compared member by member; any other pair of values is compared by its
     * stable string form.
     */
    public static void describeCanonicalDifference(String pointer, JsonElement adapted,
            JsonElement canonical, List<String> into) {
        if (adapted.isJsonObject() && canonical.isJsonObject()) {
            JsonObject adaptedTree = adapted.getAsJsonObject();
            JsonObject canonicalTree = canonical.getAsJsonObject();
            // The adapted keys come first, in their own order, followed by keys found only in the
            // re-encoding. Difference lines follow that order.
            Set<String> keys = new LinkedHashSet<>(adaptedTree.keySet());
            keys.addAll(canonicalTree.keySet());
            for (String key : keys) {
                String child = pointer + "/" + key;
                if (!canonicalTree.has(key)) {
                    into.add(child + ": present in the adapted JSON only, value "
                            + toStableString(adaptedTree.get(key)).strip()
                            + " \u2014 the 1.21.1 codec did not write it back. It may not model the"
                            + " member at all, or it may have accepted it as an alias and normalised it"
                            + " to one of the members below, or it may model it and omit this value as"
                            + " its default. The difference list is the evidence; the mismatch alone does"
                            + " not say which.");
                } else if (!adaptedTree.has(key)) {
                    into.add(child + ": present in the re-encoding only, value "
                            + toStableString(canonicalTree.get(key)).strip());
                } else {
                    describeCanonicalDifference(child, adaptedTree.get(key), canonicalTree.get(key),
                            into);
                }
            }
            return;
        }
        // Arrays, primitives, and object-versus-non-object pairs are compared as a whole, so a
        // single changed array element is reported as the entire array.
        String adaptedBytes = toStableString(adapted);
        String canonicalBytes = toStableString(canonical);
        if (!adaptedBytes.equals(canonicalBytes)) {
            // At the root, the pointer is empty, so it is shown as "/".
            into.add((pointer.isEmpty() ? "/" : pointer) + ": adapted " + adaptedBytes.strip()
                    + ", re-encoded " + canonicalBytes.strip());
        }
    }

    public static CompletableFuture<?> save(class_7403 output, JsonElement element, Path path) {
        // runAsync with no executor runs on the common ForkJoinPool. A write failure completes the
        // returned future exceptionally; it is not thrown to the caller.
        return CompletableFuture.runAsync(() -> {
            byte[] bytes = toStableString(element).getBytes(StandardCharsets.UTF_8);
            // The hash is taken over the same UTF-8 bytes that are written.
            HashCode hash = Hashing.sha1().hashBytes(bytes);
            try {
                output.method_43346(path, bytes, hash);
            } catch (IOException failure) {
                throw new UncheckedIOException("Failed to write " + path, failure);
            }
        });
    }

    /**
     * This returns a new tree and leaves the input unchanged. Primitives and nulls are reused as
     * they are.
     */
    private static JsonElement sorted(JsonElement element) {
        if (element instanceof JsonObject object) {
            List<String> keys = new ArrayList<>(object.keySet());
            keys.sort(KEY_COMPARATOR);
            JsonObject rebuilt = new JsonObject();
            for (String key : keys) {
                rebuilt.add(key, sorted(object.get(key)));
            }
            return rebuilt;
        }
        if (element instanceof JsonArray array) {
            JsonArray rebuilt = new JsonArray();
            for (JsonElement child : array) {
                rebuilt.add(sorted(child));
            }
            return rebuilt;
        }
        return element;
    }
}
