/*
 * Hands the baby check in the llama's own eating handler to GoldenDandelionHooks.canAgeUp, since
 * the llama's handleEating does not pass through the horse's redirected one.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1501;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Food eaten by a locked baby llama heals or tames but does not age it. */
@Mixin(class_1501.class)
abstract class GoldenDandelionLlamaFeedingMixin implements AppliedMixinMarkers.GoldenDandelionLlamaFeeding {
    /**
     * Without an ordinal every Llama.isBaby call in handleEating is redirected, and require = 1
     * fails the mixin if none is found.
     */
    @Redirect(method = "handleEating(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/horse/Llama;isBaby()Z"), require = 1)
    private boolean brecherBackport$canAgeUp(class_1501 animal) {
        // A false answer makes the llama count as grown for that check, so the aging branch is
        // skipped.
        return GoldenDandelionHooks.canAgeUp(animal);
    }
}
