package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A shield blocks the zero-damage hits that IceTweaksPlayerMixin lets through (snowballs and other
 * tagged knockback items), where vanilla only blocks a positive amount.
 */
@Mixin(class_1309.class)
abstract class IceTweaksShieldMixin implements AppliedMixinMarkers.IceTweaksShield {
    /**
     * The 0.0F of the {@code amount > 0.0F} shield guard is hurt's second float zero (the first
     * starts the blocked amount). Lowered below zero, the guard lets an allowed zero hit through.
     */
    @ModifyExpressionValue(method = "hurt", at = @At(value = "CONSTANT", args = "floatValue=0.0F", ordinal = 1))
    private float brecherBackport$zeroDamageShieldGuard(float zero, @Local(argsOnly = true) class_1282 source,
            @Local(argsOnly = true) float amount) {
        return amount == 0.0F && IceTweaksBehavior.allowsZeroDamage(CommonInit.features(), source) ? -1.0F : zero;
    }
}
