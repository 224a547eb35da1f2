/*
 * Patches the adventuring_time advancement JSON so that it also asks the player to visit the
 * Dappled Forest. patch looks up that one document in the map passed in and hands it to
 * patchDocument, which checks its shape before changing anything. The new criterion goes in right
 * after cold_ocean and the new requirement right after ice_spikes, keeping the table's order. The
 * result reports whether the document had the expected structure, and a reason. The input map and
 * the input JSON are never changed: a patched document is a deep copy placed in a new map.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome;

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

/**
 * Structurally inserts the biome criterion and singleton AND requirement into
 * vanilla's positional adventuring_time criteria table.
 */
public final class DappledForestAdvancementPatch {
    public static final class_2960 ADVENTURING_TIME =
            class_2960.method_60656("adventure/adventuring_time");
    public static final String CRITERION = "minecraft:dappled_forest";
    private static final String COLD_OCEAN = "minecraft:cold_ocean";
    private static final String ICE_SPIKES = "minecraft:ice_spikes";

    /**
     * Shared template for the new criterion. It is deep-copied every time it is inserted, so the
     * output never shares this object. patchDocument also compares against it to tell a matching
     * earlier patch from a conflicting one.
     */
    private static final JsonObject DAPPLED_FOREST_CRITERION = JsonParser.parseString("""
            {
              "conditions": {
                "player": [
                  {
                    "condition": "minecraft:entity_properties",
                    "entity": "this",
                    "predicate": {
                      "location": {"biomes": "brecher_backport:dappled_forest"}
                    }
                  }
                ]
              },
              "trigger": "minecraft:location"
            }
            """).getAsJsonObject();

    private DappledForestAdvancementPatch() {}

    /**
     * The enabled flag gates the whole patch. When it is false the map comes back untouched and is
     * reported as not structurally valid, the same as a missing or malformed document.
     */
    public static Result patch(
            Map<class_2960, JsonElement> documents,
            boolean enabled) {
        if (!enabled) {
            return new Result(documents, false, "feature disabled");
        }

        JsonElement input = documents.get(ADVENTURING_TIME);
        if (input == null) {
            return new Result(documents, false,
                    "vanilla adventuring_time is absent");
        }

        DocumentPatch patched = patchDocument(input);
        if (!patched.valid()) {
            return new Result(documents, false, patched.reason());
        }
        // A document that already carries an identical criterion counts as valid, and the original
        // map is returned as it is, so running the patch twice makes no further change.
        if (!patched.changed()) {
            return new Result(documents, true, "already patched");
        }

        // Copying into a LinkedHashMap keeps the caller's iteration order while replacing just
        // this one key. The copy is then wrapped as unmodifiable.
        Map<class_2960, JsonElement> output = new LinkedHashMap<>(documents);
        output.put(ADVENTURING_TIME, patched.document());
        return new Result(Collections.unmodifiableMap(output), true, "patched");
    }

    private static DocumentPatch patchDocument(JsonElement input) {
        if (!input.isJsonObject()) {
            return DocumentPatch.invalid("root is not an object");
        }
        JsonObject source = input.getAsJsonObject();
        JsonElement criteriaElement = source.get("criteria");
        JsonElement requirementsElement = source.get("requirements");
        if (criteriaElement == null || !criteriaElement.isJsonObject()) {
            return DocumentPatch.invalid("criteria is not an object");
        }
        if (requirementsElement == null || !requirementsElement.isJsonArray()) {
            return DocumentPatch.invalid("requirements is not an array");
        }

        JsonObject criteria = criteriaElement.getAsJsonObject();
        JsonArray requirements = requirementsElement.getAsJsonArray();
        // requirementNames reports shape problems by throwing IllegalArgumentException. Its
        // message is turned into the invalid reason here instead of escaping to the caller.
        Set<String> requirementNames;
        try {
            requirementNames = requirementNames(requirements);
        } catch (IllegalArgumentException invalid) {
            return DocumentPatch.invalid(invalid.getMessage());
        }
        // The set of criteria keys must match the set of requirement names exactly. Any criterion
        // that no requirement names, or any requirement without a criterion, rejects the document.
        if (!criteria.keySet().equals(requirementNames)) {
            return DocumentPatch.invalid(
                    "criteria and requirements name different sets");
        }

        boolean criterionPresent = criteria.has(CRITERION);
        if (criterionPresent) {
            // Gson's JsonElement.equals compares structure, so an existing criterion with any
            // difference in its conditions or trigger counts as a conflict and is not overwritten.
            if (!criteria.get(CRITERION).equals(DAPPLED_FOREST_CRITERION)) {
                return DocumentPatch.invalid(
                        "conflicting minecraft:dappled_forest criterion");
            }
            return new DocumentPatch(true, false, input, "already patched");
        }
        if (requirementNames.contains(CRITERION)) {
            return DocumentPatch.invalid(
                    "requirement exists without its criterion");
        }

        // Other top-level fields such as display or rewards come along through the deep copy. Only
        // criteria and requirements are swapped for rebuilt versions.
        JsonObject output = source.deepCopy();
        output.add("criteria", insertCriterion(criteria));
        output.add("requirements", insertRequirement(requirements));
        return new DocumentPatch(true, true, output, "patched");
    }

    /**
     * Every group must be an array holding exactly one string, and no name may appear twice. For
     * example [["a"],["b"]] gives {a, b}, while [["a","b"]] or [["a"],["a"]] throws.
     * insertRequirement depends on this check having passed, because it reads get(0) as a string
     * without checking.
     */
    private static Set<String> requirementNames(JsonArray requirements) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement groupElement : requirements) {
            if (!groupElement.isJsonArray()
                    || groupElement.getAsJsonArray().size() != 1) {
                throw new IllegalArgumentException(
                        "adventuring_time requirements must be singleton groups");
            }
            JsonElement name = groupElement.getAsJsonArray().get(0);
            if (!name.isJsonPrimitive() || !name.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException(
                        "a requirement name is not a string");
            }
            if (!names.add(name.getAsString())) {
                throw new IllegalArgumentException(
                        "duplicate requirement name " + name);
            }
        }
        // Set.copyOf drops the insertion order. The result is only used for equality and contains
        // checks.
        return Set.copyOf(names);
    }

    /**
     * A JsonObject only appends new keys at the end, so the object is rebuilt to place the
     * criterion in the middle. For example [badlands, cold_ocean, dark_forest] becomes [badlands,
     * cold_ocean, minecraft:dappled_forest, dark_forest]. When cold_ocean is absent, the criterion
     * goes last.
     */
    private static JsonObject insertCriterion(JsonObject criteria) {
        JsonObject output = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
            output.add(entry.getKey(), entry.getValue().deepCopy());
            if (COLD_OCEAN.equals(entry.getKey())) {
                output.add(CRITERION,
                        DAPPLED_FOREST_CRITERION.deepCopy());
            }
        }
        if (!output.has(CRITERION)) {
            output.add(CRITERION, DAPPLED_FOREST_CRITERION.deepCopy());
        }
        return output;
    }

    /**
     * Works like insertCriterion: the singleton group is placed right after the ice_spikes group,
     * or appended when there is none. Duplicates were already rejected, so at most one insertion
     * happens inside the loop.
     */
    private static JsonArray insertRequirement(JsonArray requirements) {
        JsonArray output = new JsonArray();
        boolean inserted = false;
        for (JsonElement groupElement : requirements) {
            output.add(groupElement.deepCopy());
            if (ICE_SPIKES.equals(groupElement.getAsJsonArray().get(0).getAsString())) {
                JsonArray dappled = new JsonArray();
                dappled.add(CRITERION);
                output.add(dappled);
                inserted = true;
            }
        }
        if (!inserted) {
            JsonArray dappled = new JsonArray();
            dappled.add(CRITERION);
            output.add(dappled);
        }
        return output;
    }

    public record Result(Map<class_2960, JsonElement> documents,
            boolean structurallyValid,
            String reason) {
    }

    /**
     * An invalid patch carries a null document, so callers check valid() before reading
     * document().
     */
    private record DocumentPatch(boolean valid,
            boolean changed,
            JsonElement document,
            String reason) {

        private static DocumentPatch invalid(String reason) {
            return new DocumentPatch(false, false, null, reason);
        }
    }
}
