// Stand-in for Minecraft 1.21.1's TagGroupLoader (net.minecraft.registry.tag.TagGroupLoader, intermediary class_3503).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

/** Reads tag files and resolves each tag to its values, following {@code #tag} references. */
public class class_3503<T> {
    private final Function<class_2960, Optional<? extends T>> field_15609;  // registryGetter
    private final String field_15605;  // dataType

    public class_3503(Function<class_2960, Optional<? extends T>> registryGetter, String dataType) {
        this.field_15609 = registryGetter;
        this.field_15605 = dataType;
    }

    /** Reads every tag file the resources hold and resolves each tag to its values. */
    public Map<class_2960, Collection<T>> method_33176(class_3300 resourceManager) {  // load
        return method_18242(loadTags(resourceManager));
    }

    /** Reads every {@code <namespace>/<dataType>/<path>.json} the resources hold. */
    private Map<class_2960, List<class_3503.class_5145>> loadTags(class_3300 resourceManager) {
        Map<class_2960, List<class_5145>> out = new LinkedHashMap<>();
        class_7654 finder = class_7654.method_45114(field_15605);
        for (Map.Entry<class_2960, List<class_3298>> e : finder.method_45116(resourceManager).entrySet()) {
            class_2960 tagId = finder.method_45115(e.getKey());
            for (class_3298 resource : e.getValue()) {
                try (Reader reader = resource.method_43039()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    List<class_5145> list = out.computeIfAbsent(tagId, k -> new ArrayList<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) list.clear();
                    for (JsonElement v : json.getAsJsonArray("values")) {
                        boolean required = true;
                        String id;
                        if (v.isJsonObject()) {
                            id = v.getAsJsonObject().get("id").getAsString();
                            if (v.getAsJsonObject().has("required")) required = v.getAsJsonObject().get("required").getAsBoolean();
                        } else {
                            id = v.getAsString();
                        }
                        boolean tag = id.startsWith("#");
                        list.add(new class_5145(new class_3497(class_2960.method_60654(tag ? id.substring(1) : id), tag, required), resource.method_14480()));
                    }
                } catch (Exception ex) {
                    // Minecraft logs an unreadable tag file and skips it, but this stub throws and
                    // ends the whole load.
                    throw new IllegalStateException("Couldn't read tag list " + tagId + " from " + e.getKey(), ex);
                }
            }
        }
        return out;
    }

    /** Resolves every tag; a tag whose required entries are missing is left out. */
    public Map<class_2960, Collection<T>> method_18242(Map<class_2960, List<class_3503.class_5145>> tags) {  // buildGroup
        // A tag missing required entries is dropped silently here, while Minecraft also logs which
        // references were missing.
        Map<class_2960, Collection<T>> resolved = new LinkedHashMap<>();
        Set<class_2960> failed = new HashSet<>();
        for (class_2960 id : tags.keySet()) resolve(id, tags, resolved, failed, new HashSet<>());
        return resolved;
    }

    private Collection<T> resolve(class_2960 id, Map<class_2960, List<class_5145>> tags, Map<class_2960, Collection<T>> resolved,
            Set<class_2960> failed, Set<class_2960> visiting) {
        if (resolved.containsKey(id)) return resolved.get(id);
        if (failed.contains(id) || !tags.containsKey(id) || !visiting.add(id)) return null;
        Set<T> values = new LinkedHashSet<>();
        boolean ok = true;
        for (class_5145 tracked : tags.get(id)) {
            class_3497 entry = tracked.comp_1234();
            if (entry.isTag()) {
                Collection<T> sub = resolve(entry.id(), tags, resolved, failed, visiting);
                if (sub != null) values.addAll(sub);
                else if (entry.isRequired()) ok = false;
            } else {
                Optional<? extends T> value = field_15609.apply(entry.id());
                if (value.isPresent()) values.add(value.get());
                else if (entry.isRequired()) ok = false;
            }
        }
        visiting.remove(id);
        if (!ok) {
            failed.add(id);
            return null;
        }
        resolved.put(id, values);
        return values;
    }

    /** TrackedEntry: an entry and the pack it came from. */
    public record class_5145(class_3497 comp_1234, String comp_1235) {  // entry, source
    }
}
