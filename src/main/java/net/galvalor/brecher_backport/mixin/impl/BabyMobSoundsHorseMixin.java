/*
 * Adjusts the sounds a horse entity produces. Each sound getter's return value is caught at RETURN
 * and passed through BabyMobSoundsHooks.horse along with the entity, and the gallop method's
 * breathe-sound field read is sent through the same hook. The hook therefore decides every
 * replacement from the entity and the vanilla sound, so changes to which sound a horse plays
 * belong there. require = 1 on every injector makes mixin application fail at load if its target
 * is not found.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1282;
import net.minecraft.class_1498;
import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1498.class)
abstract class BabyMobSoundsHorseMixin implements AppliedMixinMarkers.BabyMobSoundsHorse {

    /**
     * Injecting at RETURN lets the vanilla getter choose its sound first, and the hook receives
     * that result and may hand it back unchanged.
     */
    @Inject(method = "getAmbientSound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$babyHorseAmbient(CallbackInfoReturnable<class_3414> cir) {
        cir.setReturnValue(BabyMobSoundsHooks.horse((class_1498) (Object) this, cir.getReturnValue()));
    }

    @Inject(method = "getDeathSound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$babyHorseDeath(CallbackInfoReturnable<class_3414> cir) {
        cir.setReturnValue(BabyMobSoundsHooks.horse((class_1498) (Object) this, cir.getReturnValue()));
    }

    @Inject(method = "getEatingSound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$babyHorseEat(CallbackInfoReturnable<class_3414> cir) {
        cir.setReturnValue(BabyMobSoundsHooks.horse((class_1498) (Object) this, cir.getReturnValue()));
    }

    /**
     * The damage source parameter is declared only to match the target signature; just the
     * returned sound is passed to the hook.
     */
    @Inject(method = "getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$babyHorseHurt(class_1282 source, CallbackInfoReturnable<class_3414> cir) {
        cir.setReturnValue(BabyMobSoundsHooks.horse((class_1498) (Object) this, cir.getReturnValue()));
    }

    @Inject(method = "getAngrySound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$babyHorseAngry(CallbackInfoReturnable<class_3414> cir) {
        cir.setReturnValue(BabyMobSoundsHooks.horse((class_1498) (Object) this, cir.getReturnValue()));
    }

    /**
     * Only the read of HORSE_BREATHE inside playGallopSound is replaced, and the hook is given
     * class_3417.field_14556 as the sound to adjust. The sound type argument is required by the
     * redirect signature but is not used.
     */
    @Redirect(method = "playGallopSound(Lnet/minecraft/world/level/block/SoundType;)V", at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;HORSE_BREATHE:Lnet/minecraft/sounds/SoundEvent;"), require = 1)
    private class_3414 brecherBackport$babyHorseBreathe(class_2498 unusedSoundType) {
        return BabyMobSoundsHooks.horse((class_1498) (Object) this, class_3417.field_14556);
    }

}
