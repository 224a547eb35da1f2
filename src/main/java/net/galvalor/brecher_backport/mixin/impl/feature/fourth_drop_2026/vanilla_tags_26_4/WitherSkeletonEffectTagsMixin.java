/*
 * Applies the same field_5920 effect check as the class_1528 mixin, here on class_1639. While the
 * feature is enabled, canBeAffected for that effect is answered by
 * VanillaTags264Behavior.canBeAffected; other effects keep the original result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_1639.class)
abstract class WitherSkeletonEffectTagsMixin implements AppliedMixinMarkers.WitherSkeletonEffectTags {
    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$witherSkeletonEffectTags(
            net.minecraft.class_1293 effect,
            CallbackInfoReturnable<Boolean> cir) {
        // Both conditions must hold; enabled() is checked first, so method_55654 is never called
        // when the feature is off.
        if (VanillaTags264Behavior.enabled() && effect.method_55654(net.minecraft.class_1294.field_5920)) {
            cir.setReturnValue(VanillaTags264Behavior.canBeAffected(
                    ((net.minecraft.class_1309) (Object) this).method_5864(), effect));
        }
    }
}
