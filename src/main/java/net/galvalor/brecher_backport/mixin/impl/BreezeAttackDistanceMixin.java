/*
 * Replaces the breeze's target range check with BreezeAttackDistanceBehavior.isTargetWithinRange
 * when that behavior is enabled. The answer then depends only on the distance between breeze and
 * target.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1309;
import net.minecraft.class_8949;
import net.minecraft.class_8953;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.breeze_attack_distance.BreezeAttackDistanceBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8953.class)
abstract class BreezeAttackDistanceMixin implements AppliedMixinMarkers.BreezeAttackDistance {
    /**
     * The target method is static, so the handler is static as well and gets the breeze and target
     * as arguments; when disabled the callback is untouched and the vanilla check runs.
     */
    @Inject(method = "isTargetWithinRange(Lnet/minecraft/world/entity/monster/breeze/Breeze;Lnet/minecraft/world/entity/LivingEntity;)Z",
            at = @At("HEAD"), cancellable = true, require = 1)
    private static void brecherBackport$removeMinimumAttackDistance(class_8949 breeze,
            class_1309 target,
            CallbackInfoReturnable<Boolean> callback) {
        // Only the two entities' positions feed the result when enabled; the returned value
        // replaces the vanilla answer outright.
        if (BreezeAttackDistanceBehavior.enabled()) {
            // Passes the squared distance between the breeze and its target
            callback.setReturnValue(BreezeAttackDistanceBehavior.isTargetWithinRange(
                    breeze.method_19538().method_1025(target.method_19538())));
        }
    }
}
