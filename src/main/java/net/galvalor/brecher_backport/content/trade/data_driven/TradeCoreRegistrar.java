/*
 * Registers the trade core with no features and no gate contracts, and declares one capability,
 * data_driven_trading, with one component.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import java.util.List;

import net.minecraft.class_7924;
import net.minecraft.class_9135;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;

/** Declares the trade-core capability and its content. */
public final class TradeCoreRegistrar implements ContentRegistrar {
    public static final String CAPABILITY_ID = "data_driven_trading";
    public static final String ADDITIONAL_TRADE_COST = "additional_trade_cost";

    @Override public String registrarId() { return "trade_core"; }

    @Override public List<BackportFeature> features() {
        return List.of();
    }

    @Override public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override public List<String> capabilities() { return List.of(CAPABILITY_ID); }

    /**
     * The component is added under class_7924.field_49659 with the name additional_trade_cost. It
     * is built lazily by the supplier with class_9135.field_48550 and stored into
     * TradeCoreContent.ADDITIONAL_TRADE_COST, which additionalTradeCost() later casts to Integer.
     */
    @Override public void declareContent(ContentSink sink) {
        sink.addCapability(class_7924.field_49659, ADDITIONAL_TRADE_COST,
                CAPABILITY_ID,
                () -> class_9331.<Integer>method_57873()
                        .method_57882(class_9135.field_48550).method_57880(),
                TradeCoreContent.ADDITIONAL_TRADE_COST);
    }
}
