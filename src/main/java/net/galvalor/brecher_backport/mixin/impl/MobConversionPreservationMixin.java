package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation.MobConversionPreservationBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A mob that converts (zombie to drowned, villager to zombie villager, ...) hands its state on to
 * the new mob. The equipment flag also says whether the loot pickup flag goes with it.
 */
@Mixin(class_1308.class)
abstract class MobConversionPreservationMixin implements AppliedMixinMarkers.MobConversionPreservation {
    @Inject(method = "convertTo", at = @At("RETURN"))
    private <T extends class_1308> void brecherBackport$preserve(class_1299<T> type, boolean keepEquipment,
            CallbackInfoReturnable<T> cir) {
        // The early returns hand back null: nothing was converted.
        if (cir.getReturnValue() != null) {
            MobConversionPreservationBehavior.copySingle((class_1308) (Object) this, cir.getReturnValue(), keepEquipment);
        }
    }
}
