package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1296;
import net.minecraft.class_1315;
import net.minecraft.class_1266;
import net.minecraft.class_1493;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives wolves their sound variant: drawn on spawn and breeding, saved with the wolf, and heard
 * through the sound getters. Priority 900 applies it before BabyMobSoundsWolf, whose hooks map the
 * variant's sounds back to the base events, so the variant runs first at each return.
 */
@Mixin(value = class_1493.class, priority = 900)
abstract class WolfSoundVariantMixin implements WolfSoundVariantCarrier {
    /** The sound is only played by the server, so a plain field is enough; no synced data. */
    @Unique
    private WolfSoundVariant brecherBackport$wolfSoundVariant = WolfSoundVariant.CLASSIC;

    /** Null until a save is loaded; save then starts a fresh payload. */
    @Unique
    private VersionedTag.Payload brecherBackport$wolfSoundVariantPayload;

    @Override
    public WolfSoundVariant brecherBackport$getWolfSoundVariant() {
        return brecherBackport$wolfSoundVariant;
    }

    @Override
    public void brecherBackport$setWolfSoundVariant(WolfSoundVariant variant) {
        brecherBackport$wolfSoundVariant = variant;
    }

    @Override
    public VersionedTag.Payload brecherBackport$getWolfSoundVariantPayload() {
        return brecherBackport$wolfSoundVariantPayload;
    }

    @Override
    public void brecherBackport$setWolfSoundVariantPayload(VersionedTag.Payload payload) {
        brecherBackport$wolfSoundVariantPayload = payload;
    }

    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$saveWolfSoundVariant(class_2487 tag, CallbackInfo callback) {
        WolfSoundVariantHooks.save(this, tag);
    }

    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$loadWolfSoundVariant(class_2487 tag, CallbackInfo callback) {
        WolfSoundVariantHooks.load(this, tag);
    }

    @Inject(method = "finalizeSpawn(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/DifficultyInstance;"
            + "Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/world/entity/SpawnGroupData;)"
            + "Lnet/minecraft/world/entity/SpawnGroupData;", at = @At("RETURN"))
    private void brecherBackport$selectWolfSoundVariant(class_5425 level, class_1266 difficulty, class_3730 reason,
            class_1315 data, CallbackInfoReturnable<class_1315> callback) {
        WolfSoundVariantHooks.selectOnSpawn((class_1493) (Object) this, level);
    }

    /** A null child (no entity made) gets nothing. */
    @Inject(method = "getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)"
            + "Lnet/minecraft/world/entity/animal/Wolf;", at = @At("RETURN"))
    private void brecherBackport$inheritWolfSoundVariant(class_3218 level, class_1296 partner,
            CallbackInfoReturnable<class_1493> callback) {
        if (callback.getReturnValue() != null) {
            WolfSoundVariantHooks.selectOnBreeding((class_1493) (Object) this, partner, callback.getReturnValue());
        }
    }

    /**
     * The hook draws its own whine-or-pant roll as vanilla does, so it only replaces vanilla's
     * result while the feature is on; off, vanilla's single draw stands.
     */
    @ModifyReturnValue(method = "getAmbientSound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"))
    private class_3414 brecherBackport$wolfVariantAmbient(class_3414 vanilla) {
        return WolfSoundVariantHooks.enabled() ? WolfSoundVariantHooks.ambient((class_1493) (Object) this, this) : vanilla;
    }

    @ModifyReturnValue(method = "getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;",
            at = @At("RETURN"))
    private class_3414 brecherBackport$wolfVariantHurt(class_3414 vanilla) {
        return WolfSoundVariantHooks.hurt(this, vanilla);
    }

    @ModifyReturnValue(method = "getDeathSound()Lnet/minecraft/sounds/SoundEvent;", at = @At("RETURN"))
    private class_3414 brecherBackport$wolfVariantDeath(class_3414 vanilla) {
        return WolfSoundVariantHooks.death(this);
    }
}
