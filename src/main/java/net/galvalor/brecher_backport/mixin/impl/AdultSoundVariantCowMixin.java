/*
 * Routes every cow sound that vanilla picks, whether from its sound getters or from the step
 * sound's field read, through AdultSoundVariantHooks.replace. The hook receives the vanilla sound
 * and returns the one to play.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1430;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Cows play their sound variant's ambient, hurt, death and step sounds. */
@Mixin(class_1430.class)
abstract class AdultSoundVariantCowMixin implements AppliedMixinMarkers.AdultSoundVariantCow {
    /**
     * A single handler serves all three getters. With require = 3, loading fails unless each
     * getter is matched.
     */
    @ModifyReturnValue(method = {"getAmbientSound()Lnet/minecraft/sounds/SoundEvent;",
            "getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;",
            "getDeathSound()Lnet/minecraft/sounds/SoundEvent;"}, at = @At("RETURN"), require = 3)
    private class_3414 brecherBackport$variantSound(class_3414 sound) {
        return AdultSoundVariantHooks.replace((class_1430) (Object) this, sound);
    }

    /**
     * playStepSound reads the step sound straight from the SoundEvents field rather than through a
     * getter, so the field read itself is modified.
     */
    @ModifyExpressionValue(method = "playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;COW_STEP:Lnet/minecraft/sounds/SoundEvent;"),
            require = 1)
    private class_3414 brecherBackport$variantStep(class_3414 sound) {
        return AdultSoundVariantHooks.replace((class_1430) (Object) this, sound);
    }
}
