/*
 * Inserts an ice caves criterion into the adventuring_time advancement JSON, but only after
 * checking that the document's shape matches expectations exactly. Requirements must be one-name
 * groups that together name exactly the criteria keys. An existing ice criterion is accepted only
 * if it equals the expected value. Otherwise a deep copy gets the criterion after grove and its
 * requirement group after deep_dark, or appended at the end. The input map is never modified:
 * refusals return it as given, and success returns an unmodifiable copy with only adventuring_time
 * replaced.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

/** Adds the ice caves criterion to adventuring_time only when its structure is exactly understood. */
public final class IceCavesAdvancementPatch {
    public static final class_2960 ADVENTURING_TIME = class_2960.method_60656("adventure/adventuring_time");
    public static final String CRITERION = "minecraft:ice_caves";
    private static final String CRITERION_BEFORE = "minecraft:grove";
    private static final String REQUIREMENT_BEFORE = "minecraft:deep_dark";
    /**
     * The exact criterion value inserted, and also used to recognize an earlier patch by
     * structural JSON equality.
     */
    private static final JsonObject VALUE = JsonParser.parseString("""
            {"conditions":{"player":[{"condition":"minecraft:entity_properties",
            "entity":"this","predicate":{"location":{"biomes":"brecher_backport:ice_caves"}}}]},
            "trigger":"minecraft:location"}
            """).getAsJsonObject();

    private IceCavesAdvancementPatch() {}

    public static Result patch(Map<class_2960, JsonElement> documents, boolean enabled) {
        // Every Result carries the documents, whether the patch applies or already applied, and a
        // reason string.
        if (!enabled) return new Result(documents, false, "feature disabled");
        JsonElement input = documents.get(ADVENTURING_TIME);
        if (input == null || !input.isJsonObject())
            return new Result(documents, false, "vanilla adventuring_time is absent or malformed");
        JsonObject source = input.getAsJsonObject();
        if (!source.has("criteria") || !source.get("criteria").isJsonObject()
                || !source.has("requirements") || !source.get("requirements").isJsonArray())
            return new Result(documents, false, "criteria or requirements has the wrong shape");

        JsonObject criteria = source.getAsJsonObject("criteria");
        JsonArray requirements = source.getAsJsonArray("requirements");
        String[] required;
        // Malformed or duplicate requirement rows become a refusal, with the exception message as
        // the reason.
        try { required = requirementNames(requirements); }
        catch (IllegalArgumentException invalid) { return new Result(documents, false, invalid.getMessage()); }
        // Set.of would throw on duplicates, but requirementNames has already rejected them, so
        // this only compares names.
        if (!criteria.keySet().equals(Set.of(required)))
            return new Result(documents, false, "criteria and requirements name different sets");
        if (criteria.has(CRITERION)) {
            // Gson compares JSON objects structurally, so a criterion with the same content
            // written in a different key order still matches.
            boolean valid = criteria.get(CRITERION).equals(VALUE);
            return new Result(documents, valid, valid ? "already patched" : "conflicting ice criterion");
        }

        JsonObject patched = source.deepCopy();
        JsonObject oldCriteria = criteria;
        JsonObject newCriteria = new JsonObject();
        // Copying entry by entry keeps key order, for example [grove, jagged_peaks] becomes
        // [grove, ice_caves, jagged_peaks].
        for (var entry : oldCriteria.entrySet()) {
            newCriteria.add(entry.getKey(), entry.getValue().deepCopy());
            if (CRITERION_BEFORE.equals(entry.getKey())) newCriteria.add(CRITERION, VALUE.deepCopy());
        }
        if (!newCriteria.has(CRITERION)) newCriteria.add(CRITERION, VALUE.deepCopy());

        JsonArray newRequirements = new JsonArray();
        boolean inserted = false;
        for (JsonElement group : requirements) {
            newRequirements.add(group.deepCopy());
            // Safe to index, because every group was validated as a one-string array.
            if (REQUIREMENT_BEFORE.equals(group.getAsJsonArray().get(0).getAsString())) {
                JsonArray singleton = new JsonArray();
                singleton.add(CRITERION);
                newRequirements.add(singleton);
                inserted = true;
            }
        }
        // With no deep_dark group, the new group goes at the end.
        if (!inserted) {
            JsonArray singleton = new JsonArray();
            singleton.add(CRITERION);
            newRequirements.add(singleton);
        }
        patched.add("criteria", newCriteria);
        patched.add("requirements", newRequirements);
        // The copy keeps the original key order, with adventuring_time replaced in its existing
        // slot.
        Map<class_2960, JsonElement> output = new LinkedHashMap<>(documents);
        output.put(ADVENTURING_TIME, patched);
        return new Result(Collections.unmodifiableMap(output), true, "patched");
    }

    /**
     * Returns requirement names in order, throwing IllegalArgumentException for any row that is
     * not a one-string array or that repeats a name.
     */
    private static String[] requirementNames(JsonArray requirements) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement row : requirements) {
            if (!row.isJsonArray() || row.getAsJsonArray().size() != 1
                    || !row.getAsJsonArray().get(0).isJsonPrimitive()
                    || !row.getAsJsonArray().get(0).getAsJsonPrimitive().isString())
                throw new IllegalArgumentException("adventuring_time requirements must be singleton strings");
            String name = row.getAsJsonArray().get(0).getAsString();
            if (!names.add(name)) throw new IllegalArgumentException("duplicate requirement " + name);
        }
        return names.toArray(String[]::new);
    }

    public record Result(Map<class_2960, JsonElement> documents, boolean structurallyValid, String reason) {}
}
