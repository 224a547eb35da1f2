/*
 * Routes the targeted server's isCommandBlockEnabled through SimulationBehavior.serverRule, after
 * the original method returns. It uses the same "commandBlocksEnabled" rule as the dedicated
 * server hook.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_6306;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationGameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6306.class)
abstract class GameTestServerSimulationMixin {
	@Inject(method = "isCommandBlockEnabled", at = @At("RETURN"), cancellable = true)
	private void brecherBackport$commandBlocks(CallbackInfoReturnable<Boolean> cir) {
		final class_6306 self = (class_6306) (Object) this;
		// The original result is handed to serverRule as the fallback, then overwritten by
		// whatever serverRule returns.
		cir.setReturnValue(SimulationBehavior.serverRule(self, SimulationGameRules.key("commandBlocksEnabled"), cir.getReturnValue()));
	}
}
