/*
 * Lets PortalCooldownBehavior.terminalDelay decide the result of "getDimensionChangingDelay" for
 * any entity of the targeted class while the behaviour is enabled. Zero or any positive delay is
 * returned directly. For example, a terminalDelay of 0 makes the method return 0, while -1 lets
 * the original computation run.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.portal_cooldown_vehicles.PortalCooldownBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
abstract class PortalCooldownMixin {
	@Inject(
			method = "getDimensionChangingDelay",
			at = @At("HEAD"),
			cancellable = true
	)
	private void brecherBackport$selectPortalCooldown(
			CallbackInfoReturnable<Integer> cir
	) {
		if (!PortalCooldownBehavior.enabled()) {
			return;
		}

		// A negative delay leaves the vanilla value in place
		int terminalDelay = PortalCooldownBehavior.terminalDelay((class_1297) (Object) this);

		if (terminalDelay >= 0) {
			cir.setReturnValue(terminalDelay);
		}
	}
}
