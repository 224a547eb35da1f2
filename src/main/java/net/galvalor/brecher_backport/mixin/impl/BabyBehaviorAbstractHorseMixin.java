package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import net.minecraft.class_1352;
import net.minecraft.class_1355;
import net.minecraft.class_1374;
import net.minecraft.class_1496;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior.BabyBehaviorHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Undead horses get no panic goal while baby behavior is on. */
@Mixin(class_1496.class)
abstract class BabyBehaviorAbstractHorseMixin implements AppliedMixinMarkers.BabyBehaviorAbstractHorse {
    /** Only the panic goal is asked about; every other goal is added as vanilla adds it. */
    @WrapWithCondition(method = "registerGoals()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V"),
            require = 1)
    private boolean brecherBackport$mayPanic(class_1355 selector, int priority, class_1352 goal) {
        return !(goal instanceof class_1374) || BabyBehaviorHooks.mayPanic((class_1496) (Object) this, true);
    }
}
