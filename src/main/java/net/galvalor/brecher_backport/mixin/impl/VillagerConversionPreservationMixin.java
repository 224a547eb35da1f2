package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1646;
import net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation.MobConversionPreservationBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** A villager struck by lightning hands its state on to the witch it becomes. */
@Mixin(class_1646.class)
abstract class VillagerConversionPreservationMixin implements AppliedMixinMarkers.VillagerConversionPreservation {
    /** The new mob keeps its own loot pickup flag. */
    @ModifyArg(method = "thunderHit", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/server/level/ServerLevel;addFreshEntityWithPassengers(Lnet/minecraft/world/entity/Entity;)V"))
    private class_1297 brecherBackport$preserve(class_1297 converted) {
        MobConversionPreservationBehavior.copySingle((class_1308) (Object) this, (class_1308) converted, false);
        return converted;
    }
}
