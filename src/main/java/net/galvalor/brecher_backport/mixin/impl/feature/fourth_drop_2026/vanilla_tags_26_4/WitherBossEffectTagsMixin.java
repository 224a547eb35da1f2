/*
 * While the feature is enabled, the target's canBeAffected answer for the effect matched by
 * class_1294.field_5920 comes from VanillaTags264Behavior.canBeAffected, given the entity's
 * method_5864() value; for other effects the original method decides.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_1528.class)
abstract class WitherBossEffectTagsMixin implements AppliedMixinMarkers.WitherBossEffectTags {
    /**
     * HEAD plus cancellable lets setReturnValue skip the original body entirely; when the
     * condition fails, no return value is set and the original runs.
     */
    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$witherBossEffectTags(
            net.minecraft.class_1293 effect,
            CallbackInfoReturnable<Boolean> cir) {
        if (VanillaTags264Behavior.enabled() && effect.method_55654(net.minecraft.class_1294.field_5920)) {
            cir.setReturnValue(VanillaTags264Behavior.canBeAffected(
                    ((net.minecraft.class_1309) (Object) this).method_5864(), effect));
        }
    }
}
