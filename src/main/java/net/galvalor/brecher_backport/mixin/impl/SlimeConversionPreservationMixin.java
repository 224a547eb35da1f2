/*
 * Intercepts each entity that Slime.remove spawns through addFreshEntity, copies the parent's
 * state onto it through MobConversionPreservationBehavior.copySplit, and returns the same child so
 * spawning continues unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation.MobConversionPreservationBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** A slime or magma cube that splits hands its state on to each smaller one, its team included. */
@Mixin(targets = "net.minecraft.world.entity.monster.Slime")
abstract class SlimeConversionPreservationMixin implements AppliedMixinMarkers.SlimeConversionPreservation {
    /**
     * ModifyArg on the spawn call runs once per child, just before it enters the world, so the
     * copied state is already in place when the child is added.
     */
    @ModifyArg(method = "remove", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    private class_1297 brecherBackport$preserve(class_1297 child) {
        class_1308 slime = (class_1308) (Object) this;
        MobConversionPreservationBehavior.copySplit(slime, (class_1308) child, slime.method_5781());
        return child;
    }
}
