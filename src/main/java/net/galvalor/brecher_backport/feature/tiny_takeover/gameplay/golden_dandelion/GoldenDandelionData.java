/*
 * Builds the JSON for a trade that gives one golden_dandelion for two emeralds, with 12 uses, a
 * 0.05 reputation discount, 1 xp and a requires_feature gate. It also holds the trade's own id and
 * the common trade tag id.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

import com.google.gson.JsonObject;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

final class GoldenDandelionData {
    static final class_2960 TRADE = Constants.id("wandering_trader/emerald_golden_dandelion");
    static final class_2960 COMMON_TAG = class_2960.method_60656("wandering_trader/common");

    private GoldenDandelionData() {}

    static JsonObject trade() {
        JsonObject trade = new JsonObject();
        trade.add("gives", stack(Constants.id("golden_dandelion").toString(), 1));
        trade.addProperty("max_uses", 12);
        trade.addProperty("reputation_discount", 0.05F);
        trade.addProperty("requires_feature", "golden_dandelion");
        trade.add("wants", stack("minecraft:emerald", 2));
        trade.addProperty("xp", 1);
        return trade;
    }

    /**
     * The count key is written only when it differs from 1, so the gives stack has just an id
     * while wants carries count 2.
     */
    private static JsonObject stack(String id, int count) {
        JsonObject stack = new JsonObject();
        if (count != 1) stack.addProperty("count", count);
        stack.addProperty("id", id);
        return stack;
    }
}
