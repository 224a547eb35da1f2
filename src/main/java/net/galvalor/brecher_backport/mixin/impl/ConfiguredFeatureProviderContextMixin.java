package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.content.worldgen.provider.WorldgenBlockStateProviderContext;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;

/**
 * A configured feature places with its level known to the mod's block state providers, which
 * have no level argument of their own.
 */
@Mixin(class_2975.class)
abstract class ConfiguredFeatureProviderContextMixin implements AppliedMixinMarkers.ConfiguredFeatureProviderContext {
    @WrapMethod(method = "place")
    private boolean brecherBackport$withLevel(class_5281 level, class_2794 generator, class_5819 random, class_2338 origin,
            Operation<Boolean> original) {
        return WorldgenBlockStateProviderContext.withLevel(level, () -> original.call(level, generator, random, origin));
    }
}
