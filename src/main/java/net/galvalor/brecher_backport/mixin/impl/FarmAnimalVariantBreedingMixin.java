package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1296;
import net.minecraft.class_1429;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Every species' getBreedOffspring is called from Animal.spawnChildFromBreeding, so the child's
 * variant is inherited there, from this parent and its mate, before the child is placed.
 */
@Mixin(class_1429.class)
abstract class FarmAnimalVariantBreedingMixin {
    @ModifyExpressionValue(method = "spawnChildFromBreeding(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/animal/Animal;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Animal;getBreedOffspring"
                    + "(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/AgeableMob;"))
    private class_1296 brecherBackport$inheritFarmVariant(class_1296 child, @Local(argsOnly = true) class_1429 mate) {
        if (child != null) {
            FarmAnimalVariantHooks.inherit((class_1429) (Object) this, mate, child);
        }
        return child;
    }
}
