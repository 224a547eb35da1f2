package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantCarrier;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Defines a carrier's sound variant entry with the entity's own data. Animal defines no data of its
 * own, so the entry is added where the entity's constructor collects it.
 */
@Mixin(class_1297.class)
abstract class AdultSoundVariantEntityMixin implements AppliedMixinMarkers.AdultSoundVariantEntity {
    @WrapOperation(method = "<init>", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Entity;defineSynchedData(Lnet/minecraft/network/syncher/SynchedEntityData$Builder;)V"),
            require = 1)
    private void brecherBackport$defineAdultSoundVariant(class_1297 entity, class_2945.class_9222 builder,
            Operation<Void> original) {
        original.call(entity, builder);
        if (entity instanceof AdultSoundVariantCarrier carrier) carrier.brecherBackport$defineAdultSoundVariant(builder);
    }
}
