/*
 * Replaces the result of the isUnderWaterConverting call inside class_968's isShaking. The
 * original value, the powder snow conversion and frostbite flags, and the handler's per-zombie
 * shaking state all go to PowderSnowShake.isShaking, and its answer becomes the call's value.
 */
package net.galvalor.brecher_backport.mixin.client.feature.fourth_drop_2026.powder_snow_conversions;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1642;
import net.minecraft.class_968;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowShake;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowShakeClientHandler;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_968.class)
abstract class PowderSnowZombieRendererMixin implements AppliedMixinMarkers.PowderSnowZombieRenderer {
    @ModifyExpressionValue(method = "isShaking(Lnet/minecraft/world/entity/monster/Zombie;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/Zombie;isUnderWaterConverting()Z"),
            require = 1)
    private boolean brecherBackport$powderSnowShake(boolean underWaterConverting, class_1642 zombie) {
        // A single state object answers both flag lookups.
        FeatureState state = ClientFeatureState.current();
        return PowderSnowShake.isShaking(underWaterConverting,
                state.isEnabled("powder_snow_undead_conversions"), state.isEnabled("frostbite"),
                PowderSnowShakeClientHandler.shaking(zombie));
    }
}
