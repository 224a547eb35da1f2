package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.mace_death_message.MaceDeathMessageBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** A mace smash kills with its own damage type, so the death message names the smash. */
@Mixin(class_1657.class)
abstract class MaceDeathMessagePlayerMixin implements AppliedMixinMarkers.MaceDeathMessagePlayer {
    /** The attack's damage source, as soon as vanilla has chosen it. */
    @ModifyVariable(method = "attack(Lnet/minecraft/world/entity/Entity;)V", at = @At("STORE"), ordinal = 0, require = 1)
    private class_1282 brecherBackport$maceSmashSource(class_1282 source) {
        return MaceDeathMessageBehavior.selectDamageSource(source, (class_1657) (Object) this);
    }
}
