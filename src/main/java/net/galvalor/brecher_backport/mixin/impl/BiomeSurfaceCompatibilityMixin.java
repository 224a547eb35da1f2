/*
 * Passes the materials argument of buildSurface through BiomeSurfaceCompatibility.wrap before the
 * method body runs.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_6686;
import net.minecraft.class_6724;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;
import net.galvalor.brecher_backport.worldgen.surface.BiomeSurfaceCompatibility;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_6724.class)
abstract class BiomeSurfaceCompatibilityMixin implements AppliedMixinMarkers.BiomeSurfaceCompatibility {
    /**
     * HEAD with argsOnly replaces the parameter itself, so every use inside buildSurface sees
     * whatever wrap returns.
     */
    @ModifyVariable(method = "buildSurface",
            at = @At("HEAD"), argsOnly = true, require = 1)
    private class_6686.class_6708 brecherBackport$effectiveBiomeMaterials(
            class_6686.class_6708 original) {
        return BiomeSurfaceCompatibility.wrap(original);
    }
}
