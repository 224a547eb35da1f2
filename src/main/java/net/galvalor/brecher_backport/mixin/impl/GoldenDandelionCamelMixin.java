/*
 * Redirects the isBaby check inside the camel's handleEating to GoldenDandelionHooks.canAgeUp, so
 * the hook, not the camel's age alone, decides that test.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_7689;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Food eaten by a locked baby camel heals or tames but does not age it. */
@Mixin(class_7689.class)
abstract class GoldenDandelionCamelMixin implements AppliedMixinMarkers.GoldenDandelionCamel {
    /**
     * With no ordinal, every isBaby call in handleEating is redirected; require = 1 makes loading
     * fail if none is found.
     */
    @Redirect(method = "handleEating(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/camel/Camel;isBaby()Z"), require = 1)
    private boolean brecherBackport$canAgeUp(class_7689 animal) {
        // The hook's answer replaces isBaby, so true lets the eaten food take the aging path.
        return GoldenDandelionHooks.canAgeUp(animal);
    }
}
