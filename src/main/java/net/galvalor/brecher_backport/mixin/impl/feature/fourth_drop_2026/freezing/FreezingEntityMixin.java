/*
 * Overrides the entity's canFreeze answer by combining the vanilla result with type immunity, the
 * fire_counters_freezing feature flag and the entity's method_5809.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.freezing;

import net.minecraft.class_1297;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingImmunity;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingRules;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
abstract class FreezingEntityMixin implements AppliedMixinMarkers.FreezingEntity {
    @Inject(method = "canFreeze", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$freezingEligibility(CallbackInfoReturnable<Boolean> cir) {
        final class_1297 entity = (class_1297) (Object) this;
        // Running at RETURN makes cir.getReturnValue() the vanilla answer. FreezingRules.canFreeze
        // receives it as its first argument, and its result always replaces the return value, so
        // changes to freezing eligibility belong in FreezingRules.
        cir.setReturnValue(
                FreezingRules.canFreeze(
                        cir.getReturnValue(),
                        FreezingImmunity.isTypeImmune(entity),
                        FeatureStateAccess.effective().isEnabled("fire_counters_freezing"),
                        entity.method_5809()));
    }
}
