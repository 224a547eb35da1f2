/*
 * Gives FallenTreeDirectPlacementHooks.placeAugmented the first chance at each placeWithContext
 * call of the mixed-in placed-feature class. A non-null Boolean from the hook becomes the method's
 * return value and the original body is skipped, while null lets vanilla placement run unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2338;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree.FallenTreeDirectPlacementHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets the fallen-tree direct placement hook take over placed-feature placement when it returns a result. */
@Mixin(class_6796.class)
public abstract class FallenTreePlacedFeatureMixin {
    @Inject(method = "placeWithContext", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$placeDirectFallenChoice(class_5444 context,
        class_5819 random, class_2338 origin,
        CallbackInfoReturnable<Boolean> callback) {
        Boolean result = FallenTreeDirectPlacementHooks.placeAugmented(
            (class_6796) (Object) this, context, random, origin);
        // Both true and false are returned as-is, so a hook result of false still suppresses
        // vanilla placement; only null passes through.
        if (result != null) { callback.setReturnValue(result); }
    }
}
