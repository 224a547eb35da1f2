package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1438;
import net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation.MobConversionPreservationBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** A sheared mooshroom hands its state on to the cow it becomes (the first entity shear adds; the rest are its mushrooms). */
@Mixin(class_1438.class)
abstract class MushroomCowConversionPreservationMixin implements AppliedMixinMarkers.MushroomCowConversionPreservation {
    /** The new mob keeps its own loot pickup flag. */
    @ModifyArg(method = "shear", at = @At(value = "INVOKE", ordinal = 0,
            target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    private class_1297 brecherBackport$preserve(class_1297 converted) {
        MobConversionPreservationBehavior.copySingle((class_1308) (Object) this, (class_1308) converted, false);
        return converted;
    }
}
