package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1937;
import net.minecraft.class_4482;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * While enabled, a hive keeps its bees in by the terminal night and weather rule: the night test
 * becomes the whole rule and the rain test drops out.
 */
@Mixin(class_4482.class)
abstract class BeehiveNightWeatherMixin implements AppliedMixinMarkers.BeehiveNightWeather {
    @WrapOperation(method = "releaseOccupant", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;isNight()Z"),
            require = 1)
    private static boolean brecherBackport$stayInHive(class_1937 level, Operation<Boolean> original) {
        return BeeHiveReturnBehavior.enabled() ? BeeHiveReturnBehavior.shouldStayInHive(level) : original.call(level);
    }

    @WrapOperation(method = "releaseOccupant", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;isRaining()Z"),
            require = 1)
    private static boolean brecherBackport$rainCoveredByRule(class_1937 level, Operation<Boolean> original) {
        return !BeeHiveReturnBehavior.enabled() && original.call(level);
    }
}
