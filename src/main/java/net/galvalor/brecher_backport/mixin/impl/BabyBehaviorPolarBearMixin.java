package net.galvalor.brecher_backport.mixin.impl;

import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_1456;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior.BabyBehaviorHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Baby polar bears leave foxes alone. */
@Mixin(class_1456.class)
abstract class BabyBehaviorPolarBearMixin implements AppliedMixinMarkers.BabyBehaviorPolarBear {
    /**
     * The fox goal is the second nearest-attackable-target goal built here (after the player one).
     * The bear is asked on every search, so a baby that grows up starts hunting.
     */
    @ModifyArg(method = "registerGoals()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/ai/goal/target/NearestAttackableTargetGoal;<init>(Lnet/minecraft/world/entity/Mob;Ljava/lang/Class;IZZLjava/util/function/Predicate;)V",
            ordinal = 1), index = 5, require = 1)
    private Predicate<class_1309> brecherBackport$foxTarget(Predicate<class_1309> vanilla) {
        class_1456 bear = (class_1456) (Object) this;
        return target -> BabyBehaviorHooks.mayTargetFox(bear) && (vanilla == null || vanilla.test(target));
    }
}
