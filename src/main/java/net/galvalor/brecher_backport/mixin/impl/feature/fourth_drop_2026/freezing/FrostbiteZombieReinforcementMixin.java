package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.freezing;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1642;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.Frostbite;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A frostbite calls its own reinforcements, so the zombie's reinforcement roll in hurt reads a
 * chance of zero for it.
 */
@Mixin(class_1642.class)
abstract class FrostbiteZombieReinforcementMixin implements AppliedMixinMarkers.FrostbiteZombieReinforcement {
    @ModifyExpressionValue(method = "hurt", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/monster/Zombie;getAttributeValue(Lnet/minecraft/core/Holder;)D"))
    private double brecherBackport$nativeReinforcementChance(double chance) {
        return Frostbite.nativeReinforcementChance(this, chance);
    }
}
