/*
 * Hooks two LivingEntity methods for salmon carriers only: getAgeScale gains a size factor, and a
 * change to the carrier's variant data accessor triggers a dimension refresh.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1309;
import net.minecraft.class_2940;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Scales a salmon's size by its effective variant: LivingEntity scales the type's dimensions by
 * getAgeScale, and the synced size changing refreshes them on both sides.
 */
@Mixin(class_1309.class)
abstract class SalmonVariantSizeMixin {
    /**
     * Example: a vanilla age scale of 1.0 and an effective variant scale of 1.5 give 1.5; an
     * entity that is not a carrier keeps the vanilla value.
     */
    @ModifyReturnValue(method = "getAgeScale()F", at = @At("RETURN"))
    private float brecherBackport$salmonSizeScale(float vanilla) {
        return this instanceof SalmonVariantCarrier carrier
                ? vanilla * SalmonVariantHooks.effective(carrier).scale() : vanilla;
    }

    @Inject(method = "onSyncedDataUpdated(Lnet/minecraft/network/syncher/EntityDataAccessor;)V", at = @At("TAIL"))
    private void brecherBackport$refreshSalmonSize(class_2940<?> key, CallbackInfo callback) {
        // Only the salmon's own variant accessor triggers the refresh; any other synced data
        // change skips method_18382.
        if (this instanceof SalmonVariantCarrier carrier && carrier.brecherBackport$isSalmonVariantAccessor(key)) {
            ((class_1309) (Object) this).method_18382();
        }
    }
}
