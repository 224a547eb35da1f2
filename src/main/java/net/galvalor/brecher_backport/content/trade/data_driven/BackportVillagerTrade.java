/*
 * Decodes one villager-trade JSON object into an immutable definition and later turns it into a
 * single offer for a loot context. decode reads the required keys "wants" and "gives" and a set of
 * optional keys. Each codec failure becomes an IllegalArgumentException prefixed with the source
 * path. getOffer checks its gates in a fixed order: required feature, villager type, then merchant
 * predicate. It then runs the item modifiers on the "gives" value, folds any additional cost from
 * the result into the primary price, and returns null whenever a gate, modifier or cost check
 * fails.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1887;
import net.minecraft.class_1914;
import net.minecraft.class_2960;
import net.minecraft.class_3851;
import net.minecraft.class_44;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9306;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;

/**
 * One conditional villager offer. Immutable after decode.
 */
public final class BackportVillagerTrade {
    /**
     * Primary price; getOffer resolves it with the additional cost and makes no offer unless its
     * count comes out at least 1.
     */
    private final BackportTradeCost wants;
    /**
     * Second price; when present it is resolved with an additional cost of 0 and must also reach a
     * count of at least 1.
     */
    private final Optional<BackportTradeCost> additionalWants;
    private final class_1799 gives;
    /**
     * Number providers resolved against the loot context on every getOffer call, so each offer may
     * roll different values.
     */
    private final class_5658 maxUses;
    private final class_5658 reputationDiscount;
    private final class_5658 xp;
    /**
     * Present only when the JSON has merchant_predicate; the offer is then made only if the
     * predicate passes for the context.
     */
    private final Optional<class_5341> merchantPredicate;
    private final List<TradeItemModifier> givenItemModifiers;
    /**
     * When present and the result carries an enchantment in this set, the additional cost is
     * doubled.
     */
    private final Optional<class_6885<class_1887>> doubleTradePriceEnchantments;
    /**
     * Checked against CommonInit.features() on every getOffer call rather than at decode time.
     */
    private final Optional<String> requiredFeature;
    /**
     * Empty means no type restriction; otherwise the context entity must be a class_3851 whose
     * type id is in this set.
     */
    private final Set<class_2960> villagerTypes;

    private BackportVillagerTrade(BackportTradeCost wants,
                                  Optional<BackportTradeCost> additionalWants,
                                  class_1799 gives,
                                  class_5658 maxUses,
                                  class_5658 reputationDiscount,
                                  class_5658 xp,
                                  Optional<class_5341> merchantPredicate,
                                  List<TradeItemModifier> givenItemModifiers,
                                  Optional<class_6885<class_1887>> doubleTradePriceEnchantments,
                                  Optional<String> requiredFeature,
                                  Set<class_2960> villagerTypes) {
        this.wants = wants;
        this.additionalWants = additionalWants;
        this.gives = gives;
        this.maxUses = maxUses;
        this.reputationDiscount = reputationDiscount;
        this.xp = xp;
        this.merchantPredicate = merchantPredicate;
        // List.copyOf and Set.copyOf keep the trade immutable and reject null elements; the
        // insertion order of villagerTypes is not kept, but it is only used for contains.
        this.givenItemModifiers = List.copyOf(givenItemModifiers);
        this.doubleTradePriceEnchantments = doubleTradePriceEnchantments;
        this.requiredFeature = requiredFeature;
        this.villagerTypes = Set.copyOf(villagerTypes);
    }

    /**
     * Throws on the first malformed key rather than returning a partial trade; source is only used
     * to prefix error messages.
     */
    public static BackportVillagerTrade decode(JsonElement element, class_6903<JsonElement> ops,
                                               String source) {
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException(source + " must be a JSON object");
        }
        var json = element.getAsJsonObject();

        BackportTradeCost wants = parseRequired(BackportTradeCost.CODEC, ops, json, "wants", source);
        Optional<BackportTradeCost> additionalWants =
                parseOptional(BackportTradeCost.CODEC, ops, json, "additional_wants", source);
        class_1799 gives = parseRequired(class_1799.field_24671, ops, json, "gives", source);
        // Absent keys fall back to constant providers: 4 max uses, 0 reputation discount and 1 xp.
        class_5658 maxUses = parseOptional(class_5659.field_45888, ops, json, "max_uses", source)
                .orElse(class_44.method_32448(4.0F));
        class_5658 reputation = parseOptional(
                class_5659.field_45888, ops, json, "reputation_discount", source)
                .orElse(class_44.method_32448(0.0F));
        class_5658 xp = parseOptional(class_5659.field_45888, ops, json, "xp", source)
                .orElse(class_44.method_32448(1.0F));

        Optional<class_5341> merchantPredicate = Optional.empty();
        if (json.has("merchant_predicate")) {
            // The predicate JSON is normalized before parsing, so the codec only ever sees the
            // condition key.
            JsonElement predicate = normalizePredicate(json.get("merchant_predicate"));
            merchantPredicate = Optional.of(class_5341.field_51809.parse(ops, predicate)
                    .getOrThrow(message ->
                            new IllegalArgumentException(source + ".merchant_predicate: " + message)));
        }

        // When both spellings are present, given_item_modifier wins; when neither is present, null
        // is passed on to decodeList.
        JsonElement modifiersElement = null;
        if (json.has("given_item_modifier")) {
            modifiersElement = json.get("given_item_modifier");
        } else if (json.has("given_item_modifiers")) {
            modifiersElement = json.get("given_item_modifiers");
        }
        List<TradeItemModifier> modifiers =
                TradeItemModifier.decodeList(modifiersElement, ops, source + ".given_item_modifier");

        Optional<class_6885<class_1887>> doublePrice = parseOptional(
                class_6895.method_40340(class_7924.field_41265),
                ops,
                json,
                "double_trade_price_enchantments",
                source);

        Optional<String> requiredFeature = json.has("requires_feature")
                ? Optional.of(json.get("requires_feature").getAsString())
                : Optional.empty();

        // Accepts either a single id string or an array of ids; the set drops duplicates, so
        // ["a","a","b"] yields two entries.
        Set<class_2960> villagerTypes = new LinkedHashSet<>();
        if (json.has("villager_types")) {
            JsonElement types = json.get("villager_types");
            if (types.isJsonArray()) {
                types.getAsJsonArray().forEach(value ->
                        villagerTypes.add(class_2960.method_60654(value.getAsString())));
            } else {
                villagerTypes.add(class_2960.method_60654(types.getAsString()));
            }
        }

        return new BackportVillagerTrade(
                wants,
                additionalWants,
                gives,
                maxUses,
                reputation,
                xp,
                merchantPredicate,
                modifiers,
                doublePrice,
                requiredFeature,
                villagerTypes);
    }

    /**
     * Returns null rather than throwing when the trade does not apply, so callers must skip null
     * results.
     */
    public class_1914 getOffer(class_47 context) {
        if (requiredFeature.isPresent()
                && !CommonInit.features().isEnabled(requiredFeature.get())) {
            return null;
        }
        if (!villagerTypes.isEmpty()) {
            class_1297 entity = context.method_296(class_181.field_1226);
            // A missing entity fails the instanceof test, so a type-restricted trade never applies
            // without a matching entity.
            if (!(entity instanceof class_3851 villager)
                    || !villagerTypes.contains(class_7923.field_41194.method_10221(
                            villager.method_7231().method_16919()))) {
                return null;
            }
        }
        if (merchantPredicate.isPresent() && !merchantPredicate.get().test(context)) {
            return null;
        }
        // Modifiers run in declaration order, each receiving the previous output; a result for
        // which method_7960 is true at any step cancels the offer.
        class_1799 result = gives.method_7972();
        for (TradeItemModifier modifier : givenItemModifiers) {
            result = modifier.apply(result, context);
            if (result.method_7960()) {
                return null;
            }
        }

        // The value from AdditionalTradeCost.remove goes only to the primary cost; for example, 3
        // becomes 6 when a listed enchantment is found on the result.
        int additionalCost = AdditionalTradeCost.remove(result);
        if (doubleTradePriceEnchantments.isPresent()) {
            class_9304 enchantments = result.method_57824(class_9334.field_49643);
            if (enchantments != null && enchantments.method_57534().stream()
                    .anyMatch(doubleTradePriceEnchantments.get()::method_40241)) {
                additionalCost *= 2;
            }
        }

        // A cost count below 1 cancels the whole offer instead of producing a free trade.
        class_9306 primaryCost = wants.toItemCost(context, additionalCost);
        if (primaryCost.comp_2425() < 1) {
            return null;
        }
        Optional<class_9306> secondaryCost = additionalWants.map(cost -> cost.toItemCost(context, 0));
        if (secondaryCost.isPresent() && secondaryCost.get().comp_2425() < 1) {
            return null;
        }

        // Rolled values are clamped: a max-uses roll of 0 still gives 1, and a negative xp or
        // reputation discount becomes 0.
        return new class_1914(
                primaryCost,
                secondaryCost,
                result,
                Math.max(maxUses.method_366(context), 1),
                Math.max(xp.method_366(context), 0),
                Math.max(reputationDiscount.method_32454(context), 0.0F));
    }

    /**
     * Non-objects pass through unchanged. Objects are edited as a deep copy so the loaded JSON is
     * not mutated, and an existing condition key takes precedence over type.
     */
    private static JsonElement normalizePredicate(JsonElement element) {
        if (!element.isJsonObject()) {
            return element;
        }
        var normalized = element.getAsJsonObject().deepCopy();
        // Accept `type` as an alias for the `condition` key.
        if (normalized.has("type") && !normalized.has("condition")) {
            normalized.add("condition", normalized.remove("type"));
        }
        return normalized;
    }

    /**
     * A missing key and a codec error both throw IllegalArgumentException naming the source and
     * the key.
     */
    private static <T> T parseRequired(Codec<T> codec, class_6903<JsonElement> ops,
                                       JsonObject json, String key,
                                       String source) {
        if (!json.has(key)) {
            throw new IllegalArgumentException(source + " requires '" + key + "'");
        }
        return codec.parse(ops, json.get(key))
                .getOrThrow(message ->
                        new IllegalArgumentException(source + "." + key + ": " + message));
    }

    /**
     * An absent key yields empty, but a present key that fails to parse still throws, so a
     * malformed optional field is never silently ignored.
     */
    private static <T> Optional<T> parseOptional(Codec<T> codec, class_6903<JsonElement> ops,
                                                 JsonObject json, String key,
                                                 String source) {
        if (!json.has(key)) {
            return Optional.empty();
        }
        return Optional.of(codec.parse(ops, json.get(key))
                .getOrThrow(message ->
                        new IllegalArgumentException(source + "." + key + ": " + message)));
    }
}
