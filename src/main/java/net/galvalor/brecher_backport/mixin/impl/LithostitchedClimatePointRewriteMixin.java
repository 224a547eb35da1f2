/*
 * Attaches to the Lithostitched InjectorBiomeSource only when that class exists: @Pseudo, together
 * with require and expect set to 0, lets the mixin load without it. The mixin wraps the first
 * AddPoints.apply call in applyInjectors. Once the original additions are in the list,
 * LithostitchedClimateCompatibility.rewriteFinalPoints receives the list and this biome source,
 * and any replacement it returns is copied back into the list.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.worldgen.climate.LithostitchedClimateCompatibility;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "dev.worldgen.lithostitched.impl.worldgen.biomeinjector.internal.InjectorBiomeSource", remap = false)
abstract class LithostitchedClimatePointRewriteMixin {
    @WrapOperation(
            method = "applyInjectors",
            at = @At(value = "INVOKE", target = "Ldev/worldgen/lithostitched/impl/worldgen/biomeinjector/AddPoints;apply(Ljava/util/ArrayList;Ljava/util/List;)V", ordinal = 0, remap = false),
            remap = false,
            require = 0,
            expect = 0
    )
    private void brecherBackport$moveExactClimatePoints(ArrayList<Pair<class_6544.class_4762, class_6880<class_1959>>> points, List<?> additions,
                                                       Operation<Void> original) {
        // The original additions run first so that the rewrite sees the completed list.
        original.call(points, additions);
        List<Pair<class_6544.class_4762, class_6880<class_1959>>> rewritten = LithostitchedClimateCompatibility.rewriteFinalPoints(points, this);
        // Getting the same list back means no change was made. Otherwise the contents are swapped
        // in place, because the caller keeps using its own ArrayList object and a new list
        // assigned here would be lost.
        if (rewritten != points) {
            points.clear();
            points.addAll(rewritten);
        }
    }
}
