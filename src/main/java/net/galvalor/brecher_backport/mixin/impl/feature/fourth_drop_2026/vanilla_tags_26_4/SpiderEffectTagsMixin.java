/*
 * For the target class, routes canBeAffected to VanillaTags264Behavior only for the effect matched
 * by class_1294.field_5899, and only while the feature is enabled; every other effect, and the
 * disabled case, runs the original method.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_1628.class)
abstract class SpiderEffectTagsMixin implements AppliedMixinMarkers.SpiderEffectTags {
    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$spiderEffectTags(
            net.minecraft.class_1293 effect,
            CallbackInfoReturnable<Boolean> cir) {
        // The effect is matched with method_55654 against one fixed field instead of
        // VanillaTags264Behavior.handles, so this override covers that single effect only.
        if (VanillaTags264Behavior.enabled() && effect.method_55654(net.minecraft.class_1294.field_5899)) {
            cir.setReturnValue(VanillaTags264Behavior.canBeAffected(
                    ((net.minecraft.class_1309) (Object) this).method_5864(), effect));
        }
    }
}
