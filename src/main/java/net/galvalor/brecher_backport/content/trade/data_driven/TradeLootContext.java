/*
 * Declares the class_176 parameter set for villager trade modifiers: two class_181 parameters plus
 * one parameter defined here.
 */
package net.galvalor.brecher_backport.content.trade.data_driven;

import net.minecraft.class_169;
import net.minecraft.class_176;
import net.minecraft.class_181;
import net.minecraft.class_3902;
import net.galvalor.brecher_backport.Constants;

public final class TradeLootContext {
    private TradeLootContext() {}

    /**
     * Keyed by Constants.id and added to VILLAGER_TRADE below.
     */
    public static final class_169<class_3902> ADDITIONAL_COST_COMPONENT_ALLOWED =
            new class_169<>(Constants.id("additional_cost_component_allowed"));

    public static final class_176 VILLAGER_TRADE = class_176.method_35554()
            .method_781(class_181.field_24424)
            .method_781(class_181.field_1226)
            .method_781(ADDITIONAL_COST_COMPONENT_ALLOWED)
            .method_782();
}
