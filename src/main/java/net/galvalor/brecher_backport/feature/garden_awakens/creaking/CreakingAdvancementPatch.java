/*
 * Adds a Creaking kill criterion to the kill_a_mob and kill_all_mobs advancement documents in a
 * class_2960-keyed map, placing it just before the creeper entry. patch runs patchDocument on both
 * targets and builds a new map only after both have passed validation, so a failure in either
 * leaves the caller's map untouched. patchDocument checks that criteria names and requirement
 * names match exactly, then either accepts an identical existing criterion or deep-copies the
 * document and adds the criterion and its requirement. The shared criterion template is only ever
 * inserted as a deep copy.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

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

/** Pure, deterministic patcher for the vanilla monster-hunting advancements. */
public final class CreakingAdvancementPatch {
    public static final class_2960 KILL_A_MOB = class_2960.method_60656("adventure/kill_a_mob");
    public static final class_2960 KILL_ALL_MOBS = class_2960.method_60656("adventure/kill_all_mobs");
    public static final String CRITERION = "minecraft:creaking";
    private static final String CREEPER = "minecraft:creeper";
    /**
     * Parsed once. JsonElement.equals compares structure, which is how an earlier patch is
     * recognised, and insertCriterion always adds deepCopy() of this object so no output document
     * shares it.
     */
    private static final JsonObject CREAKING_CRITERION = JsonParser.parseString("""
        {
          "conditions": {
            "entity": [
              {
                "condition": "minecraft:entity_properties",
                "entity": "this",
                "predicate": {"type": "brecher_backport:creaking"}
              }
            ]
          },
          "trigger": "minecraft:player_killed_entity"
        }
        """).getAsJsonObject();

    private CreakingAdvancementPatch() {}

    /**
     * When disabled, the same map instance comes back with structurallyValid false. When enabled,
     * the result is the input map if a document is rejected or nothing needs changing, otherwise a
     * new unmodifiable copy.
     */
    public static Result patch(Map<class_2960, JsonElement> documents, boolean enabled) {
        if (!enabled) {
            return new Result(documents, false, "feature disabled");
        }
        JsonElement hunt = documents.get(KILL_A_MOB);
        JsonElement all = documents.get(KILL_ALL_MOBS);
        if (hunt == null || all == null) {
            return new Result(documents, false,
                "one or both vanilla advancement targets are absent");
        }
        // kill_a_mob is validated as a single OR group and kill_all_mobs as AND-ed singleton
        // groups. The second document is only examined after the first passes, so the reason names
        // the first target that fails.
        DocumentPatch huntPatch = patchDocument(hunt, false);
        if (!huntPatch.valid()) {
            return new Result(documents, false, KILL_A_MOB + ": " + huntPatch.reason());
        }
        DocumentPatch allPatch = patchDocument(all, true);
        if (!allPatch.valid()) {
            return new Result(documents, false, KILL_ALL_MOBS + ": " + allPatch.reason());
        }
        if (!huntPatch.changed() && !allPatch.changed()) {
            return new Result(documents, true, "already patched");
        }
        // LinkedHashMap keeps the caller's order, and put on an existing key does not move it. If
        // only one document changed, the other put stores the original element that patchDocument
        // returned.
        Map<class_2960, JsonElement> patched = new LinkedHashMap<>(documents);
        patched.put(KILL_A_MOB, huntPatch.document());
        patched.put(KILL_ALL_MOBS, allPatch.document());
        return new Result(Collections.unmodifiableMap(patched), true, "patched");
    }

    /**
     * Reports unrecognised shapes as invalid rather than throwing. A valid result carries either
     * the untouched input (already patched) or a patched deep copy.
     */
    private static DocumentPatch patchDocument(JsonElement input, boolean requireAll) {
        if (!input.isJsonObject()) {
            return DocumentPatch.invalid("root is not an object");
        }
        JsonObject source = input.getAsJsonObject();
        JsonElement criteriaElement = source.get("criteria");
        JsonElement requirementsElement = source.get("requirements");
        if (!(criteriaElement instanceof JsonObject)) {
            return DocumentPatch.invalid("criteria is not an object");
        }
        if (!(requirementsElement instanceof JsonArray)) {
            return DocumentPatch.invalid("requirements is not an array");
        }
        JsonObject criteria = criteriaElement.getAsJsonObject();
        JsonArray requirements = requirementsElement.getAsJsonArray();
        String invalid = validateTopology(criteria, requirements, requireAll);
        if (invalid != null) return DocumentPatch.invalid(invalid);
        // An existing minecraft:creaking criterion is accepted only if it equals the template
        // exactly. A differently shaped one is reported as a conflict, not overwritten.
        if (criteria.has(CRITERION)) {
            if (!criteria.get(CRITERION).equals(CREAKING_CRITERION)) {
                return DocumentPatch.invalid("conflicting minecraft:creaking criterion");
            }
            // validateTopology already ran requirementNames on this array, so this call cannot
            // throw here.
            if (!requirementNames(requirements, requireAll).contains(CRITERION)) {
                return DocumentPatch.invalid("criterion exists without its requirement");
            }
            return new DocumentPatch(true, false, input, "already patched");
        }
        // Patching a deep copy leaves the caller's element unmodified. The add calls below then
        // replace the copy's criteria and requirements members.
        JsonObject output = source.deepCopy();
        JsonObject patchedCriteria = insertCriterion(output.getAsJsonObject("criteria"));
        if (patchedCriteria == null) {
            return DocumentPatch.invalid("cave-spider/creeper criterion anchors are absent or reordered");
        }
        JsonArray patchedRequirements = insertRequirement(output.getAsJsonArray("requirements"), requireAll);
        if (patchedRequirements == null) {
            return DocumentPatch.invalid("cave-spider/creeper requirement anchors are absent or reordered");
        }
        output.add("criteria", patchedCriteria);
        output.add("requirements", patchedRequirements);
        return new DocumentPatch(true, true, output, "patched");
    }

    /**
     * Returns null when consistent, otherwise a reason. Set equality ignores order, so criteria
     * {a, b} with requirements [[b],[a]] pass. A criterion with no requirement, or a requirement
     * naming no criterion, fails.
     */
    private static String validateTopology(JsonObject criteria, JsonArray requirements, boolean requireAll) {
        Set<String> requirementNames;
        try {
            requirementNames = requirementNames(requirements, requireAll);
        } catch (IllegalArgumentException invalid) {
            return invalid.getMessage();
        }
        if (!criteria.keySet().equals(requirementNames)) {
            return "criteria and requirements name different sets";
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException on the first shape violation, and validateTopology turns its
     * message into the reason. kill_a_mob must have one group and every kill_all_mobs group must
     * hold one name. A name repeated anywhere is rejected. An empty kill_all_mobs array gives an
     * empty set, which matches only empty criteria.
     */
    private static Set<String> requirementNames(JsonArray requirements, boolean requireAll) {
        if (!requireAll && requirements.size() != 1) {
            throw new IllegalArgumentException("kill_a_mob must have exactly one OR group");
        }
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement groupElement : requirements) {
            if (!groupElement.isJsonArray()) {
                throw new IllegalArgumentException("a requirement group is not an array");
            }
            JsonArray group = groupElement.getAsJsonArray();
            if (requireAll && group.size() != 1) {
                throw new IllegalArgumentException("kill_all_mobs groups must be singletons");
            }
            for (JsonElement name : group) {
                if (!name.isJsonPrimitive() || !name.getAsJsonPrimitive().isString()) {
                    throw new IllegalArgumentException("a requirement name is not a string");
                }
                if (!names.add(name.getAsString())) {
                    throw new IllegalArgumentException("duplicate requirement name " + name);
                }
            }
        }
        return Set.copyOf(names);
    }

    /**
     * Rebuilds the object so the new key lands directly before minecraft:creeper, relying on
     * JsonObject keeping insertion order. For example, cave_spider, creeper becomes cave_spider,
     * creaking, creeper. Without a creeper key, the criterion is appended.
     */
    private static JsonObject insertCriterion(JsonObject criteria) {
        JsonObject output = new JsonObject();
        boolean inserted = false;
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
            if (CREEPER.equals(entry.getKey())) {
                output.add(CRITERION, CREAKING_CRITERION.deepCopy());
                inserted = true;
            }
            output.add(entry.getKey(), entry.getValue().deepCopy());
        }
        if (!inserted) output.add(CRITERION, CREAKING_CRITERION.deepCopy());
        return output;
    }

    /**
     * Applies the same rule to requirements. In the AND case, [[cave_spider],[creeper]] becomes
     * [[cave_spider],[creaking],[creeper]], or [creaking] is appended if no creeper group exists.
     * get(0) and getAsString rely on validation having already guaranteed singleton string groups.
     */
    private static JsonArray insertRequirement(JsonArray requirements, boolean requireAll) {
        if (!requireAll) {
            JsonArray group = requirements.get(0).getAsJsonArray();
            JsonArray patchedGroup = insertName(group);
            if (patchedGroup == null) return null;
            JsonArray output = new JsonArray();
            output.add(patchedGroup);
            return output;
        }
        JsonArray output = new JsonArray();
        boolean inserted = false;
        for (JsonElement groupElement : requirements) {
            JsonArray group = groupElement.getAsJsonArray();
            String name = group.get(0).getAsString();
            if (CREEPER.equals(name)) {
                JsonArray creaking = new JsonArray();
                creaking.add(CRITERION);
                output.add(creaking);
                inserted = true;
            }
            output.add(group.deepCopy());
        }
        if (!inserted) {
            JsonArray creaking = new JsonArray();
            creaking.add(CRITERION);
            output.add(creaking);
        }
        return output;
    }

    /**
     * Uses the same placement within the one OR group, so [cave_spider, creeper] becomes
     * [cave_spider, creaking, creeper].
     */
    private static JsonArray insertName(JsonArray group) {
        JsonArray output = new JsonArray();
        boolean inserted = false;
        for (JsonElement name : group) {
            String value = name.getAsString();
            if (CREEPER.equals(value)) {
                output.add(CRITERION);
                inserted = true;
            }
            output.add(name.deepCopy());
        }
        if (!inserted) output.add(CRITERION);
        return output;
    }

    /**
     * structurallyValid is false both for disabled runs and for rejected input; reason
     * distinguishes them.
     */
    public record Result(Map<class_2960, JsonElement> documents, boolean structurallyValid, String reason) {}
    /**
     * changed is false for already-patched documents, which lets patch skip the copy when neither
     * target needs work. Invalid results carry a null document.
     */
    private record DocumentPatch(boolean valid, boolean changed, JsonElement document, String reason) {
        private static DocumentPatch invalid(String reason) {
            return new DocumentPatch(false, false, null, reason);
        }
    }
}
