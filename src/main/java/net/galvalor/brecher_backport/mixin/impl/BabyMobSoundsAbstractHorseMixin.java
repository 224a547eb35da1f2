/*
 * Swaps the sound a baby-capable mob plays when it steps or lands: the step and land sound fields
 * that playStepSound and causeFallDamage read are passed through BabyMobSoundsHooks.horse before
 * vanilla plays them.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1496;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Every baby horse-like mob steps and lands with the baby horse sounds. */
@Mixin(class_1496.class)
abstract class BabyMobSoundsAbstractHorseMixin implements AppliedMixinMarkers.BabyMobSoundsAbstractHorse {
    /**
     * The two method selectors and two field targets form one injector; require = 2 makes loading
     * fail unless at least two of these field reads are found, so a renamed field cannot go
     * silently unmodified.
     */
    @ModifyExpressionValue(method = {"playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
            "causeFallDamage(FFLnet/minecraft/world/damagesource/DamageSource;)Z"}, at = {
            @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;HORSE_STEP:Lnet/minecraft/sounds/SoundEvent;"),
            @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;HORSE_LAND:Lnet/minecraft/sounds/SoundEvent;")},
            require = 2)
    private class_3414 brecherBackport$babyHorseSound(class_3414 sound) {
        // The cast through Object is how a mixin reaches its target type, since the mixin class
        // itself does not extend it.
        return BabyMobSoundsHooks.horse((class_1496) (Object) this, sound);
    }
}
