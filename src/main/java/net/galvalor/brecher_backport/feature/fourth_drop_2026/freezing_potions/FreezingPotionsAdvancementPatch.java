package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

/**
 * Adds Freezing to the effects that How Did We Get Here? and A Furious Cocktail require. Both
 * documents hold one effects_changed criterion named all_effects whose effects object lists the
 * required effects by id.
 */
public final class FreezingPotionsAdvancementPatch {
    /** A Furious Cocktail, then How Did We Get Here?. */
    public static final Collection<class_2960> TARGETS = List.of(
        class_2960.method_60656("nether/all_potions"),
        class_2960.method_60656("nether/all_effects"));
    private static final String CRITERION = "all_effects";
    private static final String TRIGGER = "minecraft:effects_changed";
    private static final String EFFECT = FreezingPotions.FREEZING_ID.toString();

    private FreezingPotionsAdvancementPatch() {}

    public record Result(Map<class_2960, JsonElement> documents, boolean structurallyValid, String reason) {}

    /**
     * All or nothing: when either document is missing or has an unexpected shape, the caller's
     * map comes back untouched with the reason. Disabled also returns the untouched map, so
     * turning the feature off and reloading drops Freezing from the requirement again.
     */
    public static Result patch(Map<class_2960, JsonElement> documents, boolean enabled) {
        if (!enabled) {
            return new Result(documents, true, "disabled");
        }
        Map<class_2960, JsonElement> output = new LinkedHashMap<>(documents);
        boolean changed = false;
        for (class_2960 id : TARGETS) {
            JsonElement patched;
            try {
                patched = patchDocument(documents.get(id));
            } catch (IllegalArgumentException invalid) {
                return new Result(documents, false, id + ": " + invalid.getMessage());
            }
            if (patched != documents.get(id)) {
                output.put(id, patched);
                changed = true;
            }
        }
        // Patching twice is a no-op that hands back the same map.
        return changed
            ? new Result(Collections.unmodifiableMap(output), true, "patched")
            : new Result(documents, true, "already patched");
    }

    /** Returns the input itself when Freezing is already listed, otherwise an edited deep copy. */
    private static JsonElement patchDocument(JsonElement input) {
        if (input == null || !input.isJsonObject()) {
            throw new IllegalArgumentException("missing or non-object advancement");
        }
        JsonObject criteria = object(input.getAsJsonObject(), "criteria");
        JsonObject criterion = object(criteria, CRITERION);
        if (!criterion.has("trigger") || !criterion.get("trigger").isJsonPrimitive()
                || !TRIGGER.equals(criterion.get("trigger").getAsString())) {
            throw new IllegalArgumentException("all_effects is not an effects_changed criterion");
        }
        JsonObject effects = object(object(criterion, "conditions"), "effects");
        if (effects.has(EFFECT)) {
            return input;
        }
        JsonObject result = input.getAsJsonObject().deepCopy();
        // An empty predicate requires the effect at any amplifier and duration, like the vanilla
        // entries beside it.
        result.getAsJsonObject("criteria").getAsJsonObject(CRITERION).getAsJsonObject("conditions")
            .getAsJsonObject("effects").add(EFFECT, new JsonObject());
        return result;
    }

    private static JsonObject object(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) {
            throw new IllegalArgumentException("missing object " + key);
        }
        return parent.getAsJsonObject(key);
    }
}
