/*
 * Forces canBreatheUnderwater to return true for a HappyGhast whose method_6109 reports true while
 * its lifecycle feature is enabled; every other entity keeps the original result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
abstract class HappyGhastBreathingMixin {
    @Inject(method = "canBreatheUnderwater", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$ghastlingBreathesUnderwater(CallbackInfoReturnable<Boolean> cir) {
        // Casting through Object lets the instanceof test against HappyGhast compile, since the
        // mixin class itself is unrelated to that type.
        Object self = this;
        // Only ever sets true; when the test fails the original method body runs unchanged.
        if (self instanceof HappyGhast ghast && ghast.method_6109() && ghast.lifecycleEnabled()) cir.setReturnValue(true);
    }
}
