/*
 * Adds a frostbite kill criterion to the kill_a_mob and kill_all_mobs advancement JSON documents,
 * after checking that each has the expected shape. patch copies the map and rewrites both entries
 * through patchDocument. Any shape error makes it return the untouched input flagged invalid, with
 * the exception message as the reason. A document that already holds an identical criterion is
 * returned unchanged, so patching twice adds nothing. When no entry changes, the original map
 * instance is returned.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite;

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

public final class FrostbiteAdvancementPatch {
    public static final String CRITERION = "minecraft:frostbite";
    public static final class_2960 HUNT = class_2960.method_60656("adventure/kill_a_mob");
    public static final class_2960 ALL = class_2960.method_60656("adventure/kill_all_mobs");
    /**
     * Parsed once and inserted only as deep copies, so patched documents never share this object.
     * Equality against it is structural.
     */
    private static final JsonObject KILL = JsonParser.parseString("""
            {"trigger":"minecraft:player_killed_entity","conditions":{"entity":[
            {"condition":"minecraft:entity_properties","entity":"this","predicate":{"type":"brecher_backport:frostbite"}}]}}
            """).getAsJsonObject();

    private FrostbiteAdvancementPatch() {
    }

    /**
     * reason is "disabled", "patched", or the message of the shape error that stopped patching.
     */
    public record Result(Map<class_2960, JsonElement> documents, boolean structurallyValid, String reason) {
    }

    public static Result patch(final Map<class_2960, JsonElement> input, final boolean enabled) {
        if (!enabled) {
            return new Result(input, true, "disabled");
        }
        Map<class_2960, JsonElement> output = new LinkedHashMap<>(input);
        try {
            output.put(HUNT, patchDocument(input.get(HUNT), false));
            output.put(ALL, patchDocument(input.get(ALL), true));
        } catch (IllegalArgumentException invalid) {
            return new Result(input, false, invalid.getMessage());
        }
        // Map equality compares contents, so an already-patched input comes back as the same
        // instance. Otherwise the caller receives an unmodifiable view.
        return new Result(output.equals(input) ? input : Collections.unmodifiableMap(output), true, "patched");
    }

    /**
     * kill_a_mob needs exactly one OR group, and kill_all_mobs needs one name per group. Example:
     * [["a"],["b"]] becomes [["a"],["b"],["minecraft:frostbite"]], while [["a","b"]] becomes
     * [["a","b","minecraft:frostbite"]].
     */
    private static JsonElement patchDocument(final JsonElement input, final boolean all) {
        if (input == null || !input.isJsonObject()) {
            throw new IllegalArgumentException("missing/non-object hunting document");
        }
        JsonObject doc = input.getAsJsonObject();
        if (!doc.has("criteria") || !doc.get("criteria").isJsonObject()
                || !doc.has("requirements") || !doc.get("requirements").isJsonArray()) {
            throw new IllegalArgumentException("missing criteria/requirements");
        }
        JsonObject criteria = doc.getAsJsonObject("criteria");
        JsonArray requirements = doc.getAsJsonArray("requirements");
        if (!all && requirements.size() != 1) {
            throw new IllegalArgumentException("kill_a_mob must have one OR group");
        }
        // Names are gathered across all groups, and any name repeated anywhere is rejected. The
        // comparison with criteria keys is set equality, so order does not matter.
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement group : requirements) {
            if (!group.isJsonArray() || group.getAsJsonArray().isEmpty() || all && group.getAsJsonArray().size() != 1) {
                throw new IllegalArgumentException("unexpected hunting topology");
            }
            for (JsonElement name : group.getAsJsonArray()) {
                if (!name.isJsonPrimitive() || !name.getAsJsonPrimitive().isString()
                        || !names.add(name.getAsString())) {
                    throw new IllegalArgumentException("invalid/duplicate requirement");
                }
            }
        }
        if (!criteria.keySet().equals(names)) {
            throw new IllegalArgumentException("criteria/requirement sets differ");
        }
        if (criteria.has(CRITERION)) {
            if (!criteria.get(CRITERION).equals(KILL)) {
                throw new IllegalArgumentException("conflicting Frostbite criterion");
            }
            return input;
        }
        // The document is deep-copied so that the input map's JSON is never mutated.
        JsonObject result = doc.deepCopy();
        result.getAsJsonObject("criteria").add(CRITERION, KILL.deepCopy());
        JsonArray groups = result.getAsJsonArray("requirements");
        if (all) {
            JsonArray single = new JsonArray();
            single.add(CRITERION);
            groups.add(single);
        } else {
            groups.get(0).getAsJsonArray().add(CRITERION);
        }
        return result;
    }
}
