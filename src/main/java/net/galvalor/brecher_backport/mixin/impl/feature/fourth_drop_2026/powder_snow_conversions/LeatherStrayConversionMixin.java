/*
 * Prevents the powder-snow conversion from starting for a target wearing armour that
 * PowderSnowConversions counts as immune, by altering the isInPowderSnow read in tick when
 * leather_blocks_stray_conversion is enabled.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.powder_snow_conversions;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1613;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversions;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1613.class)
abstract class LeatherStrayConversionMixin implements AppliedMixinMarkers.LeatherStrayConversion {
    @ModifyExpressionValue(
            method = "tick",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/monster/Skeleton;isInPowderSnow:Z"),
            require = 1,
            allow = 1)
    private boolean brecherBackport$leatherBlocksStrayConversion(boolean snow) {
        // Only the single isInPowderSnow read in tick is changed (allow = 1). Traced: not in snow
        // gives false; in snow with the feature off gives true; in snow with the feature on gives
        // true only when wearingImmuneArmor is false.
        return snow
                && (!CommonInit.features().isEnabled("leather_blocks_stray_conversion")
                        || !PowderSnowConversions.wearingImmuneArmor((class_1613) (Object) this));
    }
}
