/*
 * Routes the suspicious stew effects of class_2356 through SuspiciousStewDurationBehavior.effects
 * after getSuspiciousEffects returns. The behavior gets the block and the original effects, and
 * whatever it returns becomes the result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.mechanics;

import net.minecraft.class_2248;
import net.minecraft.class_2356;
import net.minecraft.class_9298;
import net.galvalor.brecher_backport.feature.tweaks.data.mechanics.SuspiciousStewDurationBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2356.class)
abstract class SuspiciousStewDurationMixin {
    @Inject(method = "getSuspiciousEffects()Lnet/minecraft/world/item/component/SuspiciousStewEffects;", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$terminalStewDuration(CallbackInfoReturnable<class_9298> callback) {
        // Casting to class_2248 hands the behavior the block itself, so its answer can differ from
        // block to block.
        callback.setReturnValue(SuspiciousStewDurationBehavior.effects((class_2248) (Object) this,
                callback.getReturnValue()));
    }
}
