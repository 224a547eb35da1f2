/*
 * Overrides the target's mayPlaceOn with VanillaTags264LilyPad.supports while
 * VanillaTags264Behavior.enabled() is true; when the feature is off, the original method runs
 * unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264LilyPad;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_2553.class)
abstract class LilyPadSupportTagsMixin implements AppliedMixinMarkers.LilyPadSupportTags {
    /**
     * Injecting at HEAD with cancellable = true lets setReturnValue cancel the original body, so
     * none of the original placement logic runs once the flag is on.
     */
    @Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$taggedLilySupport(
            net.minecraft.class_2680 state,
            net.minecraft.class_1922 level,
            net.minecraft.class_2338 pos,
            CallbackInfoReturnable<Boolean> cir) {
        if (VanillaTags264Behavior.enabled()) {
            // supports receives the candidate state and two level.method_8316 lookups, one at pos
            // and one at pos.method_10084(), in that order.
            cir.setReturnValue(VanillaTags264LilyPad.supports(
                    state,
                    level.method_8316(pos),
                    level.method_8316(pos.method_10084())));
        }
    }
}
