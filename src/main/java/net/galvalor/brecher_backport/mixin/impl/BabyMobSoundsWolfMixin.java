/*
 * Changes four wolf sounds, each through its own BabyMobSoundsHooks method: the ambient, hurt and
 * death getters at their return, and the step sound where playStepSound reads its field. Unlike
 * the pig and chicken mixins, no variant hook is called here, and the four modifiers share no
 * helper or state.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1493;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Baby wolf sounds. The hooks take the adult result whether or not the wolf's sound variant was
 * applied to it first, so these modifiers chain with the variant's in either order.
 */
@Mixin(class_1493.class)
abstract class BabyMobSoundsWolfMixin implements AppliedMixinMarkers.BabyMobSoundsWolf {
    /**
     * require = 1 on each injector makes loading fail if its target is not found.
     */
    @ModifyReturnValue(method = "getAmbientSound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"), require = 1)
    private class_3414 brecherBackport$babyWolfAmbient(class_3414 sound) {
        // Whatever getAmbientSound produced, including any change another modifier made, is handed
        // in as the adult sound.
        return BabyMobSoundsHooks.wolfAmbient((class_1493) (Object) this, sound);
    }

    /**
     * Every return in getHurtSound passes through this, so each hurt sound path gets the baby
     * check.
     */
    @ModifyReturnValue(method = "getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;",
            at = @At("RETURN"), require = 1)
    private class_3414 brecherBackport$babyWolfHurt(class_3414 sound) {
        // The hurt sound has its own hook, so the baby rule can differ per sound kind.
        return BabyMobSoundsHooks.wolfHurt((class_1493) (Object) this, sound);
    }

    @ModifyReturnValue(method = "getDeathSound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"), require = 1)
    private class_3414 brecherBackport$babyWolfDeath(class_3414 sound) {
        // Death sound is handled separately from hurt, through its own hook.
        return BabyMobSoundsHooks.wolfDeath((class_1493) (Object) this, sound);
    }

    /**
     * The step sound is read from a static field rather than a getter, so it is swapped at that
     * read, before vanilla plays it.
     */
    @ModifyExpressionValue(method = "playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;WOLF_STEP:Lnet/minecraft/sounds/SoundEvent;"),
            require = 1)
    private class_3414 brecherBackport$babyWolfStep(class_3414 sound) {
        return BabyMobSoundsHooks.wolfStep((class_1493) (Object) this, sound);
    }
}
