/*
 * Lets the mushroom placement feature override whether a wall raises its post. The RETURN
 * injection of shouldRaisePost hands vanilla's answer and the block above to
 * MushroomPlacementBehavior.wallPostOverride and returns its result.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2544;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement.MushroomPlacementBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A wall raises its post under a block of the mushroom placement's wall-post tag. */
@Mixin(class_2544.class)
abstract class MushroomPlacementWallMixin implements AppliedMixinMarkers.MushroomPlacementWall {
    /**
     * At RETURN vanilla's answer is already computed, so the override can keep it or change it
     * based on the block above.
     */
    @Inject(method = "shouldRaisePost", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$wallPost(class_2680 state, class_2680 above, class_265 aboveShape,
            CallbackInfoReturnable<Boolean> cir) {
        // Feature state is read through FeatureStateAccess.effective() on each call; the shape
        // above and the wall's own state are not passed on.
        cir.setReturnValue(MushroomPlacementBehavior.wallPostOverride(FeatureStateAccess.effective(), above,
                cir.getReturnValue()));
    }
}
