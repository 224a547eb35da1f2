package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1451;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cats draw a sound variant at spawn and play its sounds. The value modifiers chain with
 * BabyMobSoundsCatMixin on the same getters and field reads. Its getter callbacks end the method,
 * so this mixin applies first (a lower priority) and they see the variant's sound; a baby sound
 * the variant hook already chose passes through them unchanged.
 */
@Mixin(value = class_1451.class, priority = 900)
abstract class AdultSoundVariantCatMixin implements AppliedMixinMarkers.AdultSoundVariantCat {
    /** At RETURN the superclass and appearance draws are done, so the sound draw comes after them. */
    @Inject(method = "finalizeSpawn(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/DifficultyInstance;Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/world/entity/SpawnGroupData;)Lnet/minecraft/world/entity/SpawnGroupData;",
            at = @At("RETURN"), require = 1)
    private void brecherBackport$selectSoundVariant(class_5425 level, class_1266 difficulty, class_3730 reason,
            class_1315 data, CallbackInfoReturnable<class_1315> callback) {
        AdultSoundVariantHooks.selectOnSpawn((class_1451) (Object) this, level);
    }

    @ModifyReturnValue(method = {"getAmbientSound()Lnet/minecraft/sounds/SoundEvent;",
            "getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;",
            "getDeathSound()Lnet/minecraft/sounds/SoundEvent;"}, at = @At("RETURN"), require = 3)
    private class_3414 brecherBackport$variantSound(class_3414 sound) {
        return AdultSoundVariantHooks.replace((class_1451) (Object) this, sound);
    }

    /** The hiss, eat, beg and purr sounds are read from their fields where they are played. */
    @ModifyExpressionValue(method = {"hiss()V",
            "usePlayerItem(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;Lnet/minecraft/world/item/ItemStack;)V",
            "tick()V", "handleLieDown()V"}, at = {
            @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_HISS:Lnet/minecraft/sounds/SoundEvent;"),
            @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_EAT:Lnet/minecraft/sounds/SoundEvent;"),
            @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_BEG_FOR_FOOD:Lnet/minecraft/sounds/SoundEvent;"),
            @At(value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;CAT_PURR:Lnet/minecraft/sounds/SoundEvent;")},
            require = 4)
    private class_3414 brecherBackport$variantFieldSound(class_3414 sound) {
        return AdultSoundVariantHooks.replace((class_1451) (Object) this, sound);
    }
}
