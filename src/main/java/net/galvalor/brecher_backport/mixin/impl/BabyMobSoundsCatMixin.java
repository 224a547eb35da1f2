/*
 * Routes cat sounds through BabyMobSoundsHooks.cat, which gets the cat and the sound vanilla would
 * use and returns the one to play. Ambient, hurt and death sounds are filtered at every return of
 * their getters, so every branch of those methods passes through the hook. Hiss, eat, beg and purr
 * are played from inside other methods, so those field reads are redirected instead, each handing
 * the hook the class_3417 constant used in place of the read. Every injection has require = 1, so
 * a changed target fails mixin application rather than silently keeping the vanilla sound.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1451;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1451.class)
abstract class BabyMobSoundsCatMixin implements AppliedMixinMarkers.BabyMobSoundsCat {

    /**
     * cancellable = true is what allows setReturnValue to replace the getter's result.
     */
    @Inject(
            method = "getAmbientSound()Lnet/minecraft/sounds/SoundEvent;",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$babyCatAmbient(CallbackInfoReturnable<class_3414> callback) {
        callback.setReturnValue(BabyMobSoundsHooks.cat((class_1451) (Object) this, callback.getReturnValue()));
    }

    @Inject(
            method = "getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$babyCatHurt(class_1282 source, CallbackInfoReturnable<class_3414> callback) {
        callback.setReturnValue(BabyMobSoundsHooks.cat((class_1451) (Object) this, callback.getReturnValue()));
    }

    @Inject(
            method = "getDeathSound()Lnet/minecraft/sounds/SoundEvent;",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$babyCatDeath(CallbackInfoReturnable<class_3414> callback) {
        callback.setReturnValue(BabyMobSoundsHooks.cat((class_1451) (Object) this, callback.getReturnValue()));
    }

    /**
     * A static field read has no receiver, so this redirect handler takes no arguments.
     */
    @Redirect(
            method = "hiss()V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_HISS:Lnet/minecraft/sounds/SoundEvent;"),
            require = 1
    )
    private class_3414 brecherBackport$babyCatHiss() {
        return BabyMobSoundsHooks.cat((class_1451) (Object) this, class_3417.field_14938);
    }

    @Redirect(
            method = "usePlayerItem(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_EAT:Lnet/minecraft/sounds/SoundEvent;"),
            require = 1
    )
    private class_3414 brecherBackport$babyCatEat(class_1657 player, class_1268 hand, class_1799 stack) {
        return BabyMobSoundsHooks.cat((class_1451) (Object) this, class_3417.field_16439);
    }

    /**
     * Targets only the CAT_BEG_FOR_FOOD read inside tick, so other reads of that field elsewhere
     * are unaffected.
     */
    @Redirect(
            method = "tick()V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_BEG_FOR_FOOD:Lnet/minecraft/sounds/SoundEvent;"),
            require = 1
    )
    private class_3414 brecherBackport$babyCatBeg() {
        return BabyMobSoundsHooks.cat((class_1451) (Object) this, class_3417.field_16438);
    }

    @Redirect(
            method = "handleLieDown()V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_PURR:Lnet/minecraft/sounds/SoundEvent;"),
            require = 1
    )
    private class_3414 brecherBackport$babyCatPurr() {
        return BabyMobSoundsHooks.cat((class_1451) (Object) this, class_3417.field_14741);
    }
}
