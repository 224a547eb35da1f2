/*
 * Implements BabyBehaviorGoalAccess on class_1308 by returning its protected goal selector field,
 * so baby-behavior code can reach a mob's goals by casting the mob to that interface.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1308;
import net.minecraft.class_1355;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior.BabyBehaviorGoalAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1308.class)
abstract class BabyBehaviorMobGoalAccessMixin implements BabyBehaviorGoalAccess,
        AppliedMixinMarkers.BabyBehaviorMobGoalAccess {

    @Shadow @Final protected class_1355 field_6201;

    @Override
    public class_1355 brecherBackport$goalSelector() {
        return this.field_6201;
    }
}
