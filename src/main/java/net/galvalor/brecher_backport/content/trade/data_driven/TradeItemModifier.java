/*
 * Decodes JSON trade-item modifiers into parsed class_117 functions and applies them to a trade's
 * item, optionally writing an additional trade cost onto the result. decodeList turns a single
 * element or an array into decoded entries. decode deep-copies and rewrites each JSON tree, then
 * picks a CostMode and parses the tree with class_131.field_50023. apply then acts by mode: a
 * map_id filter either keeps the input or returns class_1799.field_8037. enchant_with_levels is
 * re-parsed with a rolled fixed level, and that level becomes the cost. enchant_randomly derives
 * its cost from the highest enchantment level that rose.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_117;
import net.minecraft.class_131;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5455;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_6880;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public final class TradeItemModifier {
    /**
     * Chosen once in decode; apply uses it to decide whether an additional cost is written, and
     * how it is computed.
     */
    private enum CostMode {
        NONE,
        ENCHANT_WITH_LEVELS,
        ENCHANT_RANDOMLY,
        DISCARD_UNLESS_MAP_ID
    }

    /**
     * Null only in DISCARD_UNLESS_MAP_ID mode, where apply returns before reading it.
     */
    private final class_117 function;
    private final CostMode costMode;
    /**
     * Non-null only in ENCHANT_WITH_LEVELS mode, where apply rolls it once per call.
     */
    private final class_5658 enchantmentLevels;
    /**
     * Holds the normalized JSON without include_additional_cost_component; apply deep-copies it
     * before overriding levels, so this object is never changed after construction.
     */
    private final JsonObject normalized;

    private TradeItemModifier(
            final class_117 function,
            final CostMode costMode,
            final class_5658 enchantmentLevels,
            final JsonObject normalized) {
        this.function = function;
        this.costMode = costMode;
        this.enchantmentLevels = enchantmentLevels;
        this.normalized = normalized;
    }

    public static List<TradeItemModifier> decodeList(
            final JsonElement value,
            final class_6903<JsonElement> ops,
            final String location) {
        // Missing or JSON null input gives an empty list, and a non-array value is treated as a
        // one-element array.
        if (value == null || value.isJsonNull()) return List.of();
        JsonArray array;
        if (value.isJsonArray()) array = value.getAsJsonArray();
        else {
            array = new JsonArray();
            array.add(value);
        }
        final List<TradeItemModifier> result = new ArrayList<>(array.size());
        for (int index = 0; index < array.size(); index++) {
            // Each entry's location gains its index, e.g. "x[2]", so errors name the failing
            // entry.
            result.add(decode(array.get(index), ops, location + "[" + index + "]"));
        }
        // The returned list is unmodifiable.
        return List.copyOf(result);
    }

    private static TradeItemModifier decode(
            final JsonElement value,
            final class_6903<JsonElement> ops,
            final String location) {
        if (!value.isJsonObject()) throw new IllegalArgumentException(location + " must be a JSON object");
        // Normalization works on a deep copy, so the caller's JSON keeps its original ids.
        final JsonObject normalized = normalizeFunctionTree(value.getAsJsonObject());
        final String id = requiredString(normalized, "function", location);
        // A filter on minecraft:map_id whose on_fail discards is never parsed; apply handles it
        // directly.
        if (id.equals("minecraft:filtered") && isTerminalDiscardWithoutMapId(normalized)) {
            return new TradeItemModifier(null, CostMode.DISCARD_UNLESS_MAP_ID, null, normalized);
        }
        // A missing flag means no additional cost.
        final boolean includeCost = normalized.has("include_additional_cost_component")
                && normalized.get("include_additional_cost_component").getAsBoolean();
        // The flag is stripped before parsing, so class_131.field_50023 never sees it.
        normalized.remove("include_additional_cost_component");
        CostMode costMode = CostMode.NONE;
        class_5658 levels = null;
        if (includeCost) {
            if (id.equals("minecraft:enchant_with_levels")) {
                costMode = CostMode.ENCHANT_WITH_LEVELS;
                final JsonElement levelRaw = normalized.get("levels");
                if (levelRaw == null) {
                    throw new IllegalArgumentException(location
                            + " requests additional cost but has no levels");
                }
                // Parsing levels here validates it and keeps a provider for apply to roll. The
                // JSON value stays in normalized and is overwritten on each call.
                levels = class_5659.field_45888.parse(ops, levelRaw).getOrThrow(error -> new IllegalArgumentException(
                        location + ".levels: " + error));
            } else if (id.equals("minecraft:enchant_randomly")) {
                costMode = CostMode.ENCHANT_RANDOMLY;
            } else {
                // With the flag set, any other function id is rejected.
                throw new IllegalArgumentException(location + " may use include_additional_cost_component only with "
                        + "minecraft:enchant_with_levels or minecraft:enchant_randomly");
            }
        }
        // Parsed in every non-discard mode; for ENCHANT_WITH_LEVELS, apply replaces it with a
        // re-parse at a fixed level.
        final class_117 function = class_131.field_50023.parse(ops, normalized)
                .getOrThrow(error -> new IllegalArgumentException(location + ": " + error));
        return new TradeItemModifier(function, costMode, levels, normalized);
    }

    public class_1799 apply(final class_1799 source, final class_47 context) {
        if (costMode == CostMode.DISCARD_UNLESS_MAP_ID) {
            return source.method_57826(class_9334.field_49646) ? source : class_1799.field_8037;
        }
        // Snapshot taken before the function runs, compared afterwards in ENCHANT_RANDOMLY mode.
        final class_9304 before = class_1890.method_57532(source);
        int fixedCost = 0;
        class_117 toApply = function;
        if (costMode == CostMode.ENCHANT_WITH_LEVELS) {
            // Rolling once and writing the roll into a fresh JSON copy makes the applied level
            // equal the charged cost; e.g. a roll of 12 parses with "levels": 12 and then sets
            // cost 12.
            fixedCost = enchantmentLevels.method_366(context);
            final JsonObject deterministic = normalized.deepCopy();
            deterministic.addProperty("levels", fixedCost);
            // The re-parse uses ops built from the registries reached through the context.
            final class_5455 registries = context.method_299().method_30349();
            toApply = class_131.field_50023.parse(registries.method_57093(JsonOps.INSTANCE), deterministic)
                    .getOrThrow(error -> new IllegalStateException(
                            "Could not materialize fixed-level trade modifier: " + error));
        }
        final class_1799 result = toApply.apply(source, context);
        // An empty result, or NONE mode, gets no cost.
        if (result.method_7960() || costMode == CostMode.NONE) return result;
        if (costMode == CostMode.ENCHANT_WITH_LEVELS) {
            // A rolled level of zero or less adds no cost.
            if (fixedCost > 0) AdditionalTradeCost.set(result, fixedCost);
            return result;
        }
        final int appliedLevel = addedEnchantmentLevel(before, class_1890.method_57532(result));
        if (appliedLevel > 0) {
            // The cost is 2 plus 3 per level plus method_43048 of (5 + 10 per level); e.g. level 3
            // gives 11 plus method_43048(35).
            AdditionalTradeCost.set(result, 2 + context.method_294().method_43048(5 + appliedLevel * 10)
                    + 3 * appliedLevel);
        }
        return result;
    }

    /**
     * Returns the highest level among entries of after whose level exceeds method_57536 of before,
     * or 0 if none rose; e.g. before {A:1} and after {A:3, B:1} gives 3.
     */
    private static int addedEnchantmentLevel(
            final class_9304 before,
            final class_9304 after) {
        int added = 0;
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : after.method_57539()) {
            if (entry.getIntValue() > before.method_57536(entry.getKey())) {
                added = Math.max(added, entry.getIntValue());
            }
        }
        return added;
    }

    private static boolean isTerminalDiscardWithoutMapId(final JsonObject modifier) {
        final JsonElement predicate = modifier.get("item_filter");
        final JsonElement action = modifier.get("on_fail");
        // Both item_filter and on_fail must be JSON objects, or this is no discard filter.
        if (!(predicate instanceof JsonObject predicateObject) || !(action instanceof JsonObject actionObject)) {
            return false;
        }
        final JsonElement predicates = predicateObject.get("predicates");
        // The function key is preferred over type. An on_fail object with neither as a string
        // throws, so decode fails instead of returning false.
        final String actionId = actionObject.has("function") ? requiredString(actionObject, "function", "filtered.on_fail")
                : requiredString(actionObject, "type", "filtered.on_fail");
        // Both discard ids are accepted because normalization has already renamed
        // minecraft:discard to the brecher_backport id.
        return predicates instanceof JsonObject predicateSet && predicateSet.has("minecraft:map_id")
                && ("minecraft:discard".equals(actionId) || "brecher_backport:discard".equals(actionId));
    }

    private static JsonObject normalizeFunctionTree(final JsonObject source) {
        final JsonObject copy = source.deepCopy();
        normalizeRecursively(copy);
        return copy;
    }

    /**
     * Visits depth-first, rewriting each object before its children.
     */
    private static void normalizeRecursively(final JsonElement value) {
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(TradeItemModifier::normalizeRecursively);
            return;
        }
        if (!value.isJsonObject()) return;
        final JsonObject object = value.getAsJsonObject();
        // Remapping runs first, so the registry checks below see the renamed ids.
        remapLaterVanillaFunction(object, "type");
        remapLaterVanillaFunction(object, "function");
        // A string type found in class_7923.field_41134 moves to function, and one found in
        // field_41135 moves to condition; any other type stays put.
        if (object.has("type") && object.get("type").isJsonPrimitive()
                && object.get("type").getAsJsonPrimitive().isString()) {
            final class_2960 id = class_2960.method_12829(object.get("type").getAsString());
            if (id != null && class_7923.field_41134.method_10250(id)) {
                if (object.has("function")) {
                    throw new IllegalArgumentException("Loot modifier cannot declare both type and function");
                }
                object.add("function", object.remove("type"));
            } else if (id != null && class_7923.field_41135.method_10250(id)) {
                if (object.has("condition")) {
                    throw new IllegalArgumentException("Loot condition cannot declare both type and condition");
                }
                object.add("condition", object.remove("type"));
            }
        }
        // A leading # is stripped from a primitive destination, e.g. "#a:b" becomes "a:b".
        if (object.has("destination") && object.get("destination").isJsonPrimitive()) {
            final String destination = object.get("destination").getAsString();
            if (destination.startsWith("#")) object.addProperty("destination", destination.substring(1));
        }
        // Only the children's contents change during this loop, never this object's own key set.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) normalizeRecursively(entry.getValue());
    }

    /**
     * Absent or non-string values are left alone, and unlisted ids pass through unchanged.
     */
    private static void remapLaterVanillaFunction(final JsonObject object, final String key) {
        if (!object.has(key) || !object.get(key).isJsonPrimitive()
                || !object.get(key).getAsJsonPrimitive().isString()) return;
        final String value = object.get(key).getAsString();
        switch (value) {
            case "minecraft:discard" -> object.addProperty(key, "brecher_backport:discard");
            case "minecraft:set_random_dyes" -> object.addProperty(key, "brecher_backport:set_random_dyes");
            case "minecraft:set_random_potion" -> object.addProperty(key, "brecher_backport:set_random_potion");
            default -> {
            }
        }
    }

    /**
     * Throws with the location when the key is absent or not a string; otherwise returns its
     * string value.
     */
    private static String requiredString(
            final JsonObject object,
            final String key,
            final String location) {
        if (!object.has(key) || !object.get(key).isJsonPrimitive()
                || !object.get(key).getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException(location + " requires string '" + key + "'");
        }
        return object.get(key).getAsString();
    }
}
