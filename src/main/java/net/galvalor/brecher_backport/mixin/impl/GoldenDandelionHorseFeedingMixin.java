/*
 * Hands the baby check inside the horse's eating handler to GoldenDandelionHooks.canAgeUp, so the
 * hook, not isBaby alone, decides whether eaten food ages a baby horse.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1496;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Food eaten by a locked baby horse heals or tames but does not age it. */
@Mixin(class_1496.class)
abstract class GoldenDandelionHorseFeedingMixin implements AppliedMixinMarkers.GoldenDandelionHorseFeeding {
    /**
     * No ordinal is given, so every isBaby call in handleEating is redirected; require = 1 makes
     * the mixin fail to apply if none is found.
     */
    @Redirect(method = "handleEating(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/horse/AbstractHorse;isBaby()Z"), require = 1)
    private boolean brecherBackport$canAgeUp(class_1496 animal) {
        // A false answer reads to handleEating as an adult horse, which skips the branch that
        // check guards.
        return GoldenDandelionHooks.canAgeUp(animal);
    }
}
