/*
 * Post-processes the value that getRarity returns on class_1799:
 * ItemRarityRebalanceBehavior.adjustedRarity receives the stack and the computed rarity, and its
 * answer replaces the return value.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.item_rarity_rebalance.ItemRarityRebalanceBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
abstract class ItemStackRarityMixin implements AppliedMixinMarkers.ItemStackRarity {
    @Inject(method = "getRarity()Lnet/minecraft/world/item/Rarity;", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$terminalDefaultRarity(CallbackInfoReturnable<class_1814> callback) {
        class_1799 stack = (class_1799) (Object) this;
        class_1814 vanillaResult = callback.getReturnValue();
        class_1814 adjusted = ItemRarityRebalanceBehavior.adjustedRarity(stack, vanillaResult);
        // This is a reference comparison, so the return value is overwritten only when the
        // behavior hands back a different object. An unchanged answer leaves the callback alone.
        if (adjusted != vanillaResult) {
            callback.setReturnValue(adjusted);
        }
    }
}
