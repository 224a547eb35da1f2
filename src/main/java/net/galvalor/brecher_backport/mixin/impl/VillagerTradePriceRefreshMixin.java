/*
 * Replaces the villager's special price update with
 * TerminalVillagerTradeSemantics.refreshSpecialPrices. The same refresh also runs after restock,
 * demand catch-up, trade updates, gossip and reputation events. Those later refreshes target the
 * player from method_8257 and do nothing when it is null.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_4151;
import net.galvalor.brecher_backport.content.trade.data_driven.TerminalVillagerTradeSemantics;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
abstract class VillagerTradePriceRefreshMixin implements AppliedMixinMarkers.VillagerTradePriceRefresh {

    @Inject(method = "updateSpecialPrices", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$terminalSpecialPrices(class_1657 player, CallbackInfo callback) {
        TerminalVillagerTradeSemantics.refreshSpecialPrices((class_1646) (Object) this, player);
        // The vanilla body never runs; the player passed in is used directly, with no null check
        // here.
        callback.cancel();
    }

    /**
     * The resendOffersToTradingPlayer call in restock and catchUpDemand no longer happens at these
     * sites. A refresh for the trading player runs in its place, or nothing when there is none.
     */
    @Redirect(
            method = {"restock", "catchUpDemand"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/npc/Villager;resendOffersToTradingPlayer()V")
    )
    private void brecherBackport$refreshAfterDemandChange(class_1646 villager) {
        class_1657 player = villager.method_8257();
        if (player != null) {
            TerminalVillagerTradeSemantics.refreshSpecialPrices(villager, player);
        }
    }

    @Inject(
            method = "updateTrades",
            at = @At("TAIL")
    )
    private void brecherBackport$refreshAfterTradeExpansion(CallbackInfo callback) {
        this.brecherBackport$refreshTradingPlayer();
    }

    @Inject(
            method = "gossip",
            at = @At("TAIL")
    )
    private void brecherBackport$refreshAfterGossip(class_3218 level, class_1646 target, long timestamp, CallbackInfo callback) {
        this.brecherBackport$refreshTradingPlayer();
    }

    @Inject(
            method = "onReputationEventFrom",
            at = @At("TAIL")
    )
    private void brecherBackport$refreshAfterReputationEvent(class_4151 type, class_1297 source, CallbackInfo callback) {
        class_1646 villager = (class_1646) (Object) this;
        class_1657 player = villager.method_8257();
        // Only an event whose source has the same method_5667 value as the current trading player
        // triggers a refresh; events from other entities leave prices alone.
        if (player != null && player.method_5667().equals(source.method_5667())) {
            TerminalVillagerTradeSemantics.refreshSpecialPrices(villager, player);
        }
    }

    /**
     * Shared by the updateTrades and gossip hooks, which run at TAIL so the refresh sees what the
     * vanilla body just changed.
     */
    private void brecherBackport$refreshTradingPlayer() {
        class_1646 villager = (class_1646) (Object) this;
        class_1657 player = villager.method_8257();
        if (player != null) {
            TerminalVillagerTradeSemantics.refreshSpecialPrices(villager, player);
        }
    }
}
