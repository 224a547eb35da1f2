package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1452;
import net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation.MobConversionPreservationBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** A pig struck by lightning hands its state on to the zombified piglin it becomes. */
@Mixin(class_1452.class)
abstract class PigConversionPreservationMixin implements AppliedMixinMarkers.PigConversionPreservation {
    /** The new mob keeps its own loot pickup flag. */
    @ModifyArg(method = "thunderHit", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/server/level/ServerLevel;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    private class_1297 brecherBackport$preserve(class_1297 converted) {
        MobConversionPreservationBehavior.copySingle((class_1308) (Object) this, (class_1308) converted, false);
        return converted;
    }
}
