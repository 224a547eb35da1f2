/*
 * Chicken ambient, hurt and death sounds are changed as the getters return, and the step sound is
 * changed where playStepSound reads its field. All four routes pass through the one helper, so
 * each sound gets the same two steps in the same order: the adult variant first, then the baby
 * hook.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1428;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantHooks;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Baby chicken sounds. The chicken's adult sound variant is resolved here too, first, since no other
 * mixin reaches its sound getters; a baby sound it already chose is left as it is by the baby hook.
 */
@Mixin(class_1428.class)
abstract class BabyMobSoundsChickenMixin implements AppliedMixinMarkers.BabyMobSoundsChicken {
    /**
     * The three getters share this injector; require = 3 makes loading fail unless all three are
     * matched.
     */
    @ModifyReturnValue(method = {"getAmbientSound()Lnet/minecraft/sounds/SoundEvent;",
            "getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;",
            "getDeathSound()Lnet/minecraft/sounds/SoundEvent;"}, at = @At("RETURN"), require = 3)
    private class_3414 brecherBackport$babySound(class_3414 sound) {
        // Going through the shared helper keeps getter sounds and step sounds under the same
        // variant-then-baby order.
        return brecherBackport$resolve(sound);
    }

    /**
     * The step sound is a static field read inside playStepSound, not a getter, so it is swapped
     * where the field is read, before vanilla plays it.
     */
    @ModifyExpressionValue(method = "playStepSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CHICKEN_STEP:Lnet/minecraft/sounds/SoundEvent;"),
            require = 1)
    private class_3414 brecherBackport$babyStep(class_3414 sound) {
        return brecherBackport$resolve(sound);
    }

    @Unique
    private class_3414 brecherBackport$resolve(class_3414 sound) {
        class_1428 self = (class_1428) (Object) this;
        // The inner call runs first, so the baby hook receives the variant's result rather than
        // vanilla's sound; swapping the calls would change which hook has the last word.
        return BabyMobSoundsHooks.chicken(self, AdultSoundVariantHooks.replace(self, sound));
    }
}
