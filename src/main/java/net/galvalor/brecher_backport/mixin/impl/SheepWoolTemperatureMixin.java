/*
 * Wraps the random wool colour roll in Sheep.finalizeSpawn so that SheepWoolTemperatureHooks
 * chooses the colour from the spawn level and the sheep.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1472;
import net.minecraft.class_1767;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.sheep.SheepWoolTemperatureHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** A spawning sheep's wool colour follows the temperature of its biome while the feature is on. */
@Mixin(class_1472.class)
abstract class SheepWoolTemperatureMixin {
    @WrapOperation(method = "finalizeSpawn(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/DifficultyInstance;"
            + "Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/world/entity/SpawnGroupData;)"
            + "Lnet/minecraft/world/entity/SpawnGroupData;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Sheep;getRandomSheepColor"
                    + "(Lnet/minecraft/util/RandomSource;)Lnet/minecraft/world/item/DyeColor;"))
    private class_1767 brecherBackport$temperatureWoolColor(class_5819 random, Operation<class_1767> original,
            @Local(argsOnly = true) class_5425 level) {
        // The vanilla roll is passed as a supplier, so it runs only if the hooks call it, and then
        // with the same random source.
        return SheepWoolTemperatureHooks.select(level, (class_1472) (Object) this, random, () -> original.call(random));
    }
}
