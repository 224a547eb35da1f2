/*
 * Replaces the wandering trader's updateTrades with data-driven offers when the
 * "wandering_trader_rebalance" feature is enabled, the level is a class_3218 and all three sets in
 * SETS are loaded. Each set gets its matching list of vanilla additions, then every additional
 * pool goes through the inherited method_19170. If any condition fails, vanilla trade generation
 * runs.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3853;
import net.minecraft.class_3988;
import net.minecraft.class_3989;
import net.minecraft.class_7701;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.trade.VanillaTradeTableBaseline;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3989.class)
abstract class WanderingTraderRebalanceMixin extends class_3988 implements AppliedMixinMarkers.WanderingTraderRebalance {
    /**
     * Order matters: indices 0, 1 and 2 pair with the buying, uncommon and common candidate lists
     * built below.
     */
    private static final List<class_2960> SETS = List.of(
            Constants.id("spring_to_life/wandering_trader/buying"),
            Constants.id("spring_to_life/wandering_trader/uncommon"),
            Constants.id("spring_to_life/wandering_trader/common")
    );

    /**
     * Needed only so the class compiles as a subclass of class_3988, which is what gives access to
     * method_19170.
     */
    protected WanderingTraderRebalanceMixin(class_1299<? extends class_3988> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "updateTrades", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$springWanderingTrader(CallbackInfo callback) {
        class_3989 trader = (class_3989) (Object) this;
        if (!CommonInit.features().isEnabled("wandering_trader_rebalance")
                || !(trader.method_37908() instanceof class_3218 level)) {
            return;
        }

        // Vanilla trades are kept unless every data-driven set is loaded.
        DataDrivenTradeManager.Snapshot snapshot = DataDrivenTradeManager.current();
        if (SETS.stream().anyMatch(id -> !snapshot.containsSet(id))) {
            return;
        }

        // The additions depend on the result of checking class_7701.field_45142 against the
        // level's method_45162 value.
        VanillaTradeTableBaseline.WanderingAdditions additions = VanillaTradeTableBaseline.wanderingAdditions(level
                .method_45162()
                .method_45403(class_7701.field_45142));
        List<List<class_3853.class_1652>> candidates = List.of(
                additions.buying(),
                additions.uncommon(),
                additions.common()
        );
        for (int index = 0; index < SETS.size(); index++) {
            snapshot.addOffers(
                    SETS.get(index),
                    level,
                    trader,
                    trader.method_8264(),
                    candidates.get(index)
            );
        }
        // Each pool's listings and count go to method_19170 with the same offer list the three
        // sets wrote to.
        for (VanillaTradeTableBaseline.AdditionalPool pool : additions.additionalPools()) {
            method_19170(
                    trader.method_8264(),
                    pool.listings().toArray(class_3853.class_1652[]::new),
                    pool.count()
            );
        }
        // Reached only when every set was present, so vanilla never adds its own trades on top.
        callback.cancel();
    }
}
