/*
 * Lowers where sleepers lie in straw beds by swapping the 0.6875 height constant in setPosToBed.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = class_1309.class, priority = 1001)
abstract class StrawBedSleepPositionMixin {
    @ModifyConstant(
            method = "setPosToBed(Lnet/minecraft/core/BlockPos;)V",
            constant = @Constant(doubleValue = 0.6875D),
            require = 1
    )
    private double brecherBackport$strawBedSleepHeight(double vanillaHeight, class_2338 pos) {
        // Only beds accepted by isActiveStrawBed get 0.375, which is 0.3125 below 0.6875. Because
        // of require = 1, loading fails if the constant is not found.
        class_1309 entity = (class_1309) (Object) this;
        // Straw beds are lower, so sleepers lie closer to the ground.
        return StrawBedSleepHooks.isActiveStrawBed(entity.method_37908(), pos)
                ? 0.375D
                : vanillaHeight;
    }
}
