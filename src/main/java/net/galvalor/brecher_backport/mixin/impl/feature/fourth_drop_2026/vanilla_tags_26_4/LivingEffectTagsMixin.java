/*
 * Lets VanillaTags264Behavior decide the target's canBeAffected result for effects it claims
 * through handles(effect), but only while the feature is enabled; any other effect, or the
 * disabled case, falls through to the original method.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_1309.class)
abstract class LivingEffectTagsMixin implements AppliedMixinMarkers.LivingEffectTags {
    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$livingEffectTags(net.minecraft.class_1293 effect, CallbackInfoReturnable<Boolean> cir) {
        if (VanillaTags264Behavior.enabled() && VanillaTags264Behavior.handles(effect)) {
            // The (Object) cast is needed because the mixin class is not a class_1309 at compile
            // time; the entity's method_5864() value is passed along with the effect.
            cir.setReturnValue(VanillaTags264Behavior.canBeAffected(((net.minecraft.class_1309) (Object) this).method_5864(), effect));
        }
    }
}
