/*
 * Cancels the ageUp call inside the sheep's ate() when GoldenDandelionHooks.shouldFreeze reports
 * the sheep, and otherwise leaves ate() untouched.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1472;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the age-up from grazing while the sheep's age is frozen.
 */
@Mixin(class_1472.class)
abstract class GoldenDandelionSheepMixin implements AppliedMixinMarkers.GoldenDandelionSheep {

    @Inject(
        method = "ate()V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/animal/Sheep;ageUp(I)V"
        ),
        cancellable = true,
        require = 1
    )
    private void brecherBackport$skipLockedGrazingAgeUp(CallbackInfo callback) {
        class_1472 sheep = (class_1472) (Object) this;
        // Cancelling at the INVOKE point returns from ate() before ageUp and anything after it.
        // Because of require = 1, mixin application errors out if that call site is not found.
        if (GoldenDandelionHooks.shouldFreeze(sheep)) callback.cancel();
    }
}
