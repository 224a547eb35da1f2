/*
 * Replaces the offer update of class_1646 with offers from a data-driven set when three things
 * hold: the cartographer_rebalance feature is enabled, the profession is class_3852.field_17054,
 * and the entity is in a class_3218. The set id is built from method_16925 of the villager data; a
 * value of 2 gives Constants.id("spring_to_life/cartographer/level_2"). If the current
 * DataDrivenTradeManager snapshot lacks that set, the original update runs. Otherwise the snapshot
 * adds offers using a baseline from VanillaTradeTableBaseline, and the original is cancelled.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.List;

import net.minecraft.class_1646;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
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

@Mixin(class_1646.class)
abstract class CartographerTradeMixin implements AppliedMixinMarkers.CartographerTrade {
    @Inject(method = "updateTrades", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$springCartographer(CallbackInfo ci) {
        class_1646 self = (class_1646) (Object) this;
        // Any failed condition returns early and leaves the original update to run; the pattern
        // variable provides the server level used below.
        if (!CommonInit.features().isEnabled("cartographer_rebalance")
            || self.method_7231().method_16924() != class_3852.field_17054
            || !(self.method_37908() instanceof class_3218 level)
        ) {
            return;
        }
        class_2960 setId = Constants.id(
            "spring_to_life/cartographer/level_" + self.method_7231().method_16925()
        );
        DataDrivenTradeManager.Snapshot current = DataDrivenTradeManager.current();
        // A missing set is not an error here: the method just falls back to the original offers.
        if (!current.containsSet(setId)) {
            return;
        }
        List<class_3853.class_1652> baseline = VanillaTradeTableBaseline.cartographerAdditions(
            level.method_45162().method_45403(class_7701.field_45142),
            self.method_7231().method_16925()
        );
        // The offers go into the collection from method_8264, with the baseline list passed along
        // for the snapshot to use.
        current.addOffers(setId, level, self, self.method_8264(), baseline);
        // Cancellation happens only after addOffers, so every early return above leaves the
        // original path intact.
        ci.cancel();
    }
}
