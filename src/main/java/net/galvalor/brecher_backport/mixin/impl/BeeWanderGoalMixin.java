/*
 * Replaces the constant 22 in the bee wander goal's findPos with a per-bee value from
 * BeeHiveReturnBehavior.wanderThreshold, given the owning bee.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_4466;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnBehavior;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "net.minecraft.world.entity.animal.Bee$BeeWanderGoal")
abstract class BeeWanderGoalMixin {
    @Shadow(aliases = "field_20380") @Final
    private class_4466 this$0;

    /**
     * The value is looked up on every findPos call, whether or not the behavior is enabled;
     * require = 1 fails loading if 22 is absent.
     */
    @ModifyConstant(method = "findPos()Lnet/minecraft/world/phys/Vec3;", constant = @Constant(intValue = 22), require = 1)
    private int brecherBackport$wanderThreshold(int original) {
        return BeeHiveReturnBehavior.wanderThreshold(this$0);
    }
}
