/*
 * Replaces the far depth returned by getDepthFar with the value of
 * HorizonClouds.projectionFarDistance. That method takes the enabled flag, the original distance
 * and the selected cloud range in chunks.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.misc.clouds;

import net.minecraft.class_310;
import net.minecraft.class_757;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonClouds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
abstract class HorizonCloudProjectionMixin {
    /**
     * Runs at RETURN so getReturnValueF holds the original result. The override is applied even
     * when horizon clouds are disabled, and projectionFarDistance handles that case.
     */
    @Inject(method = "getDepthFar()F", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$includeCloudRange(CallbackInfoReturnable<Float> callback) {
        class_310 minecraft = class_310.method_1551();
        callback.setReturnValue(HorizonClouds.projectionFarDistance(
                HorizonClouds.enabled(),
                callback.getReturnValueF(),
                HorizonClouds.selectedRangeChunks(minecraft.field_1690)));
    }
}
