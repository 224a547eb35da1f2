/*
 * Rewrites three dedicated-server answers through SimulationBehavior after vanilla computes them.
 * Monster spawning is overridden only while the "gamerules_1_21_9" flag is enabled. Command blocks
 * and level enablement are always routed through SimulationBehavior, with the vanilla result
 * passed in as the fallback.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1267;
import net.minecraft.class_1937;
import net.minecraft.class_3176;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationGameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3176.class)
abstract class DedicatedServerSimulationMixin {
	@Inject(method = "isSpawningMonsters", at = @At("RETURN"), cancellable = true)
	private void brecherBackport$spawnMonsters(CallbackInfoReturnable<Boolean> cir) {
		// While the flag is off, the vanilla return value stands untouched.
		if (!SimulationBehavior.enabled("gamerules_1_21_9")) {
			return;
		}
		final class_3176 self = (class_3176) (Object) this;
		// The fallback passed here ignores the vanilla return value. Instead it is recomputed as
		// method_27728().method_207() differing from class_1267.field_5801.
		cir.setReturnValue(SimulationBehavior.monsterSpawning(self, self.method_27728().method_207() != class_1267.field_5801));
	}

	@Inject(method = "isCommandBlockEnabled", at = @At("RETURN"), cancellable = true)
	private void brecherBackport$commandBlocks(CallbackInfoReturnable<Boolean> cir) {
		final class_3176 self = (class_3176) (Object) this;
		// The "commandBlocksEnabled" rule is resolved through SimulationGameRules.key. serverRule
		// receives vanilla's answer as the value to fall back on.
		cir.setReturnValue(SimulationBehavior.serverRule(self, SimulationGameRules.key("commandBlocksEnabled"), cir.getReturnValue()));
	}

	@Inject(method = "isLevelEnabled", at = @At("RETURN"), cancellable = true)
	private void brecherBackport$netherPortal(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
		final class_3176 self = (class_3176) (Object) this;
		// levelEnabled gets the level being asked about plus vanilla's answer, and its result
		// replaces the return value.
		cir.setReturnValue(SimulationBehavior.levelEnabled(self, level, cir.getReturnValue()));
	}
}
