/*
 * Makes every class_1755 emptyContents overload return false at its head when
 * "nether_bucket_build_bounds" is in effect, the position fails method_24794,
 * method_8597().comp_644() is true and field_7905 is in tag class_3486.field_15517. In every other
 * case the method runs untouched. Unlike some sibling mixins, the feature state comes from
 * FeatureStateAccess.effective() rather than CommonInit.features().
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1755;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3486;
import net.minecraft.class_3611;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1755.class)
abstract class NetherBucketBoundsMixin {
    /**
     * This class_3611 is tested against tag class_3486.field_15517.
     */
    @Shadow
    @Final
    private class_3611 field_7905;

    /**
     * The pattern "emptyContents*" matches each overload; the argsOnly locals take the method's
     * class_1937 and class_2338 parameters, and require = 1 makes loading fail if nothing is
     * injected.
     */
    @Inject(
            method = "emptyContents*",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$checkEvaporationBounds(
            CallbackInfoReturnable<Boolean> callback,
            @Local(argsOnly = true) class_1937 level,
            @Local(argsOnly = true) class_2338 position) {
        // Water that would evaporate still fails outside the world bounds
        if (FeatureStateAccess.effective().isEnabled("nether_bucket_build_bounds")
                && !level.method_24794(position)
                && level.method_8597().comp_644()
                && this.field_7905.method_15791(class_3486.field_15517)) {
            // Setting a return value from HEAD cancels the rest of the method, so vanilla never
            // runs for this case.
            callback.setReturnValue(false);
        }
    }
}
