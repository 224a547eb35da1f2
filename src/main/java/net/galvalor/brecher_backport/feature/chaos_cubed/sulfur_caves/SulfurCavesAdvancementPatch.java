/*
 * Adds a sulfur caves criterion to the adventuring_time advancement JSON. patch checks the vanilla
 * document's criteria object and requirements array. It then rebuilds both so the new criterion
 * follows stony_shore and its requirement follows lush_caves, or goes at the end when an anchor is
 * missing. Every outcome is a Result: on refusal the input map comes back unchanged with
 * structurallyValid false and a reason; on success a new read-only map holds a patched copy.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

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

public final class SulfurCavesAdvancementPatch {
    public static final class_2960 ADVENTURING_TIME = class_2960.method_60656("adventure/adventuring_time");
    public static final String CRITERION = "minecraft:sulfur_caves";
    private static final String CRITERION_BEFORE = "minecraft:stony_shore";
    private static final String REQUIREMENT_BEFORE = "minecraft:lush_caves";

    private static final JsonObject VALUE = JsonParser.parseString("""
            {"conditions":{"player":[{"condition":"minecraft:entity_properties",
            "entity":"this","predicate":{"location":{"biomes":"brecher_backport:sulfur_caves"}}}]},
            "trigger":"minecraft:location"}
            """).getAsJsonObject();

    private SulfurCavesAdvancementPatch() {}

    public record Result(Map<class_2960, JsonElement> documents, boolean structurallyValid, String reason) {}

    public static Result patch(Map<class_2960, JsonElement> documents, boolean enabled) {
        if (!enabled) return new Result(documents, false, "feature disabled");
        JsonElement input = documents.get(ADVENTURING_TIME);
        if (input == null || !input.isJsonObject()) return new Result(documents, false, "vanilla adventuring_time is absent or malformed");
        JsonObject source = input.getAsJsonObject();
        if (!source.has("criteria") || !source.get("criteria").isJsonObject()
                || !source.has("requirements") || !source.get("requirements").isJsonArray()) {
            return new Result(documents, false, "criteria or requirements has the wrong shape");
        }

        JsonObject criteria = source.getAsJsonObject("criteria");
        JsonArray requirements = source.getAsJsonArray("requirements");
        final String[] required;
        try { required = requirementNames(requirements); }
        catch (IllegalArgumentException invalid) { return new Result(documents, false, invalid.getMessage()); }
        // Each requirement must name a criterion and each criterion a requirement; for example
        // criteria {a, b} with requirements [[a]] is refused. Set.of cannot see duplicates here
        // because requirementNames already rejected them.
        if (!criteria.keySet().equals(Set.of(required))) return new Result(documents, false, "criteria and requirements name different sets");

        // Running patch twice is harmless: a matching criterion returns the original map as valid
        // without rebuilding anything.
        if (criteria.has(CRITERION)) {
            boolean valid = criteria.get(CRITERION).equals(VALUE);
            return new Result(documents, valid, valid ? "already patched" : "conflicting sulfur criterion");
        }

        JsonObject patched = source.deepCopy();
        JsonObject criteriaOut = new JsonObject();
        // The criteria are copied into a new object so the sulfur entry can be placed by insertion
        // order. For example, keys lush_caves, stony_shore, taiga come out as lush_caves,
        // stony_shore, sulfur_caves, taiga.
        for (Map.Entry<String, JsonElement> row : criteria.entrySet()) {
            criteriaOut.add(row.getKey(), row.getValue().deepCopy());
            if (CRITERION_BEFORE.equals(row.getKey())) criteriaOut.add(CRITERION, VALUE.deepCopy());
        }
        if (!criteriaOut.has(CRITERION)) criteriaOut.add(CRITERION, VALUE.deepCopy());

        JsonArray requirementsOut = new JsonArray();
        boolean inserted = false;
        for (JsonElement group : requirements) {
            requirementsOut.add(group.deepCopy());
            // get(0) and getAsString cannot fail here, because requirementNames has already
            // checked that every group holds exactly one string.
            if (REQUIREMENT_BEFORE.equals(group.getAsJsonArray().get(0).getAsString())) {
                JsonArray sulfur = new JsonArray();
                sulfur.add(CRITERION);
                requirementsOut.add(sulfur);
                inserted = true;
            }
        }
        if (!inserted) {
            JsonArray sulfur = new JsonArray();
            sulfur.add(CRITERION);
            requirementsOut.add(sulfur);
        }
        patched.add("criteria", criteriaOut);
        patched.add("requirements", requirementsOut);

        // Copying the map leaves the caller's map untouched, and the result is read-only.
        Map<class_2960, JsonElement> output = new LinkedHashMap<>(documents);
        output.put(ADVENTURING_TIME, patched);
        return new Result(Collections.unmodifiableMap(output), true, "patched");
    }

    /**
     * Accepts only rows that are one-element arrays holding a string, and throws on duplicates.
     * The LinkedHashSet keeps the names in document order.
     */
    private static String[] requirementNames(JsonArray requirements) {
        var names = new LinkedHashSet<String>();
        for (JsonElement row : requirements) {
            if (!row.isJsonArray() || row.getAsJsonArray().size() != 1
                    || !row.getAsJsonArray().get(0).isJsonPrimitive()
                    || !row.getAsJsonArray().get(0).getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException("adventuring_time requirements must be singleton strings");
            }
            String name = row.getAsJsonArray().get(0).getAsString();
            if (!names.add(name)) throw new IllegalArgumentException("duplicate requirement " + name);
        }
        return names.toArray(String[]::new);
    }
}
