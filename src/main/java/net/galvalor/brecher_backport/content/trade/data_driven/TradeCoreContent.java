/*
 * Holds the registry key for villager-trade tags and the holder that TradeCoreRegistrar fills with
 * the additional-trade-cost component.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

/** Reference-stable trade-core registry content. Runtime data stays in the manager. */
public final class TradeCoreContent {
    private TradeCoreContent() {
    }
    /**
     * villagerTradeTag builds every tag key inside this registry key.
     */
    public static final class_5321<class_2378<class_2960>> VILLAGER_TRADE_REGISTRY =
            class_5321.method_29180(class_2960.method_60656("villager_trade"));

    public static final ModContent.Holder<class_9331<?>> ADDITIONAL_TRADE_COST =
            new ModContent.Holder<>("ADDITIONAL_TRADE_COST");

    public static class_9331<Integer> additionalTradeCost() {
        // Unchecked cast; it relies on the registrar storing a component built for Integer in this
        // holder.
        return (class_9331<Integer>) ADDITIONAL_TRADE_COST.get();
    }

    public static class_6862<class_2960> villagerTradeTag(class_2960 id) {
        return class_6862.method_40092(VILLAGER_TRADE_REGISTRY, id);
    }
}
