/*
 * Hooks Mob's synced data definition, aiStep, setBaby, finalizeSpawn, save and load. Each hook
 * except finalizeSpawn first checks that the mob implements AquaticBabyDataInitializer or
 * AquaticBabyCarrier, then hands it to that interface or to AquaticBabyHooks. The entry defined
 * here must exist before the other hooks read or set the aquatic age.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyDataInitializer;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs the aquatic baby state of squid, glow squid and dolphins (AquaticBabyDolphinMixin,
 * AquaticBabySquidMixin) through Mob: each of these methods reaches Mob's, through super where
 * the mob overrides it.
 */
@Mixin(class_1308.class)
abstract class AquaticBabyMobMixin {
    /** Mob is the nearest class of all three that defines synced data. */
    @Inject(method = "defineSynchedData(Lnet/minecraft/network/syncher/SynchedEntityData$Builder;)V", at = @At("TAIL"))
    private void brecherBackport$defineAquaticBaby(class_2945.class_9222 builder, CallbackInfo callback) {
        // Only an initializer adds its entry, so every other mob's synced data stays as vanilla
        // defines it.
        if (this instanceof AquaticBabyDataInitializer initializer) {
            initializer.brecherBackport$defineAquaticBaby(builder);
        }
    }

    /**
     * At TAIL, the aquatic age advances after the rest of the mob's step for that tick.
     */
    @Inject(method = "aiStep()V", at = @At("TAIL"))
    private void brecherBackport$tickAquaticBaby(CallbackInfo callback) {
        if (this instanceof AquaticBabyCarrier carrier) {
            AquaticBabyHooks.tick((class_1308) (Object) this, carrier);
        }
    }

    /** Mob's setBaby does nothing; while enabled it sets the aquatic age instead. */
    @Inject(method = "setBaby(Z)V", at = @At("HEAD"))
    private void brecherBackport$setAquaticBaby(boolean baby, CallbackInfo callback) {
        // With the feature off, setBaby stays a no-op. With it on, setBaby(true) sets the age to
        // BABY_START_AGE and setBaby(false) sets it to 0.
        if (this instanceof AquaticBabyCarrier carrier && AquaticBabyHooks.enabled()) {
            carrier.brecherBackport$setAquaticAge(baby ? AquaticBabyHooks.BABY_START_AGE : 0);
        }
    }

    /**
     * cancellable is needed only so setReturnValue can replace the spawn data that Mob's
     * finalizeSpawn returned.
     */
    @Inject(method = "finalizeSpawn(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/DifficultyInstance;"
            + "Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/world/entity/SpawnGroupData;)"
            + "Lnet/minecraft/world/entity/SpawnGroupData;", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$selectAquaticBabySpawn(class_5425 level, class_1266 difficulty, class_3730 reason,
            class_1315 data, CallbackInfoReturnable<class_1315> callback) {
        // There is no carrier check here, so selectSpawn receives every mob whose finalizeSpawn
        // reaches this one. Whatever it returns becomes the spawn data.
        callback.setReturnValue(AquaticBabyHooks.selectSpawn((class_1308) (Object) this, level, callback.getReturnValue()));
    }

    /**
     * At TAIL, the aquatic state is written after the vanilla save data, into the same tag that
     * the load hook below reads back.
     */
    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$saveAquaticBaby(class_2487 tag, CallbackInfo callback) {
        if (this instanceof AquaticBabyCarrier carrier) {
            AquaticBabyHooks.save(carrier, tag);
        }
    }

    /**
     * At TAIL, the aquatic state is restored after vanilla has read its own data from the tag.
     */
    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void brecherBackport$loadAquaticBaby(class_2487 tag, CallbackInfo callback) {
        if (this instanceof AquaticBabyCarrier carrier) {
            AquaticBabyHooks.load(carrier, tag);
        }
    }
}
