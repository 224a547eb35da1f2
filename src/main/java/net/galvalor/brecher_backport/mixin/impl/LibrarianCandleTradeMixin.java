/*
 * Lets LibrarianCandleTradeHook act before updateTrades on class_1646 runs, and can skip the rest
 * of that method.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1646;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.recipes_economy.LibrarianCandleTradeHook;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
abstract class LibrarianCandleTradeMixin implements AppliedMixinMarkers.LibrarianCandleTrade {
    @Inject(method = "updateTrades", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$tinyMasterLibrarian(CallbackInfo callback) {
        // If the hook returns true, the remainder of updateTrades is cancelled. If it returns
        // false, the method continues unchanged.
        if (LibrarianCandleTradeHook.tryReplaceMasterOffers((class_1646) (Object) this)) {
            callback.cancel();
        }
    }
}
