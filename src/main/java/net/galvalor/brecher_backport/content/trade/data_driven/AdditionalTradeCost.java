/*
 * Stores an integer under the additional trade cost key of a stack and reads it back, where remove
 * yields 0 if that read returns null.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import net.minecraft.class_1799;

public final class AdditionalTradeCost {
    private AdditionalTradeCost() {
    }

    public static void set(class_1799 stack, int amount) {
        stack.method_57379(TradeCoreContent.additionalTradeCost(), amount);
    }

    public static int remove(class_1799 stack) {
        var amount = stack.method_57381(TradeCoreContent.additionalTradeCost());
        return amount == null ? 0 : amount;
    }
}
