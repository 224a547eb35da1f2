// Stand-in for Minecraft 1.21.1's TradeOffers (net.minecraft.village.TradeOffers, intermediary class_3853).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.tuple.Pair;

/**
 * The villager and wandering trader trade tables, by profession and level. The stand-in starts them
 * empty (the vanilla tables are data the stand-in does not carry); loaders and mods add to them.
 */
public class class_3853 {
    public static final Map<class_3852, Int2ObjectMap<class_3853.class_1652[]>> field_17067 = new HashMap<>();  // PROFESSION_TO_LEVELED_TRADE
    public static final Map<class_3852, Int2ObjectMap<class_3853.class_1652[]>> field_45128 = new HashMap<>();  // REBALANCED_PROFESSION_TO_LEVELED_TRADE
    public static final Int2ObjectMap<class_3853.class_1652[]> field_17724 = new Int2ObjectOpenHashMap<>();  // WANDERING_TRADER_TRADES
    public static final List<Pair<class_3853.class_1652[], Integer>> field_45129 = new ArrayList<>();  // REBALANCED_WANDERING_TRADER_TRADES

    /** Makes a trade offer for a merchant, or null for none. */
    @FunctionalInterface
    public interface class_1652 {
        class_1914 method_7246(class_1297 entity, class_5819 random);  // create
    }
}
