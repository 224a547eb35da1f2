/*
 * Routes each place call of the mixed-in random-selector feature through
 * FallenTreeSelectorHooks.placeAugmented first, using the same null-means-pass rule as the
 * placed-feature mixin.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3141;
import net.minecraft.class_3150;
import net.minecraft.class_5821;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree.FallenTreeSelectorHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the fallen-tree selector hook take over random-selector placement when it returns a result.
 */
@Mixin(class_3150.class)
public abstract class FallenTreeRandomSelectorMixin {
    @Inject(method = "place", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$placeFallenTreeChoices(
        class_5821<class_3141> context,
        CallbackInfoReturnable<Boolean> callback) {
        Boolean result = FallenTreeSelectorHooks.placeAugmented(context);
        // Any non-null result, including false, cancels the vanilla selection and is returned;
        // null falls through to the original place logic.
        if (result != null) { callback.setReturnValue(result); }
    }
}
