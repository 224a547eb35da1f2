/*
 * For ranged attributes that KnockbackResistanceBehavior.applies accepts, this replaces the lower
 * bound with -2.0. That bound is used both in the reported minimum and in sanitizeValue; other
 * attributes keep vanilla behaviour.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.knockback;

import net.minecraft.class_1329;
import net.galvalor.brecher_backport.feature.tweaks.movement.knockback.KnockbackResistanceBehavior;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1329.class)
abstract class KnockbackResistanceRangedAttributeMixin {
	@Shadow @Final private double field_6351;

	// Lowered minimum so negative knockback resistance is allowed
	@Inject(method = "getMinValue", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$terminalMinimum(CallbackInfoReturnable<Double> cir) {
		class_1329 self = (class_1329) (Object) this;
		if (KnockbackResistanceBehavior.applies(self))
			cir.setReturnValue(-2.0);
	}

	@Inject(method = "sanitizeValue", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$terminalSanitation(double value, CallbackInfoReturnable<Double> cir) {
		class_1329 self = (class_1329) (Object) this;
		// Clamping is delegated to sanitize with -2.0 and the shadowed field_6351. The -2.0 must
		// match getMinValue, or the reported minimum and the clamped values would disagree.
		if (KnockbackResistanceBehavior.applies(self))
			cir.setReturnValue(KnockbackResistanceBehavior.sanitize(value, -2.0, this.field_6351));
	}
}
