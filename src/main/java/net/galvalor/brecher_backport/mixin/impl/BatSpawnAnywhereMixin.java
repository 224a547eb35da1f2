/*
 * Replaces the bat spawn-rule check wholesale: a HEAD injection sets the result from
 * BatSpawnAnywhereBehavior.checkRules with all five arguments, so vanilla's own check body never
 * runs.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1299;
import net.minecraft.class_1420;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bat_spawn_anywhere.BatSpawnAnywhereBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Bat spawn rules come from BatSpawnAnywhereBehavior, which keeps vanilla's rule while its features are off. */
@Mixin(class_1420.class)
abstract class BatSpawnAnywhereMixin implements AppliedMixinMarkers.BatSpawnAnywhere {
    /**
     * The target is static, so the handler must be static too; cancellable is required for
     * setReturnValue to end the method.
     */
    @Inject(method = "checkBatSpawnRules", at = @At("HEAD"), cancellable = true)
    private static void brecherBackport$batRules(class_1299<class_1420> type, class_1936 level, class_3730 reason,
            class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
        // Setting the return value cancels the call on every invocation, so any fallback to
        // vanilla's rule must happen inside checkRules.
        cir.setReturnValue(BatSpawnAnywhereBehavior.checkRules(type, level, reason, pos, random));
    }
}
