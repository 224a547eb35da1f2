/*
 * Wraps createLookup so the vanilla body runs as the callback handed to
 * ClimateInsertionEngine.withoutInsertions, and the lookup that call returns is passed back as is.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_7225;
import net.minecraft.class_7887;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertionEngine;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_7887.class)
abstract class VanillaRegistriesClimateSuppressionMixin {

    @WrapMethod(method = "createLookup", require = 1)
    private static class_7225.class_7874 brecherBackport$withoutClimateInsertions(Operation<class_7225.class_7874> original) {
        return ClimateInsertionEngine.withoutInsertions(original::call);
    }
}
